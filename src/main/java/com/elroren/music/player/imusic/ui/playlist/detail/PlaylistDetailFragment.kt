/*
 * Shows one playlist's songs, taken from the "EXTRA_PLAYLIST" argument that newInstance puts in
 * the bundle. initData builds the adapter and listener from that argument, wires the back and add
 * buttons, and observes the view model's playlistUpdated and songRemoved with viewLifecycleOwner.
 * An update for the shown playlist replaces the stored argument and rebuilds the adapter. A
 * removal edits the current adapter's list in place.
 */
package com.elroren.music.player.imusic.ui.playlist.detail

import android.view.View
import androidx.core.os.bundleOf
import com.elroren.music.player.imusic.R
import com.elroren.music.player.imusic.Resource
import com.elroren.music.player.imusic.binding.PlaylistDetailBindingBase
import com.elroren.music.player.imusic.ui.addmusic.AddMusicDialog
import com.elroren.music.player.imusic.ui.base.ServiceAwareFragment
import com.elroren.musicplayer.core.data.model.Playlist
import com.elroren.musicplayer.core.data.model.Song

class PlaylistDetailFragment : ServiceAwareFragment<PlaylistDetailBindingBase>() {

    /**
     * Returns null when there are no arguments or the key is absent.
     */
    private fun getPlaylistArgument(): Playlist? {
        return arguments?.getParcelable("EXTRA_PLAYLIST")
    }

    private fun onBackClick(view: View?) {
        activity?.onBackPressed()
    }

    /**
     * With no playlist argument the click returns early and no dialog is shown.
     */
    private fun onAddClick(view: View?) {
        AddMusicDialog.newInstance(
            getPlaylistArgument() ?: return
        ).show(parentFragmentManager, null)
    }

    private fun onPlaylistChanged(playlistResource: Resource<Playlist>) {
        val playlistUpdated = playlistResource.peekContent()
        val playlistDisplayed = getPlaylistArgument()

        // Updates for other playlists are ignored. A match overwrites the argument, so later add
        // clicks open the dialog with the updated songs.
        if (playlistDisplayed?.id == playlistUpdated.id) {
            arguments?.putParcelable("EXTRA_PLAYLIST", playlistUpdated)
            // A new adapter and listener are built because each holds the song list it was created
            // with.
            binding.recyclerContent.adapter = PlaylistSongAdapter(playlistUpdated.songs.toMutableList(),
                PlaylistDetailSongListener(playlistUpdated.songs, this, playlistUpdated))
            binding.textEmpty.visibility = if (playlistUpdated.songs.isEmpty()) View.VISIBLE else View.GONE
        }
    }

    private fun onSongRemoved(songResource: Resource<Song>) {
        // The removal is applied only when getContentIfNotHandled yields a song, and it removes
        // one row instead of rebuilding the adapter.
        songResource.getContentIfNotHandled()?.let {
            (binding.recyclerContent.adapter as? PlaylistSongAdapter)?.removeSong(it)
        }
    }

    override fun onResume() {
        super.onResume()
        setPlayingState(true)
    }

    override fun initListeners() {
    }

    override fun initData() {
        val playlist = getPlaylistArgument()
        if (playlist != null) {
            val playlistSongs = playlist.songs
            binding.textEmpty.visibility = if (playlistSongs.isEmpty()) View.VISIBLE else View.GONE
            binding.textTitle.text = playlist.name

            val listener = PlaylistDetailSongListener(playlistSongs, this, playlist)
            val adapter = PlaylistSongAdapter(playlistSongs.toMutableList(), listener)
            binding.recyclerContent.adapter = adapter
        }

        binding.buttonBack.setOnClickListener { onBackClick(it) }
        binding.textAddMusic.setOnClickListener { onAddClick(it) }

        // Both observers are bound to viewLifecycleOwner, so they stop when the view is destroyed
        // and are registered again on the next initData.
        viewModel.playlistUpdated
            .observe(viewLifecycleOwner, { onPlaylistChanged(it) })
        viewModel.songRemoved
            .observe(viewLifecycleOwner, { onSongRemoved(it) })
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_playlist_detail
    }

    /**
     * Rebinding every row moves the playing indicator to the song that is now current.
     */
    override fun onMetaChanged() {
        (binding.recyclerContent.adapter as? PlaylistSongAdapter)?.notifyDataSetChanged()
    }

    companion object {
        fun newInstance(playlist: Playlist): PlaylistDetailFragment {
            return PlaylistDetailFragment().apply {
                arguments = bundleOf(
                    "EXTRA_PLAYLIST" to playlist
                )
            }
        }
    }
}
