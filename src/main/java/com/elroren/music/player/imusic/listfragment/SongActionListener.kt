package com.elroren.music.player.imusic.listfragment

import com.elroren.musicplayer.core.data.model.Song

/**
 * Separate callbacks let a list treat taps and long presses differently.
 */
interface SongActionListener {
    fun onSongSelected(song: Song)
    fun onSongLongPressed(song: Song)
}
