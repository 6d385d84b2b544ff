/*
 * Fills one recent-song row: it sets the song on the binding, loads its image, then runs pending
 * bindings at once so the row shows current values before it is drawn.
 */
package com.elroren.music.player.imusic.ui.library

import androidx.recyclerview.widget.RecyclerView
import com.elroren.music.player.imusic.binding.RecentSongItemBinding
import com.elroren.music.player.imusic.utils.SongImageLoader
import com.elroren.musicplayer.core.data.model.Song

class SongViewHolder(private val binding: RecentSongItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(song: Song) {
        binding.setSong(song)
        SongImageLoader.loadSongImage(binding.image, song)
        binding.executePendingBindings()
    }
}
