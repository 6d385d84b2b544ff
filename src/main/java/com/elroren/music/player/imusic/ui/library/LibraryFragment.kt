/*
 * Builds the library screen: a two-column grid of recently played songs, plus rows that open the
 * songs tab, album list, artist list and playlists in the host MainActivity. initListeners
 * observes the shared view model's history list, rebuilds the grid on each emission, then asks for
 * the recent songs to load. Tapping a song plays the whole history list, starting at that song.
 */
package com.elroren.music.player.imusic.ui.library

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.elroren.music.player.imusic.R
import com.elroren.music.player.imusic.binding.LibraryBinding
import com.elroren.music.player.imusic.listfragment.ListFragment
import com.elroren.music.player.imusic.playlist.PlaylistFragment
import com.elroren.music.player.imusic.ui.base.BaseFragment
import com.elroren.music.player.imusic.ui.main.MainActivity
import com.elroren.music.player.imusic.utils.UiUtils
import com.elroren.musicplayer.core.data.model.Song
import com.elroren.musicplayer.core.service.MusicPlayerManager
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LibraryFragment : BaseFragment<LibraryBinding>(), SongClickListener {

    // Shared with the hosting activity
    private val libraryViewModel: LibraryViewModel by sharedViewModel()

    private fun updateSongs(songs: List<Song>) {
        val adapter = SongListAdapter(songs, this)
        // Creates a new layout manager and adapter on every history emission instead of updating
        // the existing adapter.
        binding.recyclerContent.layoutManager = GridLayoutManager(activity, 2)
        binding.recyclerContent.adapter = adapter
    }

    override fun onSongClick(song: Song) {
        try {
            // Falls back to a one-song list when no history has arrived yet. indexOf picks the
            // start, so tapping the third of five recent songs starts playback at index 2.
            val songs = libraryViewModel.historyLiveData.value ?: listOf(song)
            MusicPlayerManager.play(songs, songs.indexOf(song), true)
        } catch (e: Exception) {
            // Any exception from play is only printed, and the tap has no other effect.
            e.printStackTrace()
        }
    }

    override fun getLayoutId(): Int = R.layout.fragment_library

    override fun onResume() {
        super.onResume()
        setPlayingState(true)
    }

    override fun initListeners() {
        libraryViewModel.historyLiveData.observe(viewLifecycleOwner, Observer {
            updateSongs(it)
        })
        libraryViewModel.loadRecentSongs()
    }

    override fun initData() {
        // The safe cast turns each tap into a no-op when the host is not MainActivity.
        binding.rlSongs.setOnClickListener {
            (activity as? MainActivity)?.openSongsTab()
        }
        binding.rlAlbum.setOnClickListener {
            // Album list
            (activity as? MainActivity)?.pushFragment(ListFragment.newInstance(2), UiUtils.defaultAnimation())
        }
        binding.rlArtist.setOnClickListener {
            // Artist list
            (activity as? MainActivity)?.pushFragment(ListFragment.newInstance(3), UiUtils.defaultAnimation())
        }
        binding.rlPlaylist.setOnClickListener {
            (activity as? MainActivity)?.pushFragment(PlaylistFragment.newInstance(), UiUtils.defaultAnimation())
        }
    }

    companion object {
        fun newInstance(): LibraryFragment {
            return LibraryFragment()
        }
    }
}
