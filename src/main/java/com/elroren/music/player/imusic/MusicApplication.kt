/*
 * Prepares the process when the app starts. Koin is started with the application context and one
 * module of repositories and view models. Next, the stored dark mode is applied. Last, the MAX SDK
 * is initialised with an AdsConfig that lists no test devices. onTerminate stops Koin again.
 */
package com.elroren.music.player.imusic

import android.app.Application
import androidx.appcompat.app.AppCompatDelegate
import ads.interstitial.max.MaxSdkInitializer
import com.adkit.common.AdsConfig
import com.elroren.music.player.imusic.data.prefs.DarkModePrefs
import com.elroren.music.player.imusic.listfragment.ListViewModel
import com.elroren.music.player.imusic.mainplayer.MainPlayerViewModel
import com.elroren.music.player.imusic.playlist.PlaylistViewModel
import com.elroren.music.player.imusic.ui.detail.DetailViewModel
import com.elroren.music.player.imusic.ui.library.LibraryViewModel
import com.elroren.music.player.imusic.ui.main.MainViewModel
import com.elroren.musicplayer.core.data.repository.AlbumRepository
import com.elroren.musicplayer.core.data.repository.ArtistRepository
import com.elroren.musicplayer.core.data.repository.GenreRepository
import com.elroren.musicplayer.core.data.repository.SongRepository
import com.musicplayer.core.data.local.repository.PlaylistRepository
import common.music.player.data.repository.history.HistoryRepository
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module

/**
 * Starts Koin with the repositories and view models the screens ask for, applies the stored
 * dark mode and initialises the ad SDK.
 */
class MusicApplication : Application() {

    /**
     * Each get() is resolved by its parameter type against the definitions in this module. A
     * single gives one shared instance for the whole container.
     */
    private val appModule = module {
        single { PlaylistRepository(androidContext()) }
        single { HistoryRepository(androidContext()) }
        single { SongRepository(androidContext(), get()) }
        single { AlbumRepository(get()) }
        single { ArtistRepository(get()) }
        single { GenreRepository(androidContext(), get()) }
        // A viewModel definition gives each ViewModelStoreOwner its own instance. The repositories
        // it receives are the shared singles.
        viewModel { MainViewModel(get()) }
        viewModel { MainPlayerViewModel(get()) }
        viewModel { ListViewModel(get(), get(), get(), get()) }
        viewModel { PlaylistViewModel(get()) }
        viewModel { LibraryViewModel(get()) }
        viewModel { DetailViewModel() }
    }

    override fun onCreate() {
        super.onCreate()
        // Koin must be started before any screen resolves a view model or repository.
        startKoin {
            androidContext(this@MusicApplication)
            modules(appModule)
        }
        // Setting the mode before any activity is created means the first screen already uses it.
        // MODE_NIGHT_NO also overrides the system's dark setting.
        AppCompatDelegate.setDefaultNightMode(
            if (DarkModePrefs(this).isDarkMode) AppCompatDelegate.MODE_NIGHT_YES
            else AppCompatDelegate.MODE_NIGHT_NO
        )
        // AdsConfig with no arguments gives an empty list of test device ids.
        MaxSdkInitializer.initialize(this, AdsConfig())
    }

    /**
     * stopKoin releases the global container that onCreate started.
     */
    override fun onTerminate() {
        stopKoin()
        super.onTerminate()
    }
}
