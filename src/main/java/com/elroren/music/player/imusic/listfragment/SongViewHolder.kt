/*
 * Draws one song row: it sets the binding's song, loads the animated playing icon and the artwork,
 * and shows the icon only when the song equals MusicPlayerManager's current song. A long press
 * opens a dialog of options from R.array.option_song. The chosen index maps to playing the song
 * now, adding it to the queue, or passing it to the listener for a playlist.
 */
package com.elroren.music.player.imusic.listfragment

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elroren.music.player.imusic.R
import com.elroren.music.player.imusic.binding.SongItemBindingBase
import com.elroren.music.player.imusic.utils.SongImageLoader
import com.elroren.musicplayer.core.data.model.Song
import com.elroren.musicplayer.core.service.MusicPlayerManager

class SongViewHolder(private val binding: SongItemBindingBase, private val listener:
SongActionListener, private val selectable: Boolean) : RecyclerView.ViewHolder(binding.root) {

    private fun onLongClick(song: Song, view: View): Boolean {
        AlertDialog.Builder(itemView.context)
            .setItems(R.array.option_song)
            { dialog, which -> onSongOptionSelected(song, dialog, which) }.show()
        // Returning true consumes the long press, so it is not also handled as a click.
        return true
    }

    private fun onSongOptionSelected(song: Song, dialog: DialogInterface, which: Int) {
        // These indexes must follow the order of the option array; any other index does nothing.
        when (which) {
            0 -> MusicPlayerManager.play(song)
            1 -> MusicPlayerManager.addToQueue(song)
            2 -> listener.onAddToPlaylist(song)
        }
    }

    fun bind(song: Song) {
        binding.song = song
        // Show play icon if selected

        Glide.with(itemView.context).load(R.raw.icon_song_playing).into(binding.imagePlaying)

        // The comparison uses Song's equals, and the row is hidden entirely when the song is not
        // current.
        binding.imagePlaying.visibility = when (song == MusicPlayerManager.currentSong()) {
            true -> View.VISIBLE
            false -> View.GONE
        }


        SongImageLoader.loadSongImage(binding.image, song)
        // The listener is set again on every bind because holders are reused for other songs.
        itemView.setOnLongClickListener { onLongClick(song, it) }

        // Applies the new song to the layout at once, so a recycled row does not briefly show the
        // previous song.
        binding.executePendingBindings()
    }
}
