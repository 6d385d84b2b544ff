/*
 * Holds an artist's id and name, together with their songs.
 */
package com.elroren.musicplayer.core.data.model

data class Artist(val id: Long, val name: String, val songs: List<Song>)
