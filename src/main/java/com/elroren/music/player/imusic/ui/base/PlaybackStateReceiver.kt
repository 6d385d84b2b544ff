package com.elroren.music.player.imusic.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.databinding.ViewDataBinding
import java.lang.ref.WeakReference

class PlaybackStateReceiver<B : ViewDataBinding> constructor(fragment: BaseServiceActivity<B>) :
    BroadcastReceiver() {

    /**
     * Held weakly so a pending broadcast does not keep a destroyed activity alive.
     */
    private val reference = WeakReference<BaseServiceActivity<B>>(fragment)

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val fragment = reference.get()
        // Broadcasts after the activity is collected, or without an action, are dropped; unknown
        // actions match no branch.
        if (fragment != null && action != null) {
            when (action) {
                "com.elroren.music.metachanged" -> fragment.onMetaChanged()
                "com.elroren.music.playstatechanged" -> fragment.onPlayStateChanged()
                "com.elroren.music.shufflemodechanged" -> fragment.onShuffleModeChanged()
                "com.elroren.music.queuechanged" -> fragment.onQueueChanged()
                "com.elroren.music.mediastorechanged" -> fragment.onMediaStoreChanged()
                "com.elroren.music.repeatmodechanged" -> fragment.onRepeatModeChanged()
            }
        }
    }

}
