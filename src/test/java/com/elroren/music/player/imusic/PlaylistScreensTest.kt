/*
 * Drives MainActivity under Robolectric through the playlist screens: creating named playlists,
 * filling a playlist from a song picker, playing and removing its songs, adding a song from the
 * Songs tab's long-press menu, and the player sheet's favourite heart. Each test seeds three songs
 * through TestHost and launches the activity. Every action is followed by idling the main looper.
 * Results that load on a background dispatcher are polled with soon. Rows are compared as
 * flattened visible texts. The playlist list always starts with the two fixed rows, so the first
 * stored playlist is row 2.
 */
package com.elroren.music.player.imusic

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.elroren.music.player.imusic.ui.main.MainActivity
import com.elroren.musicplayer.core.service.MusicPlayerManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Playlists, their detail, Add to playlist and the favourites, run from MainActivity. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h800dp")
class PlaylistScreensTest {
    /**
     * Kept so that recreate() can rebuild the activity; the activity getter below reads it again
     * on every use.
     */
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * This is a getter, not a stored value, so after controller.recreate() it yields the new
     * activity and later view lookups use the rebuilt screen.
     */
    private val activity get() = controller.get()
    /**
     * Row 0 opens the create dialog and row 1 opens the favourites, so a created playlist lands at
     * row 2.
     */
    private val fixed = listOf("Add to playlist", "Favorite")

    @Before
    fun start() {
        // Songs get ids 1 to 3 in this order. Morning and Noon share album First. A song row
        // yields two texts, title then artist, for example Evening then Ben.
        TestHost.setUp(Triple("Morning", "Ana", "First"), Triple("Evening", "Ben", "Second"), Triple("Noon", "Cy", "First"))
        controller = TestHost.launch()
    }

    /** Waits for the work on Dispatchers.IO to reach the main looper. */
    private fun <T> soon(expected: T, actual: () -> T) {
        // Up to 200 rounds of idle, compare and 10 ms sleep, roughly two seconds; the final assert
        // then reports the last actual value.
        repeat(200) { TestHost.idle(); if (actual() == expected) return; Thread.sleep(10) }
        assertEquals(expected, actual())
    }

    private fun list(id: Int) = activity.findViewById<RecyclerView>(id)
    /**
     * Visible texts of the list's rows in layout order, with blank texts dropped.
     */
    private fun rows(id: Int) = TestHost.texts(list(id))
    private fun tap(view: View) { view.performClick(); TestHost.idle() }
    private fun tab(item: Int) { activity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = item; TestHost.idle() }
    /**
     * The most recent dialog shown anywhere; create and option rely on the dialog they just opened
     * being the latest one.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    /**
     * Clicks entry i of the latest list dialog. The tests use entry 2, which removes the song in a
     * playlist's menu and opens Add to playlist in the Songs tab's menu.
     */
    private fun option(i: Int) = dialog().listView.let { it.performItemClick(it.getChildAt(i), i, i.toLong()); TestHost.idle() }
    /**
     * The view of the last attached DialogFragment, such as the player sheet or the song picker;
     * last throws if none is attached.
     */
    private fun shownDialog() = activity.supportFragmentManager.fragments.last { it is DialogFragment }.requireView()
    private fun heart() = shownDialog().findViewById<ImageView>(R.id.imageFavorite)
    /**
     * Filled means the drawable was created from ic_favorite; any other drawable counts as empty.
     */
    private fun heartFilled() = shadowOf(heart().drawable).createdFromResId == R.drawable.ic_favorite

    private fun openPlaylists() {
        tab(R.id.item_library)
        tap(activity.findViewById(R.id.rlPlaylist))
        // Waiting for exactly the fixed rows also waits for the list's first load.
        soon(fixed) { rows(R.id.recyclerPlaylist) }
    }

    private fun create(name: String): AlertDialog {
        tap(list(R.id.recyclerPlaylist).getChildAt(0))
        // The name field is found by type through the dialog's decor view, so the first EditText
        // in the tree receives the text.
        return dialog().apply { findEditText(window!!.decorView)!!.setText(name) }
    }

