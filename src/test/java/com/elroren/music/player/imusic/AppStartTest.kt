/*
 * Launches MainActivity over two songs and checks that the bottom bar has five tabs with Play now
 * selected.
 */
package com.elroren.music.player.imusic

import android.graphics.Bitmap
import android.graphics.Canvas
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * Starts the app as a user does: MainActivity on songs in the stand-in media store. Prints what
 * the screen shows and saves a picture of it to target/screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    @Test
    fun startsOnPlayNowWithFiveTabs() {
        // Each Triple gives a song's title, artist and album.
        TestHost.setUp(Triple("Morning", "Ana", "First"), Triple("Evening", "Ben", "Second"))
        val activity = TestHost.launch().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        // Titles are read in menu order, so reordering the menu resource breaks the list
        // comparison.
        val tabs = (0 until nav.menu.size()).map { nav.menu.getItem(it).title.toString() }
        assertEquals(listOf("Play now", "Songs", "Library", "Search", "Settings"), tabs)
        assertEquals(R.id.item_play_now, nav.selectedItemId)

        val root = activity.window.decorView
        println("Screen: " + TestHost.texts(root).joinToString(" | "))
        // The decor view has been laid out by launch, so its width and height are non-zero; native
        // graphics mode makes draw paint real pixels.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // mkdirs runs first because the output stream cannot create a missing folder.
        File("target").mkdirs()
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
