/*
 * Walks the Songs, Library and Search tabs of a launched MainActivity over three songs, one with
 * an empty artist. It checks what each screen lists and what a tap plays. The helpers search only
 * under the container view. shown finds the one visible view with an id, tapRow and click act and
 * then idle, screen reads the texts, and queue and playing read MusicPlayerManager.
 */
package com.elroren.music.player.imusic

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.elroren.music.player.imusic.listfragment.ListFragment
import com.elroren.music.player.imusic.playlist.PlaylistFragment
import com.elroren.music.player.imusic.ui.dialog.AddToPlaylistDialog
import com.elroren.music.player.imusic.ui.main.MainActivity
import com.elroren.music.player.imusic.utils.UiUtils
import com.elroren.musicplayer.core.data.model.Song
import com.elroren.musicplayer.core.service.MusicPlayerManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog

/** The Songs, Library and Search tabs run from MainActivity; the ad stand-ins answer no fill. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h800dp")
class LibraryScreensTest {
    private lateinit var a: MainActivity

    private fun start() {
        TestHost.setUp(Triple("Morning", "Ana", "First"), Triple("Evening", "Ben", "Second"), Triple("Night", "", "First"))
        a = TestHost.launch().get()
    }

    private fun tab(id: Int) {
        a.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = id
        TestHost.idle()
    }

    private fun shown(id: Int): View {
        val found = ArrayList<View>()
        fun walk(v: View) {
            // isShown filters out views of screens that stay attached but hidden; single then
            // fails if no match or more than one remains.
            if (v.id == id && v.isShown) found.add(v)
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(a.findViewById(R.id.container))
        return found.single()
    }

    /**
     * getChildAt counts laid-out rows, which match adapter positions only while the list sits
     * unscrolled; the screen size in the Config keeps these short lists fully laid out.
     */
    private fun tapRow(list: Int, row: Int) {
        (shown(list) as RecyclerView).getChildAt(row).performClick()
        TestHost.idle()
    }

    private fun click(id: Int) {
        shown(id).performClick()
        TestHost.idle()
    }

    private fun screen() = TestHost.texts(a.findViewById(R.id.container))
    private fun queue() = MusicPlayerManager.songs.map { it.title }
    /**
     * Null when nothing plays, so an assertion on it also checks that playback started.
     */
    private fun playing() = MusicPlayerManager.currentSong().title.takeIf { MusicPlayerManager.isPlaying() }

    @Test
    fun songsTabListsTheStoreAndEachButtonPlays() {
        start()
        tab(R.id.item_songs)
        // Rows are sorted by title, and Night, whose artist is empty, shows no artist line.
        assertEquals(listOf("Play all", "Shuffle", "Evening", "Ben", "Morning", "Ana", "Night"), screen())

        tapRow(R.id.recyclerView, 1) // full_player answers no fill: the tap still plays
        assertEquals("Morning", playing())
        // Tapping a row queues the whole list in screen order and plays the tapped song.
        assertEquals(listOf("Evening", "Morning", "Night"), queue())

        click(R.id.playAllButton)
        assertEquals("Evening", playing())
        click(R.id.shuffleButton)
        // Shuffle leaves the queue in list order; only the song it starts is open, hence the
        // membership check.
        assertEquals(listOf("Evening", "Morning", "Night"), queue())
        assertTrue(playing() in queue())

        (shown(R.id.recyclerView) as RecyclerView).getChildAt(2).performLongClick()
        // Item 2 of the row's long-press menu opens AddToPlaylistDialog, which carries the pressed
        // song under EXTRA_SONG.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2)
        TestHost.idle()
        val dialog = a.supportFragmentManager.fragments.filterIsInstance<AddToPlaylistDialog>().single()
        assertEquals("Night", (dialog.requireArguments().getSerializable("EXTRA_SONG") as Song).title)

        // The song list of ListFragment(1) lists and plays them too.
        a.pushFragment(ListFragment.newInstance(1), UiUtils.defaultAnimation())
        TestHost.idle()
        assertEquals(listOf("Back", "Evening", "Ben", "Morning", "Ana", "Night"), screen())
        tapRow(R.id.recyclerContent, 2)
        assertEquals("Night", playing())
    }

    @Test
    fun libraryShowsRecentSongsAndOpensAlbumsArtistsAndTheirSongs() {
        start()
        tab(R.id.item_songs)
        tapRow(R.id.recyclerView, 2)
        tapRow(R.id.recyclerView, 0)
        tab(R.id.item_library)
        repeat(100) { if ("Night" !in screen()) { Thread.sleep(20); TestHost.idle() } } // history loads on IO
        // Recently played lists the latest first: Evening was tapped after Night.
        assertEquals(listOf("Library", "Songs", "Playlists", "Artists", "Albums", "Recently played",
            "Evening", "Ben", "Night"), screen())
        tapRow(R.id.recyclerContent, 1)
        assertEquals("Night", playing())
        // Tapping a recent song queues the recent list, not the whole store.
        assertEquals(listOf("Evening", "Night"), queue())

        click(R.id.rlAlbum)
        // Albums are listed with their artist: First, by Ana, holds Morning and Night.
        assertEquals(listOf("Back", "First", "Ana", "Second", "Ben"), screen())
        tapRow(R.id.recyclerContent, 0)
        assertEquals(listOf("Back", "First", "Morning", "Ana", "Night"), screen())
        tapRow(R.id.recyclerContent, 1)
        assertEquals("Night", playing())
        // Playing from an album queues only that album's songs.
        assertEquals(listOf("Morning", "Night"), queue())
        click(R.id.buttonBack)
        assertEquals(listOf("Back", "First", "Ana", "Second", "Ben"), screen())
        click(R.id.buttonBack)

        click(R.id.rlArtist)
        // Night's empty artist is grouped as "<unknown>", which sorts first; each artist has one
        // song.
        assertEquals(listOf("Back", "<unknown>", "1 songs", "Ana", "1 songs", "Ben", "1 songs"), screen())
        tapRow(R.id.recyclerContent, 0)
        assertEquals(listOf("Back", "<unknown>", "Night"), screen())
        a.onBackPressed(); TestHost.idle()
        a.onBackPressed(); TestHost.idle()

        click(R.id.rlPlaylist)
        assertEquals(1, a.supportFragmentManager.fragments.filterIsInstance<PlaylistFragment>().count { it.isVisible })
        a.onBackPressed(); TestHost.idle()
        click(R.id.rlSongs)
        assertEquals(R.id.item_songs, a.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
    }

    @Test
    fun searchListsTheSongsWhoseTitleOrArtistHoldsTheText() {
        start()
        tab(R.id.item_search)
        val edit = shown(R.id.editSearch) as EditText
        edit.setText("EVEN"); TestHost.idle()
        // The match ignores case: "EVEN" finds Evening.
        assertEquals(listOf("Search", "EVEN", "Songs", "Evening", "Ben"), screen())
        edit.setText("an"); TestHost.idle()
        assertEquals(listOf("Search", "an", "Songs", "Morning", "Ana"), screen())
        // Row 0 is the Songs heading, so the single match sits at row 1.
        tapRow(R.id.recyclerContent, 1)
        assertEquals("Morning", playing())
        edit.setText("  "); TestHost.idle()
        // A blank query lists nothing, not every song.
        assertEquals(listOf("Search"), screen())
    }
}
