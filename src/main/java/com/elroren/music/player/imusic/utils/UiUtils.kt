package com.elroren.music.player.imusic.utils

import com.elroren.music.player.imusic.R
import com.ncapdevi.fragnav.FragNavTransactionOptions
import java.util.Locale

/** Navigation options for the screens' pushes and back, and the m:ss time text. */
object UiUtils {

    /** Back: the top screen slides down. */
    fun popOptions(): FragNavTransactionOptions =
        FragNavTransactionOptions.newBuilder()
            .customAnimations(0, R.anim.slide_out_down)
            .allowStateLoss(true)
            .build()

    /** A push without animation. */
    fun noAnimation(): FragNavTransactionOptions =
        FragNavTransactionOptions.newBuilder()
            .allowStateLoss(true)
            .build()

    /** A push whose new screen slides up. */
    fun defaultAnimation(): FragNavTransactionOptions =
        FragNavTransactionOptions.newBuilder()
            .customAnimations(R.anim.slide_in_up, 0)
            .allowStateLoss(true)
            .build()

    /** Milliseconds as m:ss, e.g. 83000 -> "1:23". */
    @JvmStatic
    fun formatDuration(ms: Long): String =
        String.format(Locale.US, "%d:%02d", ms / 60000, ms / 1000 % 60)
}
