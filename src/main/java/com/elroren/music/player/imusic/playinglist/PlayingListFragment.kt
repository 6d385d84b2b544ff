/*
 * Shows the current play queue from MusicPlayerManager.songs, or an empty-state layout when that
 * list is empty. The adapter is built over that same list, so drags through ItemMoveCallback
 * reorder the queue itself. The static currentIndex mirrors MusicPlayerManager.currentIndex after
 * meta changes and during moves.
 */
package com.elroren.music.player.imusic.playinglist

import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import com.elroren.music.player.imusic.R
import com.elroren.music.player.imusic.binding.ListScreenBindingBase
import com.elroren.music.player.imusic.ui.base.ServiceAwareFragment
import com.elroren.music.player.imusic.ui.main.MainActivity
import com.elroren.musicplayer.core.service.MusicPlayerManager

class PlayingListFragment : ServiceAwareFragment<ListScreenBindingBase>() {

    override fun getLayoutId(): Int {
        return R.layout.fragment_playing_list
    }

    private var adapter:  SongAdapter? = null

    companion object {
        /**
         * Shared with ItemMoveCallback, which updates it during drags; rows are highlighted from
         * MusicPlayerManager.currentIndex instead.
         */
        var currentIndex = 0

        fun newInstance() = PlayingListFragment()
    }

    override fun initData() {

    }

    override fun onResume() {
        super.onResume()
        setPlayingState(isPlaying = true)
    }
    override fun onMetaChanged() {
        currentIndex = MusicPlayerManager.currentIndex
        // A full refresh so the playing icon moves to the new current row.
        adapter?.notifyDataSetChanged()
    }

    override fun initListeners() {
        currentIndex = MusicPlayerManager.currentIndex
        if (MusicPlayerManager.songs.isEmpty()) {
            binding.emptyStateLayout.visibility = View.VISIBLE
        } else {
            adapter = SongAdapter(MusicPlayerManager.songs) { index: Int ->
                (activity as? MainActivity)?.showFullPlayerWithCallback {
                    MusicPlayerManager.play(index)
                }
            }
        }
        binding.recyclerContent.adapter = adapter

        adapter?.also {
            ItemTouchHelper(ItemMoveCallback(it)).attachToRecyclerView(binding.recyclerContent)
        }
    }

}
