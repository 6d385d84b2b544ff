package com.elroren.musicplayer.core.data.repository

import android.provider.MediaStore
import com.elroren.musicplayer.core.data.model.Artist

/**
 * The songs grouped by their artist's name, sorted by name; songs without an artist make one
 * artist named as the media store names an unknown one.
 */
class ArtistRepository(private val songRepository: SongRepository) {

    fun getArtists(): List<Artist> = songRepository.getSongs()
        .groupBy { it.artist.ifBlank { MediaStore.UNKNOWN_STRING } }
        .toSortedMap(String.CASE_INSENSITIVE_ORDER.then(naturalOrder()))
        .entries.mapIndexed { index, (name, songs) -> Artist(index.toLong(), name, songs) }
}
