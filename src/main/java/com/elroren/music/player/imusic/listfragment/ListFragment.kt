/*
 * Shows one library list chosen by an integer type from the fragment arguments: the list is loaded
 * through the shared ListViewModel and bound to a RecyclerView. initData reads the type and
 * observes the four list streams plus the base class's permissionGranted stream. initListeners
 * starts a load only when the permissions are held, and a granted permission result calls it
 * again. initData must run first, or listType is still 0 and nothing loads. Picking an album or
 * artist passes its songs to a pushed DetailFragment through DetailViewModel, while picking a song
 * starts playback once the full player is shown.
 */
package com.elroren.music.player.imusic.listfragment

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.elroren.music.player.imusic.R
import com.elroren.music.player.imusic.Resource
import com.elroren.music.player.imusic.binding.ContentListBinding
import com.elroren.music.player.imusic.ui.base.ServiceAwareFragment
import com.elroren.music.player.imusic.ui.detail.DetailFragment
import com.elroren.music.player.imusic.ui.detail.DetailItem
import com.elroren.music.player.imusic.ui.detail.DetailViewModel
import com.elroren.music.player.imusic.ui.dialog.AddToPlaylistDialog
import com.elroren.music.player.imusic.ui.main.MainActivity
import com.elroren.music.player.imusic.utils.UiUtils
import com.elroren.musicplayer.core.data.model.Album
import com.elroren.musicplayer.core.data.model.Artist
import com.elroren.musicplayer.core.data.model.Genre
import com.elroren.musicplayer.core.data.model.Song
import com.elroren.musicplayer.core.service.MusicPlayerManager
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pub.devrel.easypermissions.EasyPermissions

/**
 * Shows one of four lists, chosen by the list type passed to newInstance: 1 songs, 2 albums, 3
 * artists, 4 genres.
 */
class ListFragment : ServiceAwareFragment<ContentListBinding>() {
    /**
     * Koin scopes this to the host activity, so every ListFragment in that activity observes the
     * same four streams; this is why each bind method checks listType first.
     */
    private val listViewModel: ListViewModel by sharedViewModel()
    /**
     * showSongsList writes the selected item here; because the instance is scoped to the activity,
     * the pushed DetailFragment can reach the same object.
     */
    private val detailViewModel: DetailViewModel by sharedViewModel()
    // 1 = songs, 2 = albums, 3 = artists, 4 = genres
    private var listType: Int? = 0

    companion object {
        /**
         * The type is stored under the key that initData reads back, so the two keys must stay
         * equal; arguments are also kept when the system recreates the fragment.
         */
        fun newInstance(listType: Int): ListFragment {
            val fragment = ListFragment()
            fragment.arguments = bundleOf("EXTRA_STATE" to listType)
            return fragment
        }
    }

    /**
     * The detail is assigned before the push, so it is already in place when DetailFragment is
     * created.
     */
    private fun showSongsList(title: String, songs: List<Song>) {
        detailViewModel.detail = DetailItem(title, songs)
        (activity as? MainActivity)?.pushFragment(
            DetailFragment.newInstance(false),
            UiUtils.defaultAnimation()
        )
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    /**
     * Each new value builds a fresh adapter rather than updating the old one; false is passed as
     * the selectable flag.
     */
    private fun bindSongs(resource: Resource<List<Song>>) {
        if (listType != 1) {
            // Not asking for song list
            return
        }
        val adapter = SongAdapter(resource.data, object : SongActionListener {
            override fun onSongSelected(song: Song) {
                (activity as? MainActivity)?.showFullPlayerWithCallback {
                    // The whole list is queued starting at the tapped song: tapping the third song
                    // gives index 2. indexOf returns the first equal match, so a duplicate song
                    // starts at its first copy.
                    MusicPlayerManager.play(resource.data, resource.data.indexOf(song), true)
                }
            }

            override fun onAddToPlaylist(song: Song) {
                // The parent fragment manager hosts the dialog, so its life is not tied to this
                // fragment's child manager.
                AddToPlaylistDialog.newInstance(song).show(parentFragmentManager, null)
            }
        }, false)
        binding.recyclerContent.layoutManager = LinearLayoutManager(activity)
        binding.recyclerContent.adapter = adapter
    }

    private fun bindAlbums(resource: Resource<List<Album>>) {
        if (listType != 2) {
            // Not asking for album list
            return
        }
        val adapter = AlbumAdapter(
            resource.data
        ) { album ->
            // Open album song list
            showSongsList(album.name, album.songs)
        }
        // Albums use a two-column grid, while songs and artists use a single column.
        binding.recyclerContent.layoutManager = GridLayoutManager(activity, 2)
        binding.recyclerContent.adapter = adapter
    }

    private fun bindArtists(resource: Resource<List<Artist>>) {
        if (listType != 3) {
            // Not asking for artist list
            return
        }
        val adapter = ArtistAdapter(
            resource.data
        ) { artist ->
            // Open artist song list
            showSongsList(artist.name, artist.songs)
        }
        binding.recyclerContent.layoutManager = LinearLayoutManager(activity)
        binding.recyclerContent.adapter = adapter
    }

    private fun onGenresChanged(resource: Resource<List<Genre>>) {
        if (listType != 4) {
            // Not asking for genre list
            return
        }
    }

    /**
     * A false result leaves the list empty; a true one retries the load that initListeners skipped
     * without permission.
     */
    private fun onPermissionResult(resource: Resource<Boolean>) {
        if (resource.data) {
            initListeners()
        }
    }

    /**
     * A song row's playing icon is decided in SongViewHolder.bind, so the song list is rebound
     * when the track changes; other list types show no such icon.
     */
    override fun onMetaChanged() {
        // Only the song list needs refreshing
        if (listType == 1) {
            val adapter = binding.recyclerContent.adapter
            if (adapter is SongAdapter) {
                adapter.notifyDataSetChanged()
            }
        }
    }

    override fun initListeners() {
        // Checking for permission
        if (EasyPermissions.hasPermissions(requireActivity(), *MainActivity.getPermissions())) {
            // A null list type or a value outside 1 to 4 loads nothing.
            when (listType) {
                1 -> listViewModel.loadSongs()
                2 -> listViewModel.loadAlbums()
                3 -> listViewModel.loadArtists()
                4 -> listViewModel.loadGenres()
            }
        }
    }

    override fun initData() {
        // If there are no arguments this is null and nothing loads; a Bundle without the key
        // returns 0.
        listType = arguments?.getInt("EXTRA_STATE")
        binding.buttonBack.setOnClickListener { onBackClicked(it) }

        // Observe
        listViewModel.songsData.observe(viewLifecycleOwner, Observer { bindSongs(it) })
        listViewModel.albumsData.observe(viewLifecycleOwner, Observer { bindAlbums(it) })
        listViewModel.artistsData.observe(viewLifecycleOwner, Observer { bindArtists(it) })
        listViewModel.genresData.observe(viewLifecycleOwner, Observer { onGenresChanged(it) })
        // viewModel comes from the base class; its permissionGranted result decides whether
        // loading is retried.
        viewModel.permissionGranted.observe(viewLifecycleOwner, Observer { onPermissionResult(it) })

    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_list
    }


}
