/*
 * Filters the shared song list by the typed text and shows the result, and a tapped row starts
 * playback. Songs load once the permission state reports granted and the permissions are held.
 * search() runs whenever the song list changes and after every edit, so the shown list follows
 * whichever change came last.
 */
package com.elroren.music.player.imusic.ui.search

import androidx.core.widget.doAfterTextChanged
import androidx.recyclerview.widget.LinearLayoutManager
import com.elroren.music.player.imusic.R
import com.elroren.music.player.imusic.binding.BaseSearchBinding
import com.elroren.music.player.imusic.listfragment.ListViewModel
import com.elroren.music.player.imusic.ui.base.BaseFragment
import com.elroren.music.player.imusic.ui.main.MainActivity
import com.elroren.musicplayer.core.data.model.Song
import com.elroren.musicplayer.core.service.MusicPlayerManager
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import pub.devrel.easypermissions.EasyPermissions

/**
 * Lists the songs whose title or artist holds the typed text, ignoring case; empty text lists
 * none. A tap plays the found songs from the tapped one.
 */
class SearchFragment : BaseFragment<BaseSearchBinding>() {

    private val listViewModel: ListViewModel by sharedViewModel()

    override fun getLayoutId() = R.layout.fragment_search

    override fun initData() {
        binding.contentList.layoutManager = LinearLayoutManager(activity)
        // Re-runs the search when songs arrive, so text typed before loading still finds them.
        listViewModel.songsData.observe(viewLifecycleOwner) { search() }
        // initListeners runs on each granted report, and it loads only if the permissions are
        // actually held.
        viewModel.permissionGranted.observe(viewLifecycleOwner) { if (it.data) initListeners() }
        binding.editSearch.doAfterTextChanged { search() }
    }

    override fun initListeners() {
        if (EasyPermissions.hasPermissions(requireActivity(), *MainActivity.getPermissions())) {
            listViewModel.loadSongs()
        }
    }

    private fun search() {
        // The text is trimmed, so text of only spaces counts as empty and lists nothing.
        val text = binding.editSearch.text.toString().trim()
        val songs = listViewModel.songsData.value?.data.orEmpty()
        val found = if (text.isEmpty()) emptyList() else songs.filter {
            it.title.contains(text, true) || it.artist.contains(text, true)
        }
        // A new adapter is set on each search, and a tap plays the filtered list, not the full
        // one, starting at the tapped song's place in it.
        binding.contentList.adapter = SearchAdapter(found, getString(R.string.title_songs)) { song ->
            MusicPlayerManager.play(found, found.indexOf(song), true)
        }
    }

    companion object {
        fun newInstance() = SearchFragment()
    }
}
