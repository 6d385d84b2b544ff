/*
 * Exercises MusicService under Robolectric's MediaPlayer shadow: starting a queue, next and
 * previous, completion under repeat off, all and one, and shuffle. Each song's content URI is
 * registered with 1000 ms of media info so the shadow player can prepare and finish it. finishSong
 * advances the main looper past that length to fire completion. Broadcasts count only when scoped
 * to the app's package. Koin is stopped after each test so the next test's application can start
 * it again.
 */
package com.elroren.musicplayer.core.service

import android.content.ContentUris
import android.media.MediaPlayer
import android.os.Looper
import android.provider.MediaStore
import com.elroren.musicplayer.core.data.model.Song
import common.music.player.data.repository.history.HistoryRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MusicServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Ids 1 to 3 match the media info registered in setUp; every song lasts DURATION.
     */
    private val songs = (1L..3L).map { Song(it, "Song $it", "Artist", "Album", 1, DURATION.toLong(), "/music/$it.mp3") }
    private lateinit var service: MusicService

    @Before
    fun setUp() {
        for (song in songs) {
            // The shadow player only knows data sources registered here, keyed by each id's
            // content URI.
            val uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), ShadowMediaPlayer.MediaInfo(DURATION, 0))
        }
        service = Robolectric.setupService(MusicService::class.java)
    }

    /** MusicApplication starts Koin once per test's application. */
    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Idling DURATION plus 10 ms lets the playing song end and its completion handler run.
     */
    private fun finishSong() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(DURATION + 10L))

    private fun sent(action: String) =
        shadowOf(app).broadcastIntents.any { it.action == action && it.`package` == app.packageName }

    @Test
    fun playingAListStartsTheSongAndRecordsItInTheServicesOneAudioSession() {
        var player: MediaPlayer? = null
        // Keeps the last MediaPlayer the shadow creates, so its session id can be compared.
        ShadowMediaPlayer.setCreateListener { created, _ -> player = created }
        // Read before play: the same session must hold through next and through completion.
        val session = service.audioSessionId()
        service.play(songs, 0, true)

        assertTrue(service.isPlaying())
        assertEquals(songs[0], service.currentSong())
        assertNotEquals(-1, session)
        assertTrue(sent(MusicService.META_CHANGED))
        assertTrue(sent(MusicService.QUEUE_CHANGED))
        assertEquals(songs[0].id, HistoryRepository(app).getRecent(5).first().songId)
        // After next (index 1) and completion (index 2), the service and the current player both
        // report the first session.
        for (step in listOf(service::next, ::finishSong)) {
            step()
            assertEquals(session to session, service.audioSessionId() to player!!.audioSessionId)
        }
        assertEquals(songs[2], service.currentSong())
    }

    @Test
    fun previousUnderRepeatOffRestartsTheFirst() {
        service.play(songs, 2, true)
        // From index 2, previous moves to 1.
        service.previous()
        assertEquals(1, service.currentIndex)
        service.play(0)
        // At index 0 with repeat off, previous stays on 0 and keeps playing.
        service.previous()
        assertEquals(0, service.currentIndex)
        assertTrue(service.isPlaying())
    }

    @Test
    fun repeatAllWrapsBothWays() {
        // One toggle gives repeat all, which wraps 2 to 0 on next and 0 to 2 on previous.
        service.toggleRepeat()
        assertTrue(sent(MusicService.REPEAT_MODE_CHANGED))
        service.play(songs, 2, true)
        service.next()
        assertEquals(0, service.currentIndex)
        service.previous()
        assertEquals(2, service.currentIndex)
        assertTrue(service.isPlaying())
    }

    @Test
    fun repeatOneReplaysOnCompletionButNextMovesOn() {
        service.toggleRepeat()
        // A second toggle gives repeat one: completion replays index 0, but next still moves to 1.
        service.toggleRepeat()
        service.play(songs, 0, true)
        finishSong()
        assertEquals(0, service.currentIndex)
        assertTrue(service.isPlaying())

        service.next()
        assertEquals(1, service.currentIndex)
    }

    @Test
    fun completionGoesOnAndStopsAfterTheLastSong() {
        service.play(songs, 1, true)
        finishSong()
        assertEquals(2, service.currentIndex)
        assertTrue(service.isPlaying())

        // When the last song ends with repeat off, the index stays 2 and playback stops.
        finishSong()
        assertEquals(2, service.currentIndex)
        assertFalse(service.isPlaying())
    }

    @Test
    fun completionOfTheLastSongWrapsUnderRepeatAll() {
        service.toggleRepeat()
        service.play(songs, 2, true)
        finishSong()
        assertEquals(0, service.currentIndex)
        assertTrue(service.isPlaying())
    }

    @Test
    fun shuffleNextPicksAnotherSong() {
        service.toggleShuffle()
        assertTrue(sent(MusicService.SHUFFLE_MODE_CHANGED))
        service.play(songs, 0, true)
        // With three songs, every shuffled next must leave the current index.
        repeat(10) {
            val before = service.currentIndex
            service.next()
            assertNotEquals(before, service.currentIndex)
        }
    }

    private companion object {
        /**
         * Milliseconds; this is both the registered media length and each Song's duration.
         */
        const val DURATION = 1000
    }
}
