/*
 * Shows a playlist's songs. A tap plays the song through the listener, and a long press opens a
 * menu with three actions: play next, add to queue, or remove via the listener. Play-next and
 * queue go straight to MusicPlayerManager.
 */
package com.elroren.music.player.imusic.ui.playlist.detail

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.music.player.imusic.R
import com.elroren.music.player.imusic.binding.SongItemBindingBase
import com.elroren.musicplayer.core.data.model.Song
import com.elroren.musicplayer.core.service.MusicPlayerManager

/**
 * Holds its own list: removeSong edits it in place.
 */
class PlaylistSongAdapter(
    private val songs: MutableList<Song>,
    private val listener: PlaylistSongListener
) : RecyclerView.Adapter<PlaylistSongViewHolder>() {
    
    override fun onBindViewHolder(holder: PlaylistSongViewHolder, position: Int) {
        holder.bind(songs[position])
        // The click handlers are set again on each bind. They read holder.layoutPosition when
        // clicked, not the position bound here.
        holder.itemView.setOnClickListener { handleItemClick(holder, it) }
        holder.itemView.setOnLongClickListener { handleItemLongClick(holder, it) }
    }
    
    private fun handleItemClick(holder: PlaylistSongViewHolder, view: View) {
        listener.onSongPlay(songs[holder.layoutPosition])
        // Rebinding all rows after play updates which row shows the playing animation.
        notifyDataSetChanged()
    }
    
    private fun handleItemLongClick(holder: PlaylistSongViewHolder, view: View): Boolean {
        AlertDialog.Builder(holder.itemView.context)
            .setItems(R.array.option_song_playlist_detail) { dialog, which ->
                handleOptionSelected(holder, dialog, which)
            }
            .show()
        // Returning true consumes the long press so no click follows it.
        return true
    }
    
    private fun handleOptionSelected(holder: PlaylistSongViewHolder, dialog: DialogInterface, which: Int) {
        // which is the index of the chosen entry in R.array.option_song_playlist_detail. Any index
        // other than 0, 1 or 2 does nothing.
        when (which) {
            0 -> MusicPlayerManager.playNext(songs[holder.layoutPosition])
            1 -> MusicPlayerManager.addToQueue(songs[holder.layoutPosition])
            2 -> listener.onRemoveFromPlaylist(songs[holder.layoutPosition])
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaylistSongViewHolder {
        val binding = SongItemBindingBase.inflate(LayoutInflater.from(parent.context), parent, false)
        return PlaylistSongViewHolder(binding, listener)
    }
    
    /**
     * Calling super passes through to the two-argument bind, so payloads are ignored and the row
     * is fully rebound.
     */
    override fun onBindViewHolder(holder: PlaylistSongViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }
    
    override fun getItemCount(): Int {
        return songs.size
    }
    
    fun removeSong(song: Song) {
        // The song must be present, because indexOf returns -1 otherwise and removeAt(-1) throws.
        // If the list holds duplicates, only the first equal song is removed.
        val index = songs.indexOf(song)
        songs.removeAt(index)
        notifyItemRemoved(index)
    }
}
