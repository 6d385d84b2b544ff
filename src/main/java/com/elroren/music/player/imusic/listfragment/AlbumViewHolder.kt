package com.elroren.music.player.imusic.listfragment

import androidx.recyclerview.widget.RecyclerView
import com.elroren.music.player.imusic.binding.AlbumItemBinding
import com.elroren.music.player.imusic.utils.SongImageLoader
import com.elroren.musicplayer.core.data.model.Album
import g.x.g_2

class AlbumViewHolder(binding: AlbumItemBinding): RecyclerView.ViewHolder(binding.root) {
    private val binding: AlbumItemBinding

    init {
        this.binding = binding
    }

    fun bind(album: Album) {
        binding.setAlbum(album)
        SongImageLoader.loadAlbumImage(binding.imageAlbum, g_2.o(album.songs))
        // Flushes bindings immediately so a recycled row shows this album's data in the same
        // frame.
        binding.executePendingBindings()
    }
}
