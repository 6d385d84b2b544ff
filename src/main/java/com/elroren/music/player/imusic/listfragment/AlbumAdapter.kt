/*
 * Shows a fixed list of albums in a RecyclerView. Each row is inflated from AlbumItemBinding and
 * filled by AlbumViewHolder, and a tap passes that row's album to the caller's lambda.
 */
package com.elroren.music.player.imusic.listfragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.music.player.imusic.binding.AlbumItemBinding
import com.elroren.musicplayer.core.data.model.Album

class AlbumAdapter(
    private val albums: List<Album>,
    private val clickListener: (Album) -> Unit
) : RecyclerView.Adapter<AlbumViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
        val binding = AlbumItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AlbumViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
        holder.bind(albums[position])
        holder.itemView.setOnClickListener {
            // Reads holder.layoutPosition at tap time rather than the captured position, so a
            // recycled or moved holder reports the row it shows now.
            clickListener(albums[holder.layoutPosition])
        }
    }

    override fun getItemCount(): Int {
        return albums.size
    }
}
