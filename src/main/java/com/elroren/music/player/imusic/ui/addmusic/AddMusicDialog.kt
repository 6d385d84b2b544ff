/*
 * Shows every song from SongRepository in a list where tapping a row toggles its tick. On confirm,
 * it hands the ticked songs to MainViewModel.addSongsToPlaylist and closes. The song list loads on
 * the IO dispatcher inside the view's lifecycle scope. The adapter reads and writes the dialog's
 * ticked set directly, so tick state lives in the dialog rather than in the rows. The target
 * playlist comes from the arguments that newInstance sets.
 */
package com.elroren.music.player.imusic.ui.addmusic

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.elroren.music.player.imusic.binding.FragmentAddSongsToPlaylistBinding
import com.elroren.music.player.imusic.binding.ItemSongAddToPlaylistBinding
import com.elroren.music.player.imusic.ui.main.MainViewModel
import com.elroren.music.player.imusic.utils.SongImageLoader
import com.elroren.musicplayer.core.data.model.Playlist
import com.elroren.musicplayer.core.data.model.Song
import com.elroren.musicplayer.core.data.repository.SongRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Lists all songs with a tick; confirming adds the ticked ones to the playlist, and the playlist
 * screen follows through MainViewModel.playlistUpdated.
 */
class AddMusicDialog : DialogFragment() {

    private val songRepository: SongRepository by inject()
    private val mainViewModel: MainViewModel by sharedViewModel()
    /**
     * Insertion-ordered and free of duplicates, so songs are passed in tap order; membership
     * depends on Song's equals and hashCode.
     */
    private val ticked = LinkedHashSet<Song>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentAddSongsToPlaylistBinding.inflate(inflater, container, false)
        // The !! throws if the dialog was created without newInstance's argument.
        val playlist = requireArguments().getParcelable<Playlist>("EXTRA_PLAYLIST")!!
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        viewLifecycleOwner.lifecycleScope.launch {
            // The list has no adapter until getSongs returns, and destroying the view cancels the
            // load with its lifecycle scope.
            binding.recyclerView.adapter = SongsAdapter(withContext(Dispatchers.IO) { songRepository.getSongs() })
        }
        binding.buttonConfirm.setOnClickListener {
            // Confirming with nothing ticked passes an empty list.
            mainViewModel.addSongsToPlaylist(playlist, ticked.toList())
            dismiss()
        }
        return binding.root
    }

    private inner class SongsAdapter(private val songs: List<Song>) :
        RecyclerView.Adapter<SongsAdapter.Holder>() {
        inner class Holder(val binding: ItemSongAddToPlaylistBinding) : RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(ItemSongAddToPlaylistBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val song = songs[position]
            holder.binding.setSong(song)
            /**
             * INVISIBLE keeps the tick's space, so row content does not shift when toggled.
             */
            holder.binding.imageTick.visibility = if (song in ticked) View.VISIBLE else View.INVISIBLE
            SongImageLoader.loadSongImage(holder.binding.image, song)
            holder.itemView.setOnClickListener {
                // remove returns false when the song was not ticked, and only then is it added, so
                // one tap flips the state.
                if (!ticked.remove(song)) ticked.add(song)
                notifyItemChanged(holder.layoutPosition)
            }
            /**
             * Applies setSong now rather than on the next frame, so a recycled row does not
             * briefly show its previous song.
             */
            holder.binding.executePendingBindings()
        }

        override fun getItemCount() = songs.size
    }

    companion object {
        fun newInstance(playlist: Playlist) = AddMusicDialog().apply {
            arguments = bundleOf("EXTRA_PLAYLIST" to playlist)
        }
    }
}
