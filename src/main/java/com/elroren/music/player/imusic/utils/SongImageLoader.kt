package com.elroren.music.player.imusic.utils

import android.content.ContentUris
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.elroren.music.player.imusic.R
import com.elroren.musicplayer.core.data.model.Song

/**
 * Loads the art of a song (its album) from the media store's album art uri, over a placeholder.
 */
object SongImageLoader {
    private val ALBUM_ART = Uri.parse("content://media/external/audio/albumart")

    fun loadSongImage(imageView: ImageView, song: Song) {
        Glide.with(imageView)
            .load(ContentUris.withAppendedId(ALBUM_ART, song.albumId))
            .placeholder(R.drawable.ic_song)
            .error(R.drawable.ic_song)
            .into(imageView)
    }
}
