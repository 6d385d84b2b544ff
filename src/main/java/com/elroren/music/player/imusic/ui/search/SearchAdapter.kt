/*
 * Shows a search result list with a header row carrying the given title, followed by one row per
 * song, and each song row calls onSongClick. getItemViewType picks the header binding for position
 * 0 and the song binding elsewhere, and onBindViewHolder tells the two apart by binding type.
 */
package com.elroren.music.player.imusic.ui.search

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.elroren.music.player.imusic.binding.SearchItemBinding
import com.elroren.music.player.imusic.binding.TitleSearchItemBindingBase
import com.elroren.music.player.imusic.utils.SongImageLoader
import com.elroren.musicplayer.core.data.model.Song

/**
 * The found songs under one header row (item_title_search); no header when nothing is found.
 */
class SearchAdapter(
    private val songs: List<Song>,
    private val title: String,
    private val onSongClick: (Song) -> Unit
) : RecyclerView.Adapter<SearchAdapter.Holder>() {

    class Holder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root)

    override fun getItemViewType(position: Int) = if (position == 0) 0 else 1

    /**
     * Example: three songs give four rows, and no songs give zero rows, so the header is hidden
     * too.
     */
    override fun getItemCount() = if (songs.isEmpty()) 0 else songs.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val inflater = LayoutInflater.from(parent.context)
        return Holder(
            if (viewType == 0) TitleSearchItemBindingBase.inflate(inflater, parent, false)
            else SearchItemBinding.inflate(inflater, parent, false)
        )
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val binding = holder.binding
        if (binding is TitleSearchItemBindingBase) {
            binding.textTitle.text = title
        } else if (binding is SearchItemBinding) {
            // Shifts by one for the header, so row 1 shows songs[0].
            val song = songs[position - 1]
            binding.textTitle.text = song.title
            binding.textSubtitle.text = song.artist
            SongImageLoader.loadSongImage(binding.image, song)
            // The listener is reset on each bind, so a recycled row opens its current song.
            holder.itemView.setOnClickListener { onSongClick(song) }
        }
    }
}
