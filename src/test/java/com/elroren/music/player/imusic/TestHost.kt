package com.elroren.music.player.imusic

import android.Manifest
import android.content.ComponentName
import android.content.ContentUris
import android.content.ContentValues
import android.os.Looper
import android.provider.MediaStore
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.elroren.music.player.imusic.ui.main.MainActivity
import com.elroren.musicplayer.core.service.MusicService
import com.elroren.musicplayer.testing.FakeMediaStoreProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The host's part of a run under Robolectric, which has no media provider and does not create
 * bound services: the stand-in media store with the given songs and their media info, the
 * playback service handed to bindService, and the storage permissions.
 */
object TestHost {
    val app: MusicApplication get() = RuntimeEnvironment.getApplication() as MusicApplication

    /** Each song: title, artist, album; ids count from 1, albums get ids by name. */
    fun setUp(vararg songs: Triple<String, String, String>, grant: Boolean = true) {
        Robolectric.setupContentProvider(FakeMediaStoreProvider::class.java, "media")
        val albums = songs.map { it.third }.distinct()
        songs.forEachIndexed { i, (title, artist, album) ->
            val uri = app.contentResolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
                put(MediaStore.Audio.Media._ID, i + 1L)
                put(MediaStore.Audio.Media.TITLE, title)
                put(MediaStore.Audio.Media.ARTIST, artist)
                put(MediaStore.Audio.Media.ALBUM, album)
                put(MediaStore.Audio.Media.ALBUM_ID, albums.indexOf(album) + 1L)
                put(MediaStore.Audio.Media.DURATION, 180000L)
                put(MediaStore.Audio.Media.DATA, "/music/$title.mp3")
                put(MediaStore.Audio.Media.IS_MUSIC, 1)
            })!!
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), ShadowMediaPlayer.MediaInfo(180000, 0))
        }
        val service = Robolectric.buildService(MusicService::class.java).create().get()
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, MusicService::class.java), service.onBind(null)
        )
        if (grant) shadowOf(app).grantPermissions(
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    fun launch(): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java).setup().also { idle() }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The texts of the shown views, in layout order. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun uriOf(id: Long) = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
}
