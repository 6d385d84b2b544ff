/*
 * Exercises playback from MainActivity: the mini player, the player sheet, the Play now queue, the
 * visualizer and the equalizer. Each is checked against MusicPlayerManager, imported as Player.
 * start launches over three songs and may tap a Songs row. rows waits for a list filled in the
 * background. openSheet opens the sheet from the mini player and returns its dialog's decor view,
 * where click finds a view, taps it and then idles.
 */
package com.elroren.music.player.imusic

import android.Manifest
import android.content.DialogInterface
import android.media.AudioManager
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bullhead.equalizer.EqualizerFragmentTest
import com.elroren.music.player.imusic.mainplayer.PlayerSheetFragment
import com.elroren.music.player.imusic.playinglist.ItemMoveCallback
import com.elroren.music.player.imusic.playinglist.SongAdapter
import com.elroren.music.player.imusic.ui.main.MainActivity
import com.elroren.musicplayer.core.service.MusicPlayerManager as Player
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import java.time.Duration

/** The Songs tab sorts by title: Evening, Morning, Night. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class PlaybackScreensTest {

    private lateinit var c: ActivityController<MainActivity>
    private val a get() = c.get()

    private fun start(row: Int = -1) {
        TestHost.setUp(Triple("Morning", "Ana", "A"), Triple("Evening", "Ben", "B"), Triple("Night", "Cy", "A"))
        c = TestHost.launch()
        if (row < 0) return
        tab(R.id.item_songs)
        // Row 1 is Morning, since the list is sorted by title.
        rows(R.id.recyclerView).getChildAt(row).performClick()
        TestHost.idle()
    }

    private fun tab(id: Int) {
        a.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = id
        TestHost.idle()
    }

    /**
     * Searches depth-first for the first visible view with this id; the cast assumes that view is
     * a RecyclerView.
     */
    private fun shown(v: View, id: Int): RecyclerView? = if (v.id == id && v.isShown) v as RecyclerView
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { shown(g.getChildAt(it), id) } }

    private fun rows(id: Int): RecyclerView { // once its background load is in
        // Waits up to 100 × 20 ms while the list shows but has no rows; if the list is not shown
        // at all, the wait ends at once and the !! below fails.
        repeat(100) { if (shown(a.window.decorView, id)?.childCount == 0) Thread.sleep(20).also { TestHost.idle() } }
        return shown(a.window.decorView, id)!!
    }

    private fun click(root: View, id: Int) = root.findViewById<View>(id).performClick().also { TestHost.idle() }

    private fun sheet() = a.supportFragmentManager.fragments.filterIsInstance<PlayerSheetFragment>().firstOrNull()

    private fun openSheet(): View {
        click(a.window.decorView, R.id.layoutMiniPlayer)
        // The sheet is a dialog fragment, so its views live in its own window rather than under
        // the activity's decor view.
        return sheet()!!.dialog!!.window!!.decorView
    }

    private fun title(sheet: View) = sheet.findViewById<TextView>(R.id.textTitleSong).text

    private fun mini() = TestHost.texts(a.findViewById(R.id.layoutMiniPlayer))

    @Test
    fun songTapPlaysAndTheMiniPlayerAndSheetFollowTheControls() {
        start(1)
        assertTrue(Player.isPlaying())
        assertEquals(listOf("Morning", "Ana"), mini())
        fun icon(id: Int) = shadowOf(a.findViewById<ImageView>(id).drawable).createdFromResId
        // In the mini player, imagePrevious carries the pause icon, imagePlay the previous icon
        // and imageShuffle the next icon, which is why later taps on imageShuffle skip forward.
        assertEquals(listOf(R.drawable.ic_baseline_pause_24, R.drawable.ic_previous, R.drawable.ic_next),
            listOf(R.id.imagePrevious, R.id.imagePlay, R.id.imageShuffle).map(::icon))
        val sheet = openSheet()
        assertEquals("Morning", title(sheet))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100))
        // 1100 ms of main-looper time passes one second of playback, shown as 0:01.
        assertEquals("0:01", sheet.findViewById<TextView>(R.id.textCurrentTime).text)

        click(sheet, R.id.imageNext)
        // The queue order is Evening, Morning, Night, so next from Morning gives Night.
        assertEquals("Night", title(sheet))
        assertEquals(listOf("Night", "Cy"), mini())
        click(sheet, R.id.imagePrevious)
        assertEquals("Morning", title(sheet))

        val bar = sheet.findViewById<SeekBar>(R.id.seekbar)
        // The touch starts before the progress changes, as in a real drag; progress 60000 lands at
        // second 60 and playback keeps running.
        shadowOf(bar).onSeekBarChangeListener.run { onStartTrackingTouch(bar); onProgressChanged(bar, 60000, true) }
        TestHost.idle()
        assertEquals(60, Player.position() / 1000)
        assertTrue(Player.isPlaying())

        // Leaving repeat 2 also flips shuffle.
        repeat(3) { click(sheet, R.id.imagePlayMode) }
        assertEquals(0 to 1, Player.repeatMode() to Player.shuffleMode())
        click(sheet, R.id.imageShuffle)
        assertEquals(0, Player.shuffleMode())

        val volume = sheet.findViewById<SeekBar>(R.id.volumeSeekbar)
        shadowOf(volume).onSeekBarChangeListener.onProgressChanged(volume, 3, true)
        assertEquals(3, a.getSystemService(AudioManager::class.java).getStreamVolume(AudioManager.STREAM_MUSIC))

        click(sheet, R.id.imagePlayPause)
        assertFalse(Player.isPlaying())
        click(sheet, R.id.imageIndicator)
        assertNull(sheet())
        assertEquals(R.id.item_play_now, a.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
    }

    @Test
    fun playNowListsTheQueueFollowsTheSongAndADragKeepsThePlayingIndex() {
        start(1)
        tab(R.id.item_play_now)
        val list = rows(R.id.recyclerContent)
        fun marked() = (0 until list.childCount).filter { list.getChildAt(it).findViewById<View>(R.id.imagePlaying).isShown }
        // Three songs are queued, and only row 1, Morning, carries the playing marker.
        assertEquals(3 to listOf(1), list.childCount to marked())
        click(a.window.decorView, R.id.imageShuffle) // the mini player's next
        assertEquals(listOf(2), marked())
        c.pause().stop()
        Player.previous() // while the app is in the background
        c.start().resume()
        TestHost.idle()
        // The list has caught up with the song changed in the background once the activity
        // resumed.
        assertEquals(listOf(1), marked())
        click(a.window.decorView, R.id.imageShuffle)

        val move = ItemMoveCallback(list.adapter as SongAdapter)
        // The queue is Evening, Morning, Night with Night playing at 2. Moving 1 to 2 gives E, N,
        // M with Night at 1. Moving 2 to 1 gives E, M, N with Night at 2, and the last move gives
        // E, N, M again. The playing song stays Night through every move.
        for ((from, to) in listOf(1 to 2, 2 to 1, 2 to 1)) {
            move.onMove(list, list.findViewHolderForAdapterPosition(from)!!, list.findViewHolderForAdapterPosition(to)!!)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            assertEquals("Night", Player.currentSong().title)
        }
        list.getChildAt(0).performClick()
        TestHost.idle()
        // Tapping row 0 sets both the player's index and the marker to 0.
        assertEquals(0 to listOf(0), Player.currentIndex to marked())
    }

    @Test
    fun sheetPlayOnAnEmptyQueuePlaysAllSongsAndPlayedSongsReachTheLibrary() {
        start()
        a.onPlayerRequested()
        TestHost.idle()
        val sheet = sheet()!!.dialog!!.window!!.decorView
        click(sheet, R.id.imagePlayPause) // loads all songs
        // Loading all songs runs in the background, so this waits up to 100 × 20 ms for playback
        // to begin.
        repeat(100) { if (!Player.isPlaying()) Thread.sleep(20).also { TestHost.idle() } }
        assertEquals(3, Player.songs.size)
        assertEquals("Evening", title(sheet))
        click(sheet, R.id.imageNext)

        tab(R.id.item_library)
        // Recent songs are listed latest first: Morning, reached by next, then Evening.
        assertEquals(listOf("Morning", "Ana", "Evening", "Ben"), TestHost.texts(rows(R.id.recyclerContent)))
    }

    @Test
    @Config(shadows = [EqualizerFragmentTest.RangedEqualizer::class])
    fun visualizerAsksForRecordAudioThenCyclesAndBackClosesTheEqualizerFirst() {
        start(0)
        val sheet = openSheet()
        val fragment = sheet()!!
        fun shown(id: Int) = sheet.findViewById<View>(id).isShown
        click(sheet, R.id.imageVisualizer)
        // The first tap only shows a dialog; the visualizer stays hidden until recording audio is
        // granted.
        assertFalse(shown(R.id.viewVisualizer))
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestHost.idle()
        val audio = arrayOf(Manifest.permission.RECORD_AUDIO)
        assertEquals(audio.toList(), shadowOf(a).lastRequestedPermission.requestedPermissions.toList())
        shadowOf(TestHost.app).grantPermissions(*audio)
        // The result is fed straight to the fragment; 0 is PackageManager.PERMISSION_GRANTED.
        fragment.onRequestPermissionsResult(273, audio, intArrayOf(0))
        assertTrue(shown(R.id.waveVisualizer))
        val types = listOf(R.id.waveVisualizer, R.id.ciclieLineVisualizer, R.id.barVisualizer,
            R.id.hifiVisualizer, R.id.blastVisualizer)
        // Each tap moves to the next of the five visualizers and wraps from the last back to the
        // wave, giving 1, 2, 3, 4, 0.
        assertEquals(listOf(1, 2, 3, 4, 0), List(5) { click(sheet, R.id.viewVisualizer); types.indexOfFirst(::shown) })

        click(sheet, R.id.imageEqualizer)
        assertEquals(1, fragment.childFragmentManager.fragments.size)
        fun bands(f: PlayerSheetFragment) = all(f.childFragmentManager.fragments.single().requireView())
        // With the shadow's range of -1500 to 1500 the bars run from 0 to 3000, with 1500 as flat.
        bands(fragment)[2].progress = 2100
        val back = { fragment.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)).also { TestHost.idle() } }
        // The sheet keeps back, and leaves the volume keys to the window.
        assertFalse(fragment.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)))
        back()
        assertEquals(0 to true, fragment.childFragmentManager.fragments.size to (sheet() != null))
        back()
        assertNull(sheet())

        // The levels set stay in force for the next song and show when the equalizer opens again.
        click(a.window.decorView, R.id.imageShuffle)
        click(openSheet(), R.id.imageEqualizer)
        // Bands 0 and 1 stay at the flat 1500 while band 2 keeps 2100, even after the song changed
        // and the sheet was closed and opened again.
        assertEquals(listOf(1500, 1500, 2100), bands(sheet()!!).take(3).map { it.progress })
    }

    /**
     * Collects depth-first, so the bars come out in layout order, which the band indexes above
     * rely on.
     */
    private fun all(v: View): List<SeekBar> = when (v) {
        is SeekBar -> listOf(v)
        is ViewGroup -> (0 until v.childCount).flatMap { all(v.getChildAt(it)) }
        else -> emptyList()
    }
}
