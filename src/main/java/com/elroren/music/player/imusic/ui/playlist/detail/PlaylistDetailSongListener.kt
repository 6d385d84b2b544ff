/*
 * Connects adapter callbacks to playback and the view model. Play starts this playlist's whole
 * song list at the tapped song. Removal asks the fragment's view model to drop the song from this
 * playlist by its id.
 */
package com.elroren.music.player.imusic.ui.playlist.detail

import com.elroren.musicplayer.core.data.model.Playlist
import com.elroren.musicplayer.core.data.model.Song
import com.elroren.musicplayer.core.service.MusicPlayerManager

class PlaylistDetailSongListener(
    private val songs: List<Song>,
    private val fragment: PlaylistDetailFragment,
    private val playlist: Playlist
) : PlaylistSongListener {
    override fun onSongPlay(song: Song) {
        // If the song is not in the list, indexOf gives -1 as the start index.
        MusicPlayerManager.play(songs, songs.indexOf(song), true)
    }

    override fun onRemoveFromPlaylist(song: Song) {
        fragment.viewModel.removeSongFromPlaylist(playlist.id, song)
    }
}
