/*
 * Callback through which SongListAdapter reports a tapped song to LibraryFragment.
 */
package com.elroren.music.player.imusic.ui.library

import com.elroren.musicplayer.core.data.model.Song

interface SongClickListener {
    fun onSongClick(song: Song)
}
