/*
 * Keeps main-player screen state: a visualizer on/off flag, a visualizer index that only
 * nextVisualizer may change, and a songs LiveData that loadSongs fills from the repository.
 */
package com.elroren.music.player.imusic.mainplayer

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elroren.music.player.imusic.Resource
import com.elroren.musicplayer.core.data.model.Song
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.elroren.musicplayer.core.data.repository.SongRepository

class MainPlayerViewModel(
    val songRepository: SongRepository
): ViewModel() {
    companion object {
        private const val VISUALIZER_TYPES = 5
    }

    var visualizerOn: Boolean = false
    var visualizerType: Int = 0
        private set
    val songs = MutableLiveData<Resource<List<Song>>>()

    fun nextVisualizer() {
        // Cycles through 0 to 4 and wraps, e.g. 4 goes to 0 because VISUALIZER_TYPES is 5.
        visualizerType = (visualizerType + 1) % VISUALIZER_TYPES
    }

     fun loadSongs() {
        viewModelScope.launch(Dispatchers.IO) {
            // postValue is used rather than setValue because this coroutine runs on
            // Dispatchers.IO, and the list reaches observers on the main thread.
            songs.postValue(Resource(songRepository.getSongs()))
        }
    }

}
