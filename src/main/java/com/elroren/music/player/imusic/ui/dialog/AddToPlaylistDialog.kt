/*
 * Loads all playlists on the IO dispatcher within the view's lifecycle scope, then lists their
 * names. Tapping one passes that playlist and the song from the arguments to
 * MainViewModel.addSongsToPlaylist, then dismisses the dialog. The adapter knows nothing of the
 * song or the dialog; it only calls the click lambda with the tapped playlist.
 */
package com.elroren.music.player.imusic.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elroren.music.player.imusic.binding.FragmentAddToPlaylistBinding
import com.elroren.music.player.imusic.binding.ItemAddToPlaylistBinding
import com.elroren.music.player.imusic.ui.main.MainViewModel
import com.elroren.musicplayer.core.data.model.Playlist
import com.elroren.musicplayer.core.data.model.Song
import com.musicplayer.core.data.local.repository.PlaylistRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Lists the stored playlists; a tap adds the song to that playlist and closes the dialog.
 */
class AddToPlaylistDialog : DialogFragment() {

    private val playlistRepository: PlaylistRepository by inject()
    private val mainViewModel: MainViewModel by sharedViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAddToPlaylistBinding.inflate(inflater, container, false)
        // The cast throws if the argument is absent or not a Song; newInstance stores it under the
        // same key.
        @Suppress("DEPRECATION")
        val song = requireArguments().getSerializable("EXTRA_SONG") as Song
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        viewLifecycleOwner.lifecycleScope.launch {
            val playlists = withContext(Dispatchers.IO) { playlistRepository.getAllPlaylists() }
            // The adapter is created only after the load finishes, so until then the list shows
            // nothing.
            binding.recyclerView.adapter = PlaylistsAdapter(playlists) { playlist ->
                mainViewModel.addSongsToPlaylist(playlist, listOf(song))
                dismiss()
            }
        }
        return binding.root
    }

    /**
     * Nested rather than inner, so it holds no reference to the dialog; all dialog work goes
     * through onClick.
     */
    private class PlaylistsAdapter(
        private val playlists: List<Playlist>,
        private val onClick: (Playlist) -> Unit
    ) : RecyclerView.Adapter<PlaylistsAdapter.Holder>() {
        class Holder(val binding: ItemAddToPlaylistBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemAddToPlaylistBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val playlist = playlists[position]
            /**
             * The row binding declares no variables, so the name is set directly on the view.
             */
            holder.binding.textName.text = playlist.name
            /**
             * The listener is set on each bind, so a recycled row reports the playlist now at its
             * position.
             */
            holder.itemView.setOnClickListener { onClick(playlist) }
        }

        override fun getItemCount() = playlists.size
    }

    companion object {
        fun newInstance(song: Song) = AddToPlaylistDialog().apply {
            arguments = bundleOf("EXTRA_SONG" to song)
        }
    }
}
