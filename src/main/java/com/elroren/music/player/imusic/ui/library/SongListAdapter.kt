/*
 * Feeds a fixed list of recent songs into a RecyclerView with RecentSongItemBinding rows, and
 * forwards each tap to a SongClickListener.
 */
package com.elroren.music.player.imusic.ui.library

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.music.player.imusic.binding.RecentSongItemBinding
import com.elroren.musicplayer.core.data.model.Song

class SongListAdapter(
    private val songs: List<Song>,
    private val listener: SongClickListener
) : RecyclerView.Adapter<SongViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SongViewHolder {
        val binding = RecentSongItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SongViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SongViewHolder, position: Int) {
        holder.bind(songs[position])
        holder.itemView.setOnClickListener {
            listener.onSongClick(songs[holder.layoutPosition])
            // Rebinds every row after the listener runs, although the song list itself does not
            // change.
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: SongViewHolder, position: Int, payloads: MutableList<Any>) {
        // Only defers to the default, which ignores payloads and calls the two-argument
        // onBindViewHolder.
        super.onBindViewHolder(holder, position, payloads)
    }

    override fun getItemCount(): Int {
        return songs.size
    }
}
