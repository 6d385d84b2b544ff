/*
 * Holds UI state shared across screens and runs playlist changes on the IO dispatcher. Results are
 * reported through LiveData with postValue because the work runs off the main thread. Each change
 * ends in postPlaylist, which rereads the playlist and posts it to playlistUpdated. For the
 * favourites playlist, it first refreshes the playing song's favourite flag.
 */
package com.elroren.music.player.imusic.ui.main

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elroren.music.player.imusic.Resource
import com.elroren.musicplayer.core.data.model.Playlist
import com.elroren.musicplayer.core.data.model.Song
import com.elroren.musicplayer.core.service.MusicPlayerManager
import com.musicplayer.core.data.local.repository.PlaylistRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Shared by MainActivity and its screens: the tab, the permission grant, the player sheet's
 * visibility, and the playlist and favourite changes the screens follow.
 */
class MainViewModel(private val playlistRepository: PlaylistRepository) : ViewModel() {
    var currentTab = 0
    var currentSong: Song? = null
    val bottomNavVisible = MutableLiveData(true)
    val permissionGranted = MutableLiveData<Resource<Boolean>>()
    val playingState = ObservableBoolean(false)
    val playlistUpdated = MutableLiveData<Resource<Playlist>>()
    val songRemoved = MutableLiveData<Resource<Song>>()
    /** The favourite songs, posted after each toggle. */
    val favoriteSongs = MutableLiveData<Resource<List<Song>>>()
    /**
     * Kept private so only this class posts to it; screens observe it through favoriteEvent.
     */
    private val favorite = MutableLiveData<Resource<Boolean>>()
    private var playerVisible = false

    fun favoriteEvent(): LiveData<Resource<Boolean>> = favorite

    fun setPlayerVisible(visible: Boolean) {
        playerVisible = visible
    }

    /**
     * True until setPlayerVisible(true) is called, and again after setPlayerVisible(false).
     */
    fun shouldShowPlayer() = !playerVisible

    fun onFavoriteToggled(song: Song) {
        viewModelScope.launch(Dispatchers.IO) {
            // toggleFavorite's result becomes the song's flag, so the posted event and the
            // favourites list both reflect the stored state.
            song.isFavorite = playlistRepository.toggleFavorite(song)
            favorite.postValue(Resource(song.isFavorite))
            favoriteSongs.postValue(Resource(playlistRepository.getSongs(PlaylistRepository.FAVORITE_ID)))
            postPlaylist(PlaylistRepository.FAVORITE_ID)
        }
    }

    fun removeSongFromPlaylist(playlistId: Long, song: Song) {
        viewModelScope.launch(Dispatchers.IO) {
            playlistRepository.removeSong(playlistId, song)
            // Posted after removeSong returns, so observers see the removal only once it is
            // stored.
            songRemoved.postValue(Resource(song))
            postPlaylist(playlistId)
        }
    }

    fun addSongsToPlaylist(playlist: Playlist, songs: List<Song>) {
        viewModelScope.launch(Dispatchers.IO) {
            playlistRepository.addSongs(playlist.id, songs)
            postPlaylist(playlist.id)
        }
    }

    /** The playlist as stored now, for the screens that show it; the playing song follows the favourites. */
    private fun postPlaylist(playlistId: Long) {
        if (playlistId == PlaylistRepository.FAVORITE_ID) {
            // Keeps the playing song's flag in line with storage after a favourite change.
            MusicPlayerManager.currentSong().let { it.isFavorite = playlistRepository.isFavorite(it.id) }
        }
        // Nothing is posted when getPlaylist returns null.
        playlistRepository.getPlaylist(playlistId)?.let { playlistUpdated.postValue(Resource(it)) }
    }
}
