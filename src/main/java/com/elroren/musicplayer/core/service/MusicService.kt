/*
 * Owns the playback queue and one MediaPlayer at a time. Every change of song goes through open(),
 * which releases the previous player, prepares a new one for the song's media store uri and starts
 * it when asked. Each state change is then broadcast to this app's package, and the notification
 * is rebuilt. repeatMode 1 makes next and previous wrap around the queue, and 2 replays a finished
 * song; shuffleMode is 0 or 1. A play is recorded in the history once per opened song, on its
 * first start.
 */
package com.elroren.musicplayer.core.service

import android.app.PendingIntent
import android.app.Service
import android.content.ContentUris
import android.content.Intent
import android.database.ContentObserver
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.provider.MediaStore
import android.util.Log
import androidx.core.app.NotificationChannelCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.elroren.music.player.imusic.R
import com.elroren.musicplayer.core.data.model.Song
import com.musicplayer.core.data.local.repository.PlaylistRepository
import common.music.player.data.repository.history.HistoryRepository
import org.koin.android.ext.android.inject

/**
 * Plays the queue with MediaPlayer and tells the screens of each change through the
 * com.elroren.music.* broadcasts that BaseServiceActivity registers for.
 */
class MusicService : Service() {

    inner class MusicBinder : Binder() {
        val service: MusicService get() = this@MusicService
    }

    private val binder = MusicBinder()

    /** The live queue: screens hold this same list object, so it is only changed in place. */
    val queue: MutableList<Song> = ArrayList()
    /**
     * This is -1 while nothing is open, and currentSong then gives the empty song.
     */
    var currentIndex = -1
    var repeatMode = 0
        private set
    var shuffleMode = 0
        private set
    var launchIntent: Intent? = null

    private val history: HistoryRepository by inject()
    private val playlists: PlaylistRepository by inject()
    private var player: MediaPlayer? = null
    /** One audio session for the service's life: every song plays in it, so effects stay on. */
    private var audioSession = -1
    /**
     * open resets this and the first start sets it, so pausing and resuming one song records it
     * only once.
     */
    private var historyRecorded = false

    /**
     * Runs on the main thread for any change under the audio media uri, descendants included, and
     * only relays it as a broadcast.
     */
    private val mediaStoreObserver = object : ContentObserver(Handler(Looper.getMainLooper())) {
        override fun onChange(selfChange: Boolean) {
            send(MEDIA_STORE_CHANGED)
        }
    }

    override fun onCreate() {
        super.onCreate()
        audioSession = getSystemService(AudioManager::class.java).generateAudioSessionId()
        contentResolver.registerContentObserver(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, mediaStoreObserver
        )
        NotificationManagerCompat.from(this).createNotificationChannel(
            NotificationChannelCompat.Builder(CHANNEL_ID, NotificationManagerCompat.IMPORTANCE_LOW)
                .setName(getString(R.string.playback_channel)).build()
        )
    }

    override fun onBind(intent: Intent?): IBinder = binder

