/*
 * Holds the DetailItem that DetailFragment shows; null means nothing to display.
 */
package com.elroren.music.player.imusic.ui.detail

import androidx.lifecycle.ViewModel

class DetailViewModel: ViewModel() {
    var detail: DetailItem? = null
}
