/*
 * Keeps a play history in SQLite with one row per song id. Each addSong replaces the song's
 * earlier row with a fresh id and play time, so a replayed song moves to the top of getRecent.
 * getRecent returns at most limit rows, most recent first.
 */
package common.music.player.data.repository.history

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.elroren.musicplayer.core.data.model.Song

/** The songs played, one row per song, the last played first. */
class HistoryRepository(context: Context) : SQLiteOpenHelper(context, "history.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // id grows with every write, so it orders plays made within the same millisecond.
        db.execSQL(
            "CREATE TABLE history (id INTEGER PRIMARY KEY AUTOINCREMENT, song_id INTEGER NOT NULL UNIQUE, " +
                "title TEXT, artist TEXT, album TEXT, album_id INTEGER, duration INTEGER, data TEXT, played_at INTEGER)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /** Records a play of the song, replacing its earlier row. */
    fun addSong(song: Song) {
        // All song fields are copied so the history can be shown without the media store.
        val values = ContentValues().apply {
            put("song_id", song.id)
            put("title", song.title)
            put("artist", song.artist)
            put("album", song.album)
            put("album_id", song.albumId)
            put("duration", song.duration)
            put("data", song.data)
            put("played_at", System.currentTimeMillis())
        }
        // CONFLICT_REPLACE deletes the old row on the UNIQUE song_id and inserts a new one. For
        // example, playing songs A, B and then A again lists them as A, B.
        writableDatabase.insertWithOnConflict("history", null, values, SQLiteDatabase.CONFLICT_REPLACE)
    }

    fun getRecent(limit: Int): List<HistoryEntry> {
        val entries = mutableListOf<HistoryEntry>()
        readableDatabase.query(
            "history", arrayOf("song_id", "title", "artist", "album", "album_id", "duration", "data", "played_at"),
            null, null, null, null, "played_at DESC, id DESC", limit.toString()
        ).use { cursor ->
            while (cursor.moveToNext()) {
                // Null text columns are read back as empty strings, the same way the media store
                // song reads handle them.
                entries.add(
                    HistoryEntry(
                        cursor.getLong(0), cursor.getString(1) ?: "", cursor.getString(2) ?: "",
                        cursor.getString(3) ?: "", cursor.getLong(4), cursor.getLong(5), cursor.getString(6) ?: "",
                        cursor.getLong(7)
                    )
                )
            }
        }
        return entries
    }
}
