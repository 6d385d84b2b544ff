package com.elroren.musicplayer.core.data.repository

import com.elroren.musicplayer.core.data.model.Album

/** The songs grouped by their album id, sorted by album name. */
class AlbumRepository(private val songRepository: SongRepository) {

    fun getAlbums(): List<Album> = songRepository.getSongs()
        .groupBy { it.albumId }
        .map { (id, songs) -> Album(id, songs[0].album, songs[0].artist, songs) }
        .sortedBy { it.name.lowercase() }
}
