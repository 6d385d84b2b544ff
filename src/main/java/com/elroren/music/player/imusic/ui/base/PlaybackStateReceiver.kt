/*
 * Maps each playback broadcast action to the matching callback on a BaseServiceActivity. The
 * activity is held only through a WeakReference, so a registered receiver does not keep a
 * destroyed activity alive.
 */
package com.elroren.music.player.imusic.ui.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.databinding.ViewDataBinding
import java.lang.ref.WeakReference

class PlaybackStateReceiver<B : ViewDataBinding>(activity: BaseServiceActivity<B>) :
    BroadcastReceiver() {

    private val reference = WeakReference<BaseServiceActivity<B>>(activity)

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        val activity = reference.get()
        // Broadcasts are dropped when the activity has been collected or the intent has no action,
        // and any unlisted action matches no branch.
        if (activity != null && action != null) {
            when (action) {
                "com.elroren.music.metachanged" -> activity.onMetaChanged()
                "com.elroren.music.playstatechanged" -> activity.onPlayStateChanged()
                "com.elroren.music.shufflemodechanged" -> activity.onShuffleModeChanged()
                "com.elroren.music.queuechanged" -> activity.onQueueChanged()
                "com.elroren.music.mediastorechanged" -> activity.onMediaStoreChanged()
                "com.elroren.music.repeatmodechanged" -> activity.onRepeatModeChanged()
            }
        }
    }

}
