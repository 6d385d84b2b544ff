package com.elroren.musicplayer.core.service

import android.os.Handler
import android.os.Looper

/**
 * Between start() and stop(), reports the playing position every intervalPlaying ms; while
 * paused every intervalPaused ms, or not at all when that is 0.
 */
class ProgressViewUpdateHelper(
    private val callback: Callback,
    private val intervalPlaying: Int,
    private val intervalPaused: Int
) {

    interface Callback {
        fun updateProgress(progress: Int, duration: Int)
    }

    private val handler = Handler(Looper.getMainLooper())

    private val update = object : Runnable {
        override fun run() {
            val playing = MusicPlayerManager.isPlaying()
            if (playing || intervalPaused > 0) {
                callback.updateProgress(MusicPlayerManager.position(), MusicPlayerManager.duration())
            }
            val delay = if (playing || intervalPaused <= 0) intervalPlaying else intervalPaused
            handler.postDelayed(this, delay.toLong())
        }
    }

    fun start() {
        handler.removeCallbacks(update)
        handler.post(update)
    }

    fun stop() {
        handler.removeCallbacks(update)
    }
}
