/*
 * Keeps one connection to MusicService in a process-wide object and forwards each player call to
 * it. bind must run first: it stores the application context and binds with auto-create. The
 * wrapping connection updates the held service before it passes each event on to the caller's
 * connection. While no service is held, reads fall back to fixed values: false, 0, -1, the empty
 * song or a new empty list.
 */
package com.elroren.musicplayer.core.service

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import com.elroren.musicplayer.core.data.model.Song

/**
 * The screens' way to the bound MusicService; while unbound every call is a no-op with a
 * safe default.
 */
object MusicPlayerManager {

    private var service: MusicService? = null
    /**
     * This is lateinit, so calling context() before bind throws.
     */
    private lateinit var appContext: Context

    fun bind(context: Context, connection: ServiceConnection) {
        appContext = context.applicationContext
        appContext.bindService(Intent(appContext, MusicService::class.java), object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
                // A binder of any other type leaves the service null, and every call then stays a
                // no-op.
                service = (binder as? MusicService.MusicBinder)?.service
                connection.onServiceConnected(name, binder)
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                service = null
                connection.onServiceDisconnected(name)
            }
        }, Context.BIND_AUTO_CREATE)
    }

    fun context(): Context = appContext

    /** The intent that the playback notification opens. */
    fun launch(intent: Intent) {
        // The intent is used at the service's next notification update and is dropped while
        // unbound.
        service?.launchIntent = intent
    }

    fun play(songs: List<Song>, index: Int, startPlaying: Boolean) {
        service?.play(songs, index, startPlaying)
    }

    fun play(index: Int) {
        service?.play(index)
    }

    fun play(song: Song) {
        service?.play(song)
    }

    fun play() {
        service?.play()
    }

    fun pause() {
        service?.pause()
    }

    fun isPlaying(): Boolean = service?.isPlaying() ?: false

    fun next() {
        service?.next()
    }

    fun previous() {
        service?.previous()
    }

    fun seekTo(ms: Int) {
        service?.seekTo(ms)
    }

    fun position(): Int = service?.position() ?: 0

    fun duration(): Int = service?.duration() ?: 0

    fun repeatMode(): Int = service?.repeatMode ?: 0

    fun shuffleMode(): Int = service?.shuffleMode ?: 0

    fun toggleRepeat() {
        service?.toggleRepeat()
    }

    fun toggleShuffle() {
        service?.toggleShuffle()
    }

    fun audioSessionId(): Int = service?.audioSessionId() ?: -1

    fun currentSong(): Song = service?.currentSong() ?: Song.emptySong()

    /**
     * Writing this only sets the service's index; it opens no song.
     */
    var currentIndex: Int
        get() = service?.currentIndex ?: -1
        set(value) {
            service?.currentIndex = value
        }

    /** The live queue list of the service (a drag swaps rows in it). */
    val songs: MutableList<Song>
        get() = service?.queue ?: ArrayList()

    /**
     * While unbound, the song is dropped, and the fallback list from songs never reaches a service
     * either.
     */
    fun addToQueue(song: Song) {
        service?.addToQueue(song)
    }

    fun playNext(song: Song) {
        service?.playNext(song)
    }
}
