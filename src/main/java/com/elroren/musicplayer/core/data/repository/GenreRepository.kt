/*
 * Lists the media store's genres in name order, each with its member songs matched against the
 * current song list. The songs are read once into a map by id, and then each genre runs its own
 * members query.
 */
package com.elroren.musicplayer.core.data.repository

import android.content.Context
import android.provider.MediaStore
import com.elroren.musicplayer.core.data.model.Genre

/** The media store's genres, each with those of its members that are among the songs. */
class GenreRepository(private val context: Context, private val songRepository: SongRepository) {

    fun getGenres(): List<Genre> {
        // Member ids missing from this map, such as non-music files, are dropped by the mapNotNull
        // below.
        val songs = songRepository.getSongs().associateBy { it.id }
        val genres = mutableListOf<Genre>()
        // A null cursor leaves the genre list empty, and a null genre name becomes an empty
        // string.
        context.contentResolver.query(
            MediaStore.Audio.Genres.EXTERNAL_CONTENT_URI,
            arrayOf(MediaStore.Audio.Genres._ID, MediaStore.Audio.Genres.NAME), null, null, MediaStore.Audio.Genres.NAME
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                val id = cursor.getLong(0)
                genres.add(Genre(id, cursor.getString(1) ?: "", members(id).mapNotNull { songs[it] }))
            }
        }
        return genres
    }

    private fun members(genreId: Long): List<Long> {
        val ids = mutableListOf<Long>()
        context.contentResolver.query(
            MediaStore.Audio.Genres.Members.getContentUri("external", genreId),
            arrayOf(MediaStore.Audio.Genres.Members.AUDIO_ID), null, null, null
        )?.use { cursor ->
            while (cursor.moveToNext()) ids.add(cursor.getLong(0))
        }
        return ids
    }
}
