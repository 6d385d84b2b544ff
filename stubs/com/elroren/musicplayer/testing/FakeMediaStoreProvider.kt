// Stands in for the device's media store under Robolectric, which has no media provider. It holds
// only the rows inserted into it: one in-memory SQLite table per uri path (e.g. external/audio/media),
// with a column for every key inserted or asked for. Register it for authority "media" with
// Robolectric.setupContentProvider(FakeMediaStoreProvider::class.java, "media").
package com.elroren.musicplayer.testing

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import android.net.Uri

class FakeMediaStoreProvider : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        db = SQLiteDatabase.create(null)
        return true
    }

    /** The table of the uri's path, made with the given columns where they are missing. */
    private fun table(uri: Uri, columns: Collection<String>): String {
        val table = "t_" + uri.pathSegments.joinToString("_").replace(Regex("\\W"), "_")
        db.execSQL("CREATE TABLE IF NOT EXISTS $table (_id INTEGER PRIMARY KEY)")
        val existing = mutableSetOf<String>()
        db.rawQuery("PRAGMA table_info($table)", null).use { while (it.moveToNext()) existing.add(it.getString(1)) }
        (columns - existing).forEach { db.execSQL("ALTER TABLE $table ADD COLUMN \"$it\"") }
        return table
    }

    override fun query(
        uri: Uri, projection: Array<String>?, selection: String?, selectionArgs: Array<String>?, sortOrder: String?
    ): Cursor = try {
        db.query(table(uri, projection?.toList() ?: emptyList()), projection, selection, selectionArgs, null, null, sortOrder)
    } catch (e: SQLiteException) {
        // A column named only in the selection or order that no insert has made yet: make it, then ask again.
        val column = Regex("no such column: (\\w+)").find(e.message.orEmpty()) ?: throw e
        table(uri, listOf(column.groupValues[1]))
        query(uri, projection, selection, selectionArgs, sortOrder)
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val id = db.insertOrThrow(table(uri, values?.keySet() ?: emptySet()), "_id", values ?: ContentValues())
        return ContentUris.withAppendedId(uri, id)
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?): Int =
        db.update(table(uri, values?.keySet() ?: emptySet()), values, selection, selectionArgs)

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?): Int =
        db.delete(table(uri, emptySet()), selection, selectionArgs)

    override fun getType(uri: Uri): String? = null
}
