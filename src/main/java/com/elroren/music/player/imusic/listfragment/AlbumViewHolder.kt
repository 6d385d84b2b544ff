/*
 * Fills one album row by setting the album on the binding and loading its first song's image.
 */
package com.elroren.music.player.imusic.listfragment

import androidx.recyclerview.widget.RecyclerView
import com.elroren.music.player.imusic.binding.AlbumItemBinding
import com.elroren.music.player.imusic.utils.SongImageLoader
import com.elroren.musicplayer.core.data.model.Album

class AlbumViewHolder(private val binding: AlbumItemBinding): RecyclerView.ViewHolder(binding.root) {
    fun bind(album: Album) {
        binding.setAlbum(album)
        // Expects at least one song, because first() throws NoSuchElementException on an empty
        // list.
        SongImageLoader.loadSongImage(binding.imageAlbum, album.songs.first())
        binding.executePendingBindings()
    }
}
