/*
 * Binds a fixed song list to rows made by SongViewHolder and passes the listener and the
 * selectable flag to every holder. A tap reports the song and then rebinds every row.
 */
package com.elroren.music.player.imusic.listfragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.music.player.imusic.binding.SongItemBindingBase
import com.elroren.musicplayer.core.data.model.Song

class SongAdapter(
    private val songs: List<Song>,
    private val listener: SongActionListener,
    private val selectable: Boolean
) : RecyclerView.Adapter<SongViewHolder>() {
    override fun onBindViewHolder(holder: SongViewHolder, position: Int) {
        val song = songs[position]
        holder.bind(song)
        holder.itemView.setOnClickListener {
            // layoutPosition is read when the tap happens instead of the position captured at bind
            // time, so a reused holder reports its current song.
            listener.onSongSelected(songs[holder.layoutPosition])
            // Rebinding every row makes each one check again whether it shows the playing icon.
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: SongViewHolder, position: Int, payloads:
    MutableList<Any>) {
        // Defers to the base implementation, which calls the two-argument onBindViewHolder.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int):
            SongViewHolder {
        val binding = SongItemBindingBase.inflate(LayoutInflater.from(parent.context), parent,
            false)
        return SongViewHolder(binding, listener, selectable)
    }

    override fun getItemCount(): Int {
        return songs.size
    }
}
