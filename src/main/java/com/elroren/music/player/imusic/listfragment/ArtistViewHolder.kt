/*
 * Fills one artist row by setting the artist on the binding and loading its first song's image.
 */
package com.elroren.music.player.imusic.listfragment

import androidx.recyclerview.widget.RecyclerView
import com.elroren.music.player.imusic.binding.ArtistItemBinding
import com.elroren.music.player.imusic.utils.SongImageLoader
import com.elroren.musicplayer.core.data.model.Artist

class ArtistViewHolder(private val binding: ArtistItemBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(artist: Artist) {
        binding.setArtist(artist)
        // Needs at least one song in the artist, because first() throws on an empty list.
        SongImageLoader.loadSongImage(binding.image, artist.songs.first())
        binding.executePendingBindings()
    }
}
