package com.elroren.music.player.imusic.listfragment

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.elroren.music.player.imusic.binding.ArtistItemBinding
import com.elroren.musicplayer.core.data.model.Artist

/**
 * Shows a fixed list of artists in a RecyclerView. Each row is inflated from ArtistItemBinding and
 * filled by ArtistViewHolder, and a tap passes that row's artist to the caller's lambda.
 */
class ArtistAdapter(
    private val artists: List<Artist>,
    private val clickListener: (Artist) -> Unit
) : RecyclerView.Adapter<ArtistViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ArtistViewHolder {
        val binding = ArtistItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ArtistViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ArtistViewHolder, position: Int) {
        holder.bind(artists[position])
        holder.itemView.setOnClickListener {
            // Uses layoutPosition at tap time, not the bound position, so a reused holder reports
            // the artist it currently displays.
            clickListener(artists[holder.layoutPosition])
        }
    }

    override fun getItemCount(): Int {
        return artists.size
    }
}
