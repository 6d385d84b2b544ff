package com.elroren.music.player.imusic

/**
 * A value handed from a view model to the screens. getContentIfNotHandled gives it once, to the
 * first caller; peekContent and data give it always.
 */
class Resource<out T>(val data: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return data
    }

    fun peekContent(): T = data
}
