/*
 * Binds to the music player service and passes playback events on to registered PlaybackListener
 * objects. On connection it registers a PlaybackStateReceiver for six broadcast actions, and the
 * receiver calls this activity's callbacks, which loop over the listeners. The receiverRegistered
 * flag pairs each registerReceiver with exactly one unregisterReceiver, whether disconnection or
 * onDestroy comes first. Fragments join and leave the list through addListener and removeListener,
 * as ServiceAwareFragment does in onStart and onStop.
 */
package com.elroren.music.player.imusic.ui.base

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.databinding.ViewDataBinding
import com.elroren.music.player.imusic.ui.main.MainActivity
import com.elroren.musicplayer.core.service.MusicPlayerManager
import com.elroren.musicplayer.core.service.PlaybackListener

abstract class BaseServiceActivity<B : ViewDataBinding> : BaseActivity<B>(), PlaybackListener {

    /**
     * Every dispatch method iterates this list directly, so listeners must not be added or removed
     * from inside a callback while a loop is running.
     */
    private val listeners: MutableList<PlaybackListener> = ArrayList()

    /**
     * Read only while receiverRegistered is true, so the unregister paths never touch it before it
     * is initialised.
     */
    private lateinit var receiver: PlaybackStateReceiver<B>
    private var receiverRegistered = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MusicPlayerManager.bind(this, object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                // onConnected runs first, so the receiver is registered and the listeners are
                // notified before MainActivity is launched and onServiceReady runs.
                onConnected()

                // FLAG_ACTIVITY_NEW_TASK allows starting from a non-activity context, and
                // CLEAR_TOP brings an existing MainActivity in the task to the front instead of
                // stacking another.
                MusicPlayerManager.launch(
                    Intent(
                        MusicPlayerManager.context(),
                        MainActivity::class.java
                    ).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
                onServiceReady()
            }

            override fun onServiceDisconnected(name: ComponentName?) {
                onDisconnected()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Skipped when onDisconnected has already unregistered the receiver, so it is never
        // unregistered twice.
        if(receiverRegistered) {
            unregisterReceiver(receiver)
            receiverRegistered = false
        }
    }

    abstract fun onServiceReady()

    fun addListener(listener: PlaybackListener?) {
        // Duplicates are not checked, so a listener added twice receives every event twice.
        if (listener != null) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: PlaybackListener?) {
        if (listener != null) {
            listeners.remove(listener)
        }
    }

    override fun onPlayStateChanged() {
        for (listener in listeners) {
            listener.onPlayStateChanged()
        }
    }

    override fun onMetaChanged() {
        for (listener in listeners) {
            listener.onMetaChanged()
        }
    }

    override fun onShuffleModeChanged() {
        for (listener in listeners) {
            listener.onShuffleModeChanged()
        }
    }

    override fun onRepeatModeChanged() {
        for (listener in listeners) {
            listener.onRepeatModeChanged()
        }
    }

    override fun onMediaStoreChanged() {
        for (listener in listeners) {
            listener.onMediaStoreChanged()
        }
    }

    override fun onQueueChanged() {
        for (listener in listeners) {
            listener.onQueueChanged()
        }
    }

    override fun onConnected() {
        // Keeps a repeated connection from registering a second receiver; the listeners are still
        // notified every time.
        if(!receiverRegistered){
            receiver = PlaybackStateReceiver<B>(this)
            val filter = IntentFilter()
            filter.addAction("com.elroren.music.playstatechanged")
            filter.addAction("com.elroren.music.shufflemodechanged")
            filter.addAction("com.elroren.music.repeatmodechanged")
            filter.addAction("com.elroren.music.metachanged")
            filter.addAction("com.elroren.music.queuechanged")
            filter.addAction("com.elroren.music.mediastorechanged")
            registerReceiver(receiver, filter)
            receiverRegistered = true
        }
        for (listener in listeners) {
            listener.onConnected()
        }
    }

    override fun onDisconnected() {
        if (receiverRegistered) {
            unregisterReceiver(receiver)
            receiverRegistered = false
        }
        for (listener in listeners) {
            listener.onDisconnected()
        }
    }
}
