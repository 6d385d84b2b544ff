/*
 * Fills one queue row with the song's data and artwork, and shows the animated playing icon only
 * on the row whose position equals MusicPlayerManager.currentIndex.
 */
package com.elroren.music.player.imusic.playinglist

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.elroren.music.player.imusic.R
import com.elroren.music.player.imusic.binding.PlayingSongItemBinding
import com.elroren.music.player.imusic.utils.SongImageLoader
import com.elroren.musicplayer.core.data.model.Song
import com.elroren.musicplayer.core.service.MusicPlayerManager

class SongViewHolder(private val binding: PlayingSongItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(song: Song) {
        binding.song = song
        Glide.with(itemView.context).load(R.raw.icon_song_playing).into(binding.imagePlaying)
        binding.imagePlaying.visibility = if (layoutPosition == MusicPlayerManager.currentIndex) View.VISIBLE else View.GONE
        SongImageLoader.loadSongImage(binding.image, song)
        // Applies the data-binding changes now so the row is correct before it is drawn.
        binding.executePendingBindings()
    }
}
