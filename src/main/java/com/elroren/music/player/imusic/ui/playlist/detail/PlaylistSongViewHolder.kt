/*
 * Fills one song row. It sets the song on the data binding, shows the playing animation only for
 * the current song, loads the artwork through SongImageLoader, and flushes the binding. Rows are
 * reused, so visibility is set in both directions on every bind to clear the state left by an
 * earlier song.
 */
package com.elroren.music.player.imusic.ui.playlist.detail

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elroren.music.player.imusic.R
import com.elroren.music.player.imusic.binding.SongItemBindingBase
import com.elroren.music.player.imusic.utils.SongImageLoader
import com.elroren.musicplayer.core.data.model.Song
import com.elroren.musicplayer.core.service.MusicPlayerManager

class PlaylistSongViewHolder(private val binding: SongItemBindingBase, private val listener: PlaylistSongListener) : RecyclerView.ViewHolder(binding.root) {
    fun bind(song: Song) {
        binding.setSong(song)
        // The playing animation is loaded on every bind but shown only on the row whose song
        // equals MusicPlayerManager.currentSong().
        Glide.with(itemView.context).load(R.raw.icon_song_playing).into(binding.imagePlaying)
        binding.imagePlaying.visibility = if (song == MusicPlayerManager.currentSong()) View.VISIBLE else View.GONE
        SongImageLoader.loadSongImage(binding.image, song)
        // Applies the pending binding now instead of on the next frame, so the row has its data
        // before RecyclerView measures it.
        binding.executePendingBindings()
    }

}
