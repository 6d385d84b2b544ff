package com.elroren.music.player.imusic.ui.detail

import com.elroren.musicplayer.core.data.model.Song

class DetailItem(
    val playlistId: Long?,
    val title: String,
    var songs: List<Song>
) {
    /**
     * Gets playlistId 0L, so it never takes the FAVORITE_ID live-update path.
     */
    constructor(title: String, songs: List<Song>) : this(
        0L, title, songs
    )
}
