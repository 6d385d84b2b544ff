/*
 * Shows a titled song list taken from the DetailItem in the activity-shared DetailViewModel, with
 * a back button and per-song play and add-to-playlist actions. initData binds the list once and
 * then observes MainViewModel.favoriteSongs. Only when the item is the favourites playlist does
 * each update rebind the list and store it back into the item. Selecting a song opens the full
 * player on MainActivity, and the callback then plays the bound list starting from that song.
 */
package com.elroren.music.player.imusic.ui.detail

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import com.elroren.music.player.imusic.R
import com.elroren.music.player.imusic.Resource
import com.elroren.music.player.imusic.binding.ActionListBinding
import com.elroren.music.player.imusic.ui.dialog.AddToPlaylistDialog
import com.elroren.music.player.imusic.listfragment.SongActionListener
import com.elroren.music.player.imusic.listfragment.SongAdapter
import com.elroren.music.player.imusic.ui.base.BaseFragment
import com.elroren.music.player.imusic.ui.main.MainActivity
import com.elroren.musicplayer.core.data.model.Song
import com.elroren.musicplayer.core.service.MusicPlayerManager
import com.musicplayer.core.data.local.repository.PlaylistRepository
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DetailFragment : BaseFragment<ActionListBinding>() {

    private var isPlaylist = false

    private val detailViewModel: DetailViewModel by sharedViewModel()


    companion object {
        // The flag is read back in initData and passed on to SongAdapter.
        fun newInstance(isPlaylist: Boolean): DetailFragment {
            return DetailFragment().apply {
                arguments = bundleOf(
                    "EXTRA_PLAYLIST_DETAIL" to isPlaylist
                )
            }
        }
    }

    override fun getLayoutId() = R.layout.fragment_detail

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    override fun initListeners() {
    }

    private fun onSongsChanged(resource: Resource<List<Song>>) {
        // A null detail gives a null id, which matches no branch, so the update is ignored.
        val playlistId = detailViewModel.detail?.playlistId
        // Only the favourites (FAVORITE_ID) follow live song updates; other ids keep the list bound
        // in initData.
        when (playlistId) {
            PlaylistRepository.FAVORITE_ID -> {
                bindSongList(resource.data)
                // Storing the data keeps detail.songs equal to the shown list, so a later
                // onCreateView rebinds from the latest favourites.
                detailViewModel.detail?.songs = resource.data
            }
        }
    }

    private fun bindSongList(songs: List<Song>) {
        // The click handler captures this exact list, so indexOf finds the song's position in what
        // was bound; if a song appears twice, the first position wins.
        val adapter = SongAdapter(songs.toMutableList(), object : SongActionListener {
            override fun onSongSelected(song: Song) {
                val host = activity
                // Under any host other than MainActivity, selecting a song does nothing.
                if(host is MainActivity) {
                    host.showFullPlayerWithCallback {
                        MusicPlayerManager.play(songs, songs.indexOf(song), true)
                    }
                }
            }

            override fun onAddToPlaylist(song: Song) {
                // Opens the Add to playlist dialog
                AddToPlaylistDialog.newInstance(song).show(parentFragmentManager, null)
            }
        }, isPlaylist)
        binding.recyclerContent.setAdapter(adapter)
    }

    override fun initData() {
        // Falls back to false when arguments or the key are missing.
        isPlaylist = arguments?.getBoolean("EXTRA_PLAYLIST_DETAIL") ?: false
        // With no DetailItem set, the title and list are not bound and no back listener or
        // observer is registered.
        detailViewModel.detail?.let {
            binding.textTitle.text = it.title
            bindSongList(it.songs)
            binding.buttonBack.setOnClickListener(this::onBackClicked)
            // Tied to viewLifecycleOwner, so the observer is dropped when the view is destroyed
            // and registered again on the next onCreateView.
            viewModel.favoriteSongs.observe(viewLifecycleOwner, Observer {
                onSongsChanged(it)
            })
        }
    }
}
