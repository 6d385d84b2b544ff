/*
 * Binds one playlist row and picks its icon from the playlist id alone.
 */
package com.elroren.music.player.imusic.playlist

import androidx.recyclerview.widget.RecyclerView
import com.elroren.music.player.imusic.R
import com.elroren.music.player.imusic.binding.PlaylistItemBinding
import com.elroren.musicplayer.core.data.model.Playlist
import com.musicplayer.core.data.local.repository.PlaylistRepository

class PlaylistViewHolder(private val binding: PlaylistItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(playlist: Playlist) {
        binding.playlist = playlist
        // Icon for the favourite list, the "add" entry or a normal playlist
        val iconRes = when(playlist.id) {
            PlaylistRepository.FAVORITE_ID -> R.drawable.ic_not_favorite
            // This is the same id that PlaylistFragment treats as the create-playlist entry, so
            // that row shows a plus icon.
            111L -> R.drawable.ic_baseline_add_24
            else -> R.drawable.ic_song
        }
        binding.image.setImageResource(iconRes)
        // Applies the new binding at once so a recycled row does not briefly show the previous
        // playlist.
        binding.executePendingBindings()
    }
}
