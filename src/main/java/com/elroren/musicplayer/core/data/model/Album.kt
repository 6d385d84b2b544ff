/*
 * Holds an album's id, name and artist, together with its songs.
 */
package com.elroren.musicplayer.core.data.model

data class Album(val id: Long, val name: String, val artist: String, val songs: List<Song>)
