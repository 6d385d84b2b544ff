package com.elroren.music.player.imusic.listfragment

import androidx.recyclerview.widget.RecyclerView
import com.elroren.music.player.imusic.binding.ArtistItemBinding
import com.elroren.music.player.imusic.utils.SongImageLoader
import com.elroren.musicplayer.core.data.model.Artist

class ArtistViewHolder(binding: ArtistItemBinding) : RecyclerView.ViewHolder(binding.root) {
    private val binding: ArtistItemBinding

    init {
        this.binding = binding
    }

    fun bind(artist: Artist) {
        binding.setArtist(artist)
        SongImageLoader.loadSongImage(binding.image, artist.songs.first())
        // Flushes bindings immediately so a recycled row shows this artist's data in the same
        // frame.
        binding.executePendingBindings()
    }
}
