/*
 * Shows playlists from a list the adapter appends to. addPlaylist adds one entry and animates only
 * that row, and a tap passes the tapped playlist to the callback.
 */
package com.elroren.music.player.imusic.playlist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.music.player.imusic.binding.PlaylistItemBinding
import com.elroren.musicplayer.core.data.model.Playlist

class PlaylistAdapter(
    private val playlists: MutableList<Playlist>,
    private val clickListener: (Playlist) -> Unit
) : RecyclerView.Adapter<PlaylistViewHolder>() {

    fun addPlaylist(playlist: Playlist) {
        playlists.add(playlist)
        // After the add, size - 1 is the new last index, e.g. 3 entries become 4 and row 3 is
        // inserted.
        notifyItemInserted(playlists.size - 1)
    }

    override fun onBindViewHolder(holder: PlaylistViewHolder, position: Int) {
        holder.bind(playlists[position])
        holder.itemView.setOnClickListener {
            // Looks up the playlist by layoutPosition at click time so the entry matches the row
            // even after inserts.
            clickListener(playlists[holder.layoutPosition])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = PlaylistItemBinding.inflate(inflater, parent, false)
        return PlaylistViewHolder(binding)
    }

    override fun getItemCount() = playlists.size
}
