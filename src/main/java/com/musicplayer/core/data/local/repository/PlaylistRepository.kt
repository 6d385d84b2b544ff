/*
 * Keeps playlists in SQLite: a playlists table of unique names, and a playlist_songs table that
 * holds a copy of each song's fields with a position that sets the order. (playlist_id, song_id)
 * is the key, so a song appears at most once per playlist. The favourites use the same song table
 * under FAVORITE_ID with no playlists row, so getAllPlaylists leaves them out and getPlaylist
 * builds them separately. Every read sets each song's favourite flag from the stored favourites.
 */
package com.musicplayer.core.data.local.repository

import android.content.ContentValues
import android.content.Context
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.elroren.musicplayer.core.data.model.Playlist
import com.elroren.musicplayer.core.data.model.Song

/**
 * The stored playlists and their songs. Each song keeps its fields, so a playlist is rebuilt
 * without the media store. The favourites are the songs of playlist FAVORITE_ID, which has no
 * row of its own.
 */
class PlaylistRepository(context: Context) :
    SQLiteOpenHelper(context, "playlists.db", null, 1) {

    companion object {
        /**
         * This id is negative, and SQLite AUTOINCREMENT assigns positive ids, so it cannot clash
         * with a created playlist.
         */
        const val FAVORITE_ID = -123L
    }

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL("CREATE TABLE playlists (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT NOT NULL UNIQUE)")
        db.execSQL(
            "CREATE TABLE playlist_songs (playlist_id INTEGER NOT NULL, song_id INTEGER NOT NULL, title TEXT, " +
                "artist TEXT, album TEXT, album_id INTEGER, duration INTEGER, data TEXT, position INTEGER, " +
                "PRIMARY KEY (playlist_id, song_id))"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /** Returns the new playlist's id, or -1 when the name is blank or taken. */
    fun createPlaylist(name: String): Long {
        if (name.isBlank()) return -1
        // insert returns -1 when the UNIQUE name constraint fails, so a taken name gives -1
        // without throwing.
        return writableDatabase.insert("playlists", null, ContentValues().apply { put("name", name) })
    }

    fun getAllPlaylists(): List<Playlist> {
        val playlists = mutableListOf<Playlist>()
        readableDatabase.query("playlists", arrayOf("id", "name"), null, null, null, null, "id").use { cursor ->
            while (cursor.moveToNext()) {
                // Runs one songs query per playlist, with playlists in id order, which is creation
                // order.
                playlists.add(Playlist(cursor.getLong(0), cursor.getString(1), getSongs(cursor.getLong(0))))
            }
        }
        return playlists
    }

    fun getPlaylist(id: Long): Playlist? {
        // The favourites' name is fixed here because they have no row to read it from.
        if (id == FAVORITE_ID) return Playlist(FAVORITE_ID, "Favorite", getSongs(FAVORITE_ID))
        readableDatabase.query("playlists", arrayOf("name"), "id = ?", arrayOf(id.toString()), null, null, null)
            .use { cursor -> return if (cursor.moveToFirst()) Playlist(id, cursor.getString(0), getSongs(id)) else null }
    }

    /** Appends the songs that the playlist does not hold yet. */
    fun addSongs(playlistId: Long, songs: List<Song>) {
        val db = writableDatabase
        // Finds the next free position: with positions 0, 1 and 2 stored it is 3. For an empty
        // playlist MAX is null, and IFNULL gives 0.
        var position = DatabaseUtils.longForQuery(
            db, "SELECT IFNULL(MAX(position) + 1, 0) FROM playlist_songs WHERE playlist_id = ?",
            arrayOf(playlistId.toString())
        )
        for (song in songs) {
            val values = ContentValues().apply {
                put("playlist_id", playlistId)
                put("song_id", song.id)
                put("title", song.title)
                put("artist", song.artist)
                put("album", song.album)
                put("album_id", song.albumId)
                put("duration", song.duration)
                put("data", song.data)
                put("position", position++)
            }
            // A song already in the playlist is skipped, but its position number is still used up.
            // That leaves a gap in the numbers without changing the order.
            db.insertWithOnConflict("playlist_songs", null, values, SQLiteDatabase.CONFLICT_IGNORE)
        }
    }

    fun removeSong(playlistId: Long, song: Song) {
        writableDatabase.delete(
            "playlist_songs", "playlist_id = ? AND song_id = ?", arrayOf(playlistId.toString(), song.id.toString())
        )
    }

    fun getSongs(playlistId: Long): List<Song> {
        val songs = mutableListOf<Song>()
        readableDatabase.query(
            "playlist_songs", arrayOf("song_id", "title", "artist", "album", "album_id", "duration", "data"),
            "playlist_id = ?", arrayOf(playlistId.toString()), null, null, "position"
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val song = Song(
                    cursor.getLong(0), cursor.getString(1) ?: "", cursor.getString(2) ?: "",
                    cursor.getString(3) ?: "", cursor.getLong(4), cursor.getLong(5), cursor.getString(6) ?: ""
                )
                // Inside the favourites every song is favourite; in any other playlist, one count
                // query per song decides.
                song.isFavorite = playlistId == FAVORITE_ID || isFavorite(song.id)
                songs.add(song)
            }
        }
        return songs
    }

    fun isFavorite(songId: Long): Boolean = DatabaseUtils.queryNumEntries(
        readableDatabase, "playlist_songs", "playlist_id = ? AND song_id = ?",
        arrayOf(FAVORITE_ID.toString(), songId.toString())
    ) > 0

    /** Adds the song to the favourites or takes it out; returns (and sets on the song) the new state. */
    fun toggleFavorite(song: Song): Boolean {
        // Reads the stored state rather than the song's flag, so a stale flag still flips to the
        // opposite of what is stored.
        song.isFavorite = !isFavorite(song.id)
        if (song.isFavorite) addSongs(FAVORITE_ID, listOf(song)) else removeSong(FAVORITE_ID, song)
        return song.isFavorite
    }
}
