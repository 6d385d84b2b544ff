/*
 * Loads and creates playlists on the IO dispatcher and publishes the results through the two
 * LiveData fields with postValue, because the work runs off the main thread. Observers read
 * playlistsLiveData for the full list and createdPlaylistLiveData for the result of each create
 * call.
 */
package com.elroren.music.player.imusic.playlist

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.musicplayer.core.data.local.repository.PlaylistRepository
import com.elroren.music.player.imusic.Resource
import com.elroren.musicplayer.core.data.model.Playlist
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlaylistViewModel(private val playlistRepository: PlaylistRepository) : ViewModel() {
    val playlistsLiveData = MutableLiveData<Resource<List<Playlist>>>()
    val createdPlaylistLiveData = MutableLiveData<Resource<Playlist>>()

    fun createPlaylist(name: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val playlistId = playlistRepository.createPlaylist(name)
            // An id of zero or below is posted as Playlist.empty() rather than as a named
            // playlist, so observers get a value on both outcomes.
            if (playlistId > 0) {
                createdPlaylistLiveData.postValue(Resource(Playlist(playlistId, name)))
            } else {
                createdPlaylistLiveData.postValue(Resource(Playlist.empty()))
            }
        }
    }

    fun loadPlaylists() {
        viewModelScope.launch(Dispatchers.IO) {
            val list = mutableListOf<Playlist>()
            // The list always starts with the fixed entry of id 111 and then the favorite entry
            // with its songs, followed by the stored playlists in repository order.
            list.add(Playlist(111, "Add to playlist"))
            list.add(Playlist(PlaylistRepository.FAVORITE_ID, "Favorite", playlistRepository.getSongs(PlaylistRepository.FAVORITE_ID)))
            list.addAll(playlistRepository.getAllPlaylists())
            playlistsLiveData.postValue(Resource(list))
        }
    }
}
