/*
 * Turns history entries back into songs and drops the play time; their favourite flags stay false.
 */
package common.music.player.data

import com.elroren.musicplayer.core.data.model.Song
import common.music.player.data.repository.history.HistoryEntry

fun toSongs(entries: List<HistoryEntry>): List<Song> =
    entries.map { Song(it.songId, it.title, it.artist, it.album, it.albumId, it.duration, it.data) }
