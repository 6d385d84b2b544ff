package com.elroren.music.player.imusic.listfragment

import com.elroren.musicplayer.core.data.model.Song

/**
 * A tapped song, and the long-press menu's "Add to playlist".
 */
interface SongActionListener {
    fun onSongSelected(song: Song)
    fun onAddToPlaylist(song: Song)
}
