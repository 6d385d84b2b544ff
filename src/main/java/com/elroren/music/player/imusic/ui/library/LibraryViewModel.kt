/*
 * Loads play history for the library screen. loadRecentSongs asks HistoryRepository.getRecent for
 * 5 entries on the IO dispatcher, converts them with toSongs and publishes the result through
 * historyLiveData.
 */
package com.elroren.music.player.imusic.ui.library

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elroren.musicplayer.core.data.model.Song
import common.music.player.data.repository.history.HistoryRepository
import common.music.player.data.toSongs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LibraryViewModel(
    private val historyRepository: HistoryRepository
) : ViewModel() {
    val historyLiveData = MutableLiveData<List<Song>>()

    fun loadRecentSongs() {
        viewModelScope.launch(Dispatchers.IO) {
            // Uses postValue because this runs off the main thread, where setValue is not allowed.
            historyLiveData.postValue(toSongs(historyRepository.getRecent(5)))
        }
    }
}