    /**
     * Depth-first search: returns the view itself if it is an EditText, otherwise the first match
     * among its children in order, or null for a leaf.
     */
    private fun findEditText(v: View): EditText? = v as? EditText ?: (v as? android.view.ViewGroup)
        ?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findEditText(g.getChildAt(it)) } }

    @Test
    fun playlistIsCreatedFilledPlayedAndEmptied() {
        openPlaylists()
        tap(list(R.id.recyclerPlaylist).getChildAt(0))
        assertFalse(dialog().getButton(AlertDialog.BUTTON_POSITIVE).isEnabled) // nothing typed yet
        // Cancel closes this dialog so the next create() reads a fresh latest dialog.
        dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // A whitespace-only name keeps Create disabled, just like an empty field.
        val blank = create("  ")
        assertFalse(blank.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled)
        blank.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        create("Road").getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        soon(fixed + "Road") { rows(R.id.recyclerPlaylist) }
        // A second Road is refused with a toast, and the list still holds one Road row.
        create("Road").getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        soon(activity.getString(R.string.message_playlist_existed)) { ShadowToast.getTextOfLatestToast() }
        soon(fixed + "Road") { rows(R.id.recyclerPlaylist) }

        // Row 2 is Road; its detail opens with the empty message shown.
        tap(list(R.id.recyclerPlaylist).getChildAt(2))
        assertEquals(true, activity.findViewById<View>(R.id.textEmpty).isShown)
        tap(activity.findViewById(R.id.textAddMusic))
        // A lambda rather than a value, so each call looks up the dialog shown at that moment.
        val songs = { shownDialog().findViewById<RecyclerView>(R.id.recyclerView) }
        soon(3) { songs().childCount }
        // Picks picker rows 0 and 2, which the result below shows to be Evening and Noon, kept in
        // that order.
        tap(songs().getChildAt(0))
        tap(songs().getChildAt(2))
        tap(shownDialog().findViewById(R.id.buttonConfirm))
        soon(listOf("Evening", "Ben", "Noon", "Cy")) { rows(R.id.recyclerContent) }
        assertFalse(activity.findViewById<View>(R.id.textEmpty).isShown)

        // Row 1 is Noon's title text; tapping it starts Noon.
        tap(list(R.id.recyclerContent).getChildAt(1))
        assertEquals("Noon", MusicPlayerManager.currentSong().title)
        // Long-pressing Evening and choosing entry 2 removes Evening from this playlist.
        list(R.id.recyclerContent).getChildAt(0).performLongClick()
        option(2)
        soon(listOf("Noon", "Cy")) { rows(R.id.recyclerContent) }
        // Recreating checks that the removal was stored, not only held by the old screen.
        controller.recreate()
        soon(listOf("Noon", "Cy")) { rows(R.id.recyclerContent) }
        list(R.id.recyclerContent).getChildAt(0).performLongClick()
        option(2)
        soon(emptyList<String>()) { rows(R.id.recyclerContent) }
        assertTrue(activity.findViewById<View>(R.id.textEmpty).isShown)
    }

    @Test
    fun songLongPressAddsItToAStoredPlaylist() {
        openPlaylists()
        create("Road").getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        soon(fixed + "Road") { rows(R.id.recyclerPlaylist) }
        tab(R.id.item_songs)
        soon(3) { list(R.id.recyclerView).childCount }
        // Child 1 of the Songs list is Morning, the middle title; the result below confirms it.
        list(R.id.recyclerView).getChildAt(1).performLongClick()
        option(2)
        // Only Road is listed, because the fixed rows do not appear in this picker.
        soon(listOf("Road")) { TestHost.texts(shownDialog().findViewById(R.id.recyclerView)) }
        tap(shownDialog().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0))
        tab(R.id.item_library)
        soon(fixed + "Road") { rows(R.id.recyclerPlaylist) }
        tap(list(R.id.recyclerPlaylist).getChildAt(2))
        soon(listOf("Morning", "Ana")) { rows(R.id.recyclerContent) }
    }

    @Test
    fun heartFillsTheFavoritePlaylistAndEmptiesIt() {
        tab(R.id.item_songs)
        // Play all starts Evening, which the favourites later show, and makes the mini player
        // appear.
        tap(activity.findViewById(R.id.playAllButton))
        openPlaylists()
        // Opens the player sheet, the DialogFragment that holds the heart.
        tap(activity.findViewById(R.id.layoutMiniPlayer))
        assertFalse(heartFilled())
        tap(heart())
        soon(true) { heartFilled() }
        closeSheet()
        // Row 1 is Favorite.
        tap(list(R.id.recyclerPlaylist).getChildAt(1))
        soon(listOf("Evening", "Ben")) { rows(R.id.recyclerContent) }
        controller.recreate()
        soon(listOf("Evening", "Ben")) { rows(R.id.recyclerContent) }

        // Replays Evening from the favourites; the sheet shows its heart filled because the song
        // is stored there.
        tap(list(R.id.recyclerContent).getChildAt(0))
        tap(activity.findViewById(R.id.layoutMiniPlayer))
        soon(true) { heartFilled() }
        tap(heart())
        soon(false) { heartFilled() }
        // Emptying the heart also clears the open Favorite list.
        soon(emptyList<String>()) { rows(R.id.recyclerContent) }

        // What the Favorite screen changes reaches the playing song's heart.
        closeSheet()
        // Adds Evening back through the Favorite screen's own picker; the heart then has to follow
        // that change.
        tap(activity.findViewById(R.id.textAddMusic))
        soon(3) { shownDialog().findViewById<RecyclerView>(R.id.recyclerView).childCount }
        tap(shownDialog().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0))
        tap(shownDialog().findViewById(R.id.buttonConfirm))
        soon(listOf("Evening", "Ben")) { rows(R.id.recyclerContent) }
        tap(activity.findViewById(R.id.layoutMiniPlayer))
        assertTrue(heartFilled())
        closeSheet()
        // Removing the song on the Favorite screen must empty the playing song's heart.
        list(R.id.recyclerContent).getChildAt(0).performLongClick()
        option(2)
        soon(emptyList<String>()) { rows(R.id.recyclerContent) }
        tap(activity.findViewById(R.id.layoutMiniPlayer))
        assertFalse(heartFilled())

        // A favourite played again from Library's recently played list shows its heart; a tap empties it.
        tap(heart())
        soon(true) { heartFilled() }
        closeSheet()
        // Two back presses leave the playlist detail and the playlists; the Library's
        // recyclerContent then shows only Evening.
        repeat(2) { activity.onBackPressed(); TestHost.idle() }
        soon(listOf("Evening", "Ben")) { rows(R.id.recyclerContent) }
        tap(list(R.id.recyclerContent).getChildAt(0))
        tap(activity.findViewById(R.id.layoutMiniPlayer))
        assertTrue(heartFilled())
        tap(heart())
        soon(false) { heartFilled() }
    }

    /**
     * Dismisses whichever DialogFragment was attached last, here the player sheet, then idles so
     * the dismissal completes before the next lookup.
     */
    private fun closeSheet() {
        (activity.supportFragmentManager.fragments.last { it is DialogFragment } as DialogFragment).dismiss()
        TestHost.idle()
    }
}
