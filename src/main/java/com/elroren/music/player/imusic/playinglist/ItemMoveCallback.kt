/*
 * Enables drag-to-reorder on the playing list. Each drag step swaps two entries in the adapter's
 * song list, tells the adapter to animate the move, then shifts the playing index held in both
 * MusicPlayerManager and PlayingListFragment so that it still marks the same song.
 */
package com.elroren.music.player.imusic.playinglist

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.elroren.musicplayer.core.service.MusicPlayerManager
import java.util.Collections

/**
 * Custom class ItemTouchHelper.Callback
 *
 * This class override onMove() and getMovementFlags() to move the view on the RecyclerView
 * onSwipe doesn't need
 */
class ItemMoveCallback(private val adapter: SongAdapter) :
    ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Drag is allowed in all four directions; no swipe flags are given, so swiping is not
        // enabled.
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END
        return makeFlag(ItemTouchHelper.ACTION_STATE_DRAG, dragFlags)
    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val sourcePosition = viewHolder.layoutPosition
        val targetPosition = target.layoutPosition
        Collections.swap(adapter.songs, sourcePosition, targetPosition)
        adapter.notifyItemMoved(sourcePosition, targetPosition)
        // Keep the playing index pointing at the same song after the move
        if (sourcePosition == PlayingListFragment.currentIndex) {
            MusicPlayerManager.currentIndex = targetPosition
            PlayingListFragment.currentIndex = targetPosition
        } else if (sourcePosition + 1 <= PlayingListFragment.currentIndex && PlayingListFragment.currentIndex <= targetPosition) {
            MusicPlayerManager.currentIndex = MusicPlayerManager.currentIndex - 1
            PlayingListFragment.currentIndex = PlayingListFragment.currentIndex - 1
        } else if (targetPosition <= PlayingListFragment.currentIndex && PlayingListFragment.currentIndex < sourcePosition) {
            MusicPlayerManager.currentIndex = MusicPlayerManager.currentIndex + 1
            PlayingListFragment.currentIndex = PlayingListFragment.currentIndex + 1
        }
        // Returning true tells ItemTouchHelper the move was applied.
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}

}
