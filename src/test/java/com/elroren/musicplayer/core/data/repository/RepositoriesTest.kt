/*
 * Checks the repositories read from the media content provider, backed by FakeMediaStoreProvider,
 * along with the play history. Covered are song listing, grouping songs into albums, artists and
 * genres, and recent plays. Each test starts from four inserted rows, one of them not flagged as
 * music. SongRepository is built on a PlaylistRepository so that every listed song carries its
 * favourite flag.
 */
package com.elroren.musicplayer.core.data.repository

import android.content.ContentValues
import android.provider.MediaStore.Audio
import com.elroren.musicplayer.core.data.model.Song
import com.elroren.musicplayer.testing.FakeMediaStoreProvider
import com.musicplayer.core.data.local.repository.PlaylistRepository
import common.music.player.data.repository.history.HistoryRepository
import common.music.player.data.toSongs
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RepositoriesTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var playlists: PlaylistRepository
    private lateinit var songs: SongRepository

    /**
     * Duration and path derive from the id so expected Songs can be written by hand; id 2 gives
     * 2000 ms and /music/2.mp3.
     */
    private fun song(id: Long, title: String, artist: String?, albumId: Long, isMusic: Int = 1) {
        context.contentResolver.insert(Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(Audio.Media._ID, id); put(Audio.Media.TITLE, title); put(Audio.Media.ARTIST, artist)
            put(Audio.Media.ALBUM, "Album $albumId"); put(Audio.Media.ALBUM_ID, albumId)
            put(Audio.Media.DURATION, 1000L * id); put(Audio.Media.DATA, "/music/$id.mp3")
            put(Audio.Media.IS_MUSIC, isMusic)
        })
    }

    @Before
    fun setUp() {
        Robolectric.setupContentProvider(FakeMediaStoreProvider::class.java, "media")
        song(1, "Carol", "Ann", 10)
        song(2, "Alpha", "Bob", 20)
        song(3, "Beta", null, 10)
        // With IS_MUSIC 0, Ringtone must be left out of every listing.
        song(4, "Ringtone", "Ann", 10, isMusic = 0)
        playlists = PlaylistRepository(context)
        songs = SongRepository(context, playlists)
    }

    @Test
    fun songsAreTheMusicSortedByTitleWithTheirFavouriteFlag() {
        // Alpha is marked before listing so the favourite flag can be checked.
        playlists.toggleFavorite(Song(2, "Alpha", "Bob", "Album 20", 20, 2000, "/music/2.mp3"))
        val list = songs.getSongs()
        assertEquals(listOf("Alpha", "Beta", "Carol"), list.map { it.title })
        assertEquals(Song(2, "Alpha", "Bob", "Album 20", 20, 2000, "/music/2.mp3"), list[0])
        assertEquals(listOf(true, false, false), list.map { it.isFavorite })
        // Beta's null artist is listed as an empty string.
        assertEquals("", list[1].artist)
    }

    @Test
    fun albumsAndArtistsGroupTheSongs() {
        val albums = AlbumRepository(songs).getAlbums()
        // Albums come in id order; album 10 holds Beta and Carol in title order, and Ringtone is
        // excluded.
        assertEquals(listOf(10L, 20L), albums.map { it.id })
        assertEquals(listOf("Beta", "Carol"), albums[0].songs.map { it.title })
        song(5, "Delta", "ann", 20)
        val artists = ArtistRepository(songs).getArtists()
        // Ann and ann stay separate artists, and the song with no artist is grouped under
        // <unknown>, which comes first.
        assertEquals(listOf("<unknown>", "Ann", "ann", "Bob"), artists.map { it.name })
        assertEquals(listOf("Beta"), artists[0].songs.map { it.title })
        assertEquals(listOf("Delta"), artists[2].songs.map { it.title })
    }

    @Test
    fun genresHoldTheirMembersThatExist() {
        context.contentResolver.insert(Audio.Genres.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(Audio.Genres._ID, 7); put(Audio.Genres.NAME, "Jazz")
        })
        // Member 99 has no song and member 4 is not music, so only song 3 remains in Jazz.
        for (id in listOf(3L, 99L, 4L)) {
            context.contentResolver.insert(Audio.Genres.Members.getContentUri("external", 7),
                ContentValues().apply { put(Audio.Genres.Members.AUDIO_ID, id) })
        }
        val genres = GenreRepository(context, songs).getGenres()
        assertEquals(listOf("Jazz"), genres.map { it.name })
        assertEquals(listOf(3L), genres[0].songs.map { it.id })
    }

    @Test
    fun historyListsTheLastPlayedFirstOncePerSong() {
        val history = HistoryRepository(context)
        val all = songs.getSongs()
        // All three songs are played in title order, then Alpha again, so the history reads Alpha,
        // Carol, Beta, and the limit of 2 keeps Alpha and Carol.
        all.forEach { history.addSong(it) }
        history.addSong(all[0])
        val recent = toSongs(history.getRecent(2))
        assertEquals(listOf(all[0], all[2]), recent)
        // Alpha counts once, so asking for five returns three.
        assertEquals(3, history.getRecent(5).size)
    }
}
