/*
 * Loads the songs, albums, artists and genres from their repositories and publishes each one as a
 * Resource in its own LiveData. Every load call launches a coroutine in viewModelScope on the main
 * dispatcher, gets the repository result and assigns it. These coroutines are cancelled when the
 * view model is cleared. The four loads are independent of one another, and calling one twice
 * launches two coroutines, so the last one to finish sets the value.
 */
package com.elroren.music.player.imusic.listfragment

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elroren.music.player.imusic.Resource
import com.elroren.musicplayer.core.data.model.Album
import com.elroren.musicplayer.core.data.model.Artist
import com.elroren.musicplayer.core.data.model.Genre
import com.elroren.musicplayer.core.data.model.Song
import com.elroren.musicplayer.core.data.repository.AlbumRepository
import com.elroren.musicplayer.core.data.repository.ArtistRepository
import com.elroren.musicplayer.core.data.repository.GenreRepository
import com.elroren.musicplayer.core.data.repository.SongRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ListViewModel(
    private val songRepository: SongRepository,
    private val albumRepository: AlbumRepository,
    private val artistRepository: ArtistRepository,
    private val genreRepository: GenreRepository
) : ViewModel() {

    private val songsLiveData = MutableLiveData<Resource<List<Song>>>()
    /**
     * The getter returns the mutable object itself, so callers observe the same instance the loads
     * write to.
     */
    val songsData get() = songsLiveData
    private val albumsLiveData = MutableLiveData<Resource<List<Album>>>()
    val albumsData get() = albumsLiveData
    private val artistsLiveData = MutableLiveData<Resource<List<Artist>>>()
    val artistsData get() = artistsLiveData
    private val genresLiveData = MutableLiveData<Resource<List<Genre>>>()
    val genresData get() = genresLiveData

    fun loadAlbums() {
        // LiveData.value may only be set on the main thread, and launching on Dispatchers.Main
        // ensures that.
        viewModelScope.launch(Dispatchers.Main) {
            albumsLiveData.value = Resource(albumRepository.getAlbums())
        }
    }

    fun loadArtists() {
        viewModelScope.launch(Dispatchers.Main) {
            artistsLiveData.value = Resource(artistRepository.getArtists())
        }
    }

    fun loadGenres() {
        viewModelScope.launch(Dispatchers.Main) {
            genresLiveData.value = Resource(genreRepository.getGenres())
        }
    }

    fun loadSongs() {
        viewModelScope.launch(Dispatchers.Main) {
            songsLiveData.value = Resource(songRepository.getSongs())
        }
    }

}
