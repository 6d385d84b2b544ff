/*
 * Shows the song list from a ListViewModel shared with the host activity and starts playback from
 * it. initListeners loads songs only when permissions are held. initData observes the list, builds
 * a new adapter for each emission and wires the Play All and Shuffle buttons. Both row taps and
 * the buttons pass the whole list and a start index to MusicPlayerManager.play. onMetaChanged
 * redraws the rows of whatever adapter is currently set.
 */
package com.elroren.music.player.imusic.songs

import androidx.recyclerview.widget.LinearLayoutManager
import com.elroren.music.player.imusic.R
import com.elroren.music.player.imusic.binding.FragmentSongsBinding
import com.elroren.music.player.imusic.ui.base.ServiceAwareFragment
import com.elroren.music.player.imusic.ui.dialog.AddToPlaylistDialog
import com.elroren.music.player.imusic.listfragment.ListViewModel
import com.elroren.music.player.imusic.listfragment.SongActionListener
import com.elroren.music.player.imusic.listfragment.SongAdapter
import com.elroren.music.player.imusic.ui.main.MainActivity
import com.elroren.musicplayer.core.data.model.Song
import com.elroren.musicplayer.core.service.MusicPlayerManager
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pub.devrel.easypermissions.EasyPermissions
import java.util.Random

/**
 * Songs Fragment
 * Lists the songs and plays them in order or shuffled
 */
class SongsFragment :
    ServiceAwareFragment<FragmentSongsBinding>() {

    // Shared with the host activity
    private val listViewModel: ListViewModel by sharedViewModel()

    override fun getLayoutId(): Int = R.layout.fragment_songs

    override fun onResume() {
        super.onResume()
        setPlayingState(true)
    }

    override fun initListeners() {
        // Load songs
        // Loading starts only when every permission in MainActivity.PERMISSIONS is granted;
        // otherwise this call starts no load.
        if (EasyPermissions.hasPermissions(
                requireActivity(),
                *MainActivity.getPermissions()
            )
        ) {
            listViewModel.loadSongs()
        }
    }

    override fun initData() {
        // Observe songs data
        listViewModel.songsData.observe(viewLifecycleOwner) { resource ->
            val adapter = SongAdapter(
                songs = resource.data.toMutableList(),
                listener = object : SongActionListener {
                    override fun onSongSelected(song: Song) {
                        (activity as? MainActivity)?.showFullPlayerWithCallback {
                            // indexOf gives the first equal entry, so if a song appears twice the
                            // first copy plays; tapping the third of four distinct songs passes
                            // index 2. The call runs inside the callback given to
                            // showFullPlayerWithCallback, and nothing plays when the host is not a
                            // MainActivity.
                            MusicPlayerManager.play(resource.data, resource.data.indexOf(song), true)
                        }
                    }
                    override fun onAddToPlaylist(song: Song) {
                        AddToPlaylistDialog.newInstance(song).show(parentFragmentManager, null)
                    }
                },
                selectable = false
            )
            // Each emission installs a fresh SongAdapter over a mutable copy of the data and a new
            // LinearLayoutManager. The old ones are replaced, not updated.
            with(binding.recyclerView) {
                layoutManager = LinearLayoutManager(activity)
                setAdapter(adapter)
            }
        }

        // Play All button
        binding.playAllButton.setOnClickListener {
            // Any exception from reading the list or starting playback is caught and printed, so
            // the tap has no further effect.
            try {
                listViewModel.songsData.value?.let { resource ->
                    if (resource.data.isNotEmpty()) {
                        MusicPlayerManager.play(resource.data, 0, true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // Shuffle button
        binding.shuffleButton.setOnClickListener {
            try {
                listViewModel.songsData.value?.let { resource ->
                    if (resource.data.isNotEmpty()) {
                        // The isNotEmpty guard matters because nextInt needs a positive bound.
                        // With 5 songs, the start index falls between 0 and 4.
                        val randomIndex = Random().nextInt(resource.data.size)
                        MusicPlayerManager.play(resource.data, randomIndex, true)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Redraws every row rather than one item. Before initData sets an adapter, the type check
     * fails and nothing is refreshed.
     */
    override fun onMetaChanged() {
        val adapter = binding.recyclerView.adapter
        if (adapter is SongAdapter) {
            adapter.notifyDataSetChanged()
        }
    }

    companion object {
        fun newInstance(): SongsFragment {
            return SongsFragment()
        }
    }
}
