package com.elroren.musicplayer.core.service

/**
 * The playback events that the service broadcasts and BaseServiceActivity relays to its screens.
 * A screen overrides only the events it follows.
 */
interface PlaybackListener {
    fun onPlayStateChanged() {}
    fun onMetaChanged() {}
    fun onShuffleModeChanged() {}
    fun onRepeatModeChanged() {}
    fun onMediaStoreChanged() {}
    fun onQueueChanged() {}
    fun onConnected() {}
    fun onDisconnected() {}
}
