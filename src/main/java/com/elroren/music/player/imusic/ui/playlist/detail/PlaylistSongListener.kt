package com.elroren.music.player.imusic.ui.playlist.detail

import com.elroren.musicplayer.core.data.model.Song

/**
 * Callbacks from PlaylistSongAdapter for a tapped song and for the long-press menu's "Remove from
 * playlist".
 */
interface PlaylistSongListener {
    fun onSongPlay(song: Song)
    fun onRemoveFromPlaylist(song: Song)
}
