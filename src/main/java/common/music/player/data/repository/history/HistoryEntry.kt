package common.music.player.data.repository.history

/** A played song as the history keeps it, with the time of its last play. */
data class HistoryEntry(
    val songId: Long,
    val title: String,
    val artist: String,
    val album: String,
    val albumId: Long,
    val duration: Long,
    val data: String,
    val playedAt: Long
)
