package com.elroren.musicplayer.core.data.model

import java.io.Serializable

/**
 * A song of the device's media store. isFavorite is kept out of equality, so a song stays equal
 * to itself whatever its favourite flag.
 */
data class Song(
    val id: Long,
    val title: String,
    val artist: String,
    val album: String,
    val albumId: Long,
    val duration: Long,
    val data: String
) : Serializable {
    var isFavorite: Boolean = false

    companion object {
        private val EMPTY = Song(-1, "", "", "", -1, 0, "")

        @JvmStatic
        fun emptySong(): Song = EMPTY
    }
}
