/*
 * Reads and writes one boolean, default false, in the private dark_mode preferences file; apply
 * saves each write asynchronously.
 */
package com.elroren.music.player.imusic.data.prefs

import android.content.Context

/**
 * The stored dark mode choice.
 */
class DarkModePrefs(context: Context) {
    private val prefs = context.getSharedPreferences("dark_mode", Context.MODE_PRIVATE)

    var isDarkMode: Boolean
        get() = prefs.getBoolean("is_dark_mode", false)
        set(value) = prefs.edit().putBoolean("is_dark_mode", value).apply()
}
