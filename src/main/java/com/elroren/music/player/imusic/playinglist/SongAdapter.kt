/*
 * Binds songs of the play queue to rows; a tapped row reports its index to the click callback.
 */
package com.elroren.music.player.imusic.playinglist

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.music.player.imusic.binding.PlayingSongItemBinding
import com.elroren.musicplayer.core.data.model.Song

class SongAdapter(
    val songs: List<Song>,
    private val onSongClickListener: (Int) -> Unit
) : RecyclerView.Adapter<SongViewHolder>() {

    override fun onBindViewHolder(holder: SongViewHolder, position: Int) {
        holder.bind(songs[position])
        holder.itemView.setOnClickListener {
            // Uses layoutPosition, not the bound position, so a row moved by drag reports where it
            // now sits.
            onSongClickListener(holder.layoutPosition)
            // Rebinds all rows so the playing icon follows the new current index.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        val binding = PlayingSongItemBinding.inflate(layoutInflater, parent, false)
        return SongViewHolder(binding)
    }

    override fun getItemCount() = songs.size
}
