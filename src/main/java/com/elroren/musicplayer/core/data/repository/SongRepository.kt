/*
 * Builds the song list from one media store query that keeps only music and orders it by title. A
 * song is marked favourite when its id is among the songs of the favourites playlist. The
 * favourites are read into a set once before the query, so each row needs only a set lookup.
 */
package com.elroren.musicplayer.core.data.repository

import android.content.Context
import android.provider.MediaStore
import com.elroren.musicplayer.core.data.model.Song
import com.musicplayer.core.data.local.repository.PlaylistRepository

/**
 * Reads the music of the device's media store, sorted by title; each song's favourite flag comes
 * from the stored favourites.
 */
class SongRepository(private val context: Context, private val playlistRepository: PlaylistRepository) {

    fun getSongs(): List<Song> {
        val favorites = playlistRepository.getSongs(PlaylistRepository.FAVORITE_ID).map { it.id }.toSet()
        // The column order here fixes the cursor indices 0 to 6 used when each Song is built.
        val projection = arrayOf(
            MediaStore.Audio.Media._ID, MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ARTIST,
            MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.ALBUM_ID, MediaStore.Audio.Media.DURATION,
            MediaStore.Audio.Media.DATA
        )
        val songs = mutableListOf<Song>()
        // A null cursor gives an empty list, and null text columns become empty strings.
        context.contentResolver.query(
            MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection,
            "${MediaStore.Audio.Media.IS_MUSIC} != 0", null, MediaStore.Audio.Media.TITLE
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val song = Song(
                    cursor.getLong(0), cursor.getString(1) ?: "", cursor.getString(2) ?: "",
                    cursor.getString(3) ?: "", cursor.getLong(4), cursor.getLong(5), cursor.getString(6) ?: ""
                )
                song.isFavorite = song.id in favorites
                songs.add(song)
            }
        }
        return songs
    }
}
