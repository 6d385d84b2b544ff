/*
 * Subscribes to the host BaseServiceActivity's playback events while started and unsubscribes on
 * stop. Under any other host it receives no events.
 */
package com.elroren.music.player.imusic.ui.base

import androidx.databinding.ViewDataBinding
import com.elroren.musicplayer.core.service.PlaybackListener

abstract class ServiceAwareFragment<B : ViewDataBinding> : BaseFragment<B>(), PlaybackListener {

    override fun onStart() {
        super.onStart()
        val activity = activity
        if (activity is BaseServiceActivity<*>) {
            activity.addListener(this)
            // Events missed while stopped: the playing song may have changed.
            onMetaChanged()
        }
    }

    override fun onStop() {
        super.onStop()
        (activity as? BaseServiceActivity<*>)?.removeListener(this)
    }

}