    override fun onDestroy() {
        contentResolver.unregisterContentObserver(mediaStoreObserver)
        player?.release()
        player = null
        NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID)
        super.onDestroy()
    }

    /** Replaces the queue with [songs] and opens the song at [index]. */
    fun play(songs: List<Song>, index: Int, startPlaying: Boolean) {
        // The list is copied before clearing, because a caller that passes this same queue list,
        // as MusicPlayerManager.songs returns it, would otherwise see it emptied first.
        val copy = ArrayList(songs)
        queue.clear()
        queue.addAll(copy)
        send(QUEUE_CHANGED)
        open(index, startPlaying)
    }

    fun play(index: Int) = open(index, true)

    /** Plays [song] now: its place in the queue, or inserted after the current song. */
    fun play(song: Song) {
        // The song is found by equality, which ignores the favourite flag. With nothing current
        // (-1), a new song goes to the front.
        var index = queue.indexOf(song)
        if (index < 0) {
            index = currentIndex + 1
            queue.add(index, song)
            send(QUEUE_CHANGED)
        }
        open(index, true)
    }

    /** Resumes, or opens the current song when none is loaded. */
    fun play() {
        // With no prepared player, such as at start or after a failed open, this opens the current
        // song, or the first one when the index is -1. On an empty queue, open returns without
        // doing anything.
        val player = player ?: return open(currentIndex.coerceAtLeast(0), true)
        player.start()
        recordHistory()
        send(PLAY_STATE_CHANGED)
        updateNotification()
    }

    fun pause() {
        // The broadcast and the notification update still happen when nothing was playing.
        if (player?.isPlaying == true) player?.pause()
        send(PLAY_STATE_CHANGED)
        updateNotification()
    }

    fun isPlaying() = player?.isPlaying == true

    /** Shuffle picks a random other song; at the last song only repeat all wraps, else it stops. */
    fun next() {
        when {
            // For example, with five songs and current 2, the pick is from 0, 1, 3 and 4. With one
            // song, shuffle falls through to the ordinary steps.
            shuffleMode == 1 && queue.size > 1 -> open((queue.indices - currentIndex).random(), true)
            currentIndex + 1 < queue.size -> open(currentIndex + 1, true)
            repeatMode == 1 && queue.isNotEmpty() -> open(0, true)
            else -> pause()
        }
    }

    /** At the first song repeat all wraps to the last; otherwise the first restarts. */
    fun previous() {
        when {
            currentIndex > 0 -> open(currentIndex - 1, true)
            repeatMode == 1 && queue.isNotEmpty() -> open(queue.size - 1, true)
            else -> open(0, true)
        }
    }

    fun seekTo(ms: Int) {
        player?.seekTo(ms)
    }

    fun position() = player?.currentPosition ?: 0

    fun duration() = player?.duration ?: 0

    fun toggleRepeat() {
        // Cycles through 0, 1, 2 and back to 0.
        repeatMode = (repeatMode + 1) % 3
        send(REPEAT_MODE_CHANGED)
    }

    fun toggleShuffle() {
        shuffleMode = 1 - shuffleMode
        send(SHUFFLE_MODE_CHANGED)
    }

    fun audioSessionId() = audioSession

    fun currentSong() = queue.getOrNull(currentIndex) ?: Song.emptySong()

    fun addToQueue(song: Song) {
        queue.add(song)
        send(QUEUE_CHANGED)
    }

    fun playNext(song: Song) {
        // Clamped to the queue's bounds so add gets a valid position, for example 0 when nothing
        // is current.
        queue.add((currentIndex + 1).coerceIn(0, queue.size), song)
        send(QUEUE_CHANGED)
    }

    private fun open(index: Int, startPlaying: Boolean) {
        // An index outside the queue, including any index in an empty queue, changes nothing and
        // sends nothing.
        if (index !in queue.indices) return
        currentIndex = index
        historyRecorded = false
        // The old player is released before the new one is prepared. A failed open therefore
        // leaves player null, and play() later retries through open.
        player?.release()
        player = null
        val song = queue[index]
        // Whatever list the song came from, the player shows its stored favourite state.
        song.isFavorite = playlists.isFavorite(song.id)
        val newPlayer = MediaPlayer()
        try {
            newPlayer.audioSessionId = audioSession
            newPlayer.setDataSource(
                this,
                ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id)
            )
            // prepare is synchronous, so the media is opened on the calling thread before open
            // returns.
            newPlayer.prepare()
            newPlayer.setOnCompletionListener { onCompletion() }
            player = newPlayer
        } catch (e: Exception) {
            // After any failure the song stays current with no player, isPlaying is false, and the
            // broadcasts below still go out.
            Log.e(TAG, "Cannot play ${song.title}", e)
            newPlayer.release()
        }
        // player is null here if preparing failed, so nothing starts.
        if (startPlaying && player != null) {
            player?.start()
            recordHistory()
        }
        send(META_CHANGED)
        send(PLAY_STATE_CHANGED)
        updateNotification()
    }

    private fun onCompletion() {
        // repeatMode 2 replays the same song; otherwise next() decides, and it may pause at the
        // end of the queue.
        if (repeatMode == 2) open(currentIndex, true) else next()
    }

    private fun recordHistory() {
        if (!historyRecorded) {
            history.addSong(currentSong())
            historyRecorded = true
        }
    }

    private fun send(action: String) {
        // setPackage limits delivery to receivers in this app.
        sendBroadcast(Intent(action).setPackage(packageName))
    }

    private fun updateNotification() {
        val song = currentSong()
        // The notification is marked ongoing only while playing, and it shows the empty song's
        // blank text when nothing is current.
        val builder = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_song)
            .setContentTitle(song.title)
            .setContentText(song.artist)
            .setOngoing(isPlaying())
        // Without a launchIntent, tapping the notification opens nothing.
        launchIntent?.let {
            builder.setContentIntent(
                PendingIntent.getActivity(this, 0, it, PendingIntent.FLAG_IMMUTABLE)
            )
        }
        NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, builder.build())
    }

    companion object {
        private const val TAG = "MusicService"
        private const val CHANNEL_ID = "playback"
        private const val NOTIFICATION_ID = 1
        const val PLAY_STATE_CHANGED = "com.elroren.music.playstatechanged"
        const val META_CHANGED = "com.elroren.music.metachanged"
        const val SHUFFLE_MODE_CHANGED = "com.elroren.music.shufflemodechanged"
        const val REPEAT_MODE_CHANGED = "com.elroren.music.repeatmodechanged"
        const val QUEUE_CHANGED = "com.elroren.music.queuechanged"
        const val MEDIA_STORE_CHANGED = "com.elroren.music.mediastorechanged"
    }
}
