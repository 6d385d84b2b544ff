/*
 * Holds a genre's id and name, together with its songs.
 */
package com.elroren.musicplayer.core.data.model

data class Genre(val id: Long, val name: String, val songs: List<Song>)
