/*
 * Checks PlaylistRepository directly: the naming rules for new playlists, ordered single
 * membership of songs, and the favourite toggle. createPlaylist returns -1 for a refused name. The
 * favourites live under FAVORITE_ID, apart from the stored playlists that getAllPlaylists lists.
 */
package com.musicplayer.core.data.local.repository

import com.elroren.musicplayer.core.data.model.Song
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlaylistRepositoryTest {
    private val repository = PlaylistRepository(RuntimeEnvironment.getApplication())
    private val a = Song(1, "A", "Ann", "X", 10, 1000, "/a.mp3")
    private val b = Song(2, "B", "", "Y", 20, 2000, "/b.mp3")

    @Test
    fun createRefusesBlankAndTakenNames() {
        val id = repository.createPlaylist("Road")
        assertTrue(id > 0)
        // A taken name returns -1, and so does a whitespace-only one.
        assertEquals(-1L, repository.createPlaylist("Road"))
        assertEquals(-1L, repository.createPlaylist("  "))
        assertEquals(listOf("Road"), repository.getAllPlaylists().map { it.name })
        // An id past the only playlist returns null.
        assertNull(repository.getPlaylist(id + 1))
    }

    @Test
    fun songsAreAddedOnceInOrderAndRemoved() {
        val id = repository.createPlaylist("Road")
        repository.addSongs(id, listOf(b, a))
        // a is already present, so the second add is ignored and the order stays b, a.
        repository.addSongs(id, listOf(a))
        assertEquals(listOf(b, a), repository.getSongs(id))
        repository.removeSong(id, b)
        // Re-adding b after its removal appends it at the end.
        repository.addSongs(id, listOf(b))
        assertEquals(listOf(a, b), repository.getPlaylist(id)!!.songs)
        assertEquals(listOf("Road"), repository.getAllPlaylists().map { it.name })
    }

    @Test
    fun favouriteTogglesOnAndOff() {
        assertTrue(repository.toggleFavorite(a))
        assertTrue(repository.isFavorite(1))
        assertEquals(listOf(a), repository.getSongs(PlaylistRepository.FAVORITE_ID))
        // The favourites are never among the listed playlists.
        assertTrue(repository.getAllPlaylists().isEmpty())
        assertFalse(repository.toggleFavorite(a))
        assertFalse(repository.isFavorite(1))
        // After toggling off, the passed Song reports not favourite.
        assertFalse(a.isFavorite)
    }
}
