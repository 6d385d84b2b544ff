/*
 * Hosts the app's five-tab screen and its mini player, and connects navigation to the music
 * service and to interstitial ads. onCreate initializes the ad manager and preloads two
 * placements. When the service is ready, onServiceReady builds the FragNavController, and once
 * storage permission is confirmed or granted, initNavigation installs the root fragments and links
 * them to the bottom navigation. The current tab index lives in MainViewModel and every path that
 * changes tabs writes it, so the menu selection, the controller and the view model stay in step.
 * Service callbacks for queue, play state and metadata redraw the mini player through bindSong,
 * whose buttons drive MusicPlayerManager or open PlayerSheetFragment after an ad.
 */
package com.elroren.music.player.imusic.ui.main

import android.Manifest
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ads.common.core.AppLifecycle
import ads.common.core.dialog.ExitDialogHelper
import ads.lib.core.manager.AdsManager
import ads.interstitial.callback.FullScreenCallback
import ads.interstitial.callback.NativeAdListener
import com.ncapdevi.fragnav.FragNavController
import com.ncapdevi.fragnav.FragNavSwitchController
import com.ncapdevi.fragnav.FragNavTransactionOptions
import com.ncapdevi.fragnav.tabhistory.UniqueTabHistoryStrategy
import com.elroren.music.player.imusic.R
import com.elroren.music.player.imusic.Resource
import com.elroren.music.player.imusic.binding.BaseMainBinding
import com.elroren.music.player.imusic.ui.base.BaseFragment
import com.elroren.music.player.imusic.ui.base.BaseServiceActivity
import com.elroren.music.player.imusic.ui.library.LibraryFragment
import com.elroren.music.player.imusic.mainplayer.PlayerSheetFragment
import com.elroren.music.player.imusic.playinglist.PlayingListFragment
import com.elroren.music.player.imusic.ui.search.SearchFragment
import com.elroren.music.player.imusic.settings.SettingsFragment
import com.elroren.music.player.imusic.songs.SongsFragment
import com.elroren.music.player.imusic.utils.UiUtils
import com.elroren.music.player.imusic.utils.SongImageLoader
import com.elroren.musicplayer.core.data.model.Song
import com.elroren.musicplayer.core.service.MusicPlayerManager
import org.koin.androidx.viewmodel.ext.android.viewModel
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * Implements EasyPermissions' callbacks and FragNav's transaction listener, so both libraries
 * report back to this activity.
 */
class MainActivity : BaseServiceActivity<BaseMainBinding>(),
    EasyPermissions.PermissionCallbacks,
    FragNavController.TransactionListener {

    companion object {
        /**
         * Storage permissions checked before navigation is built. getPermissions hands out this
         * same array, not a copy.
         */
        private val PERMISSIONS: Array<String> = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )

        fun getPermissions(): Array<String> {
            return PERMISSIONS
        }
    }

    /**
     * The current tab is kept here rather than in the activity, so initNavigation can reopen the
     * last tab after the activity is recreated.
     */
    private val viewModel by viewModel<MainViewModel>()
    private var exitNativeAdListener: NativeAdListener? = null
    /**
     * Assigned only in onServiceReady. openSongsTab, openPlayNowTab and pushFragment throw
     * UninitializedPropertyAccessException if called before then, because only onSaveInstanceState
     * and onBackPressed check isInitialized.
     */
    private lateinit var fragNavController: FragNavController

    fun openSongsTab() {
        // TAB2 is index 1, which is SongsFragment in initNavigation's root list. TAB1 below is
        // index 0, which is PlayingListFragment.
        fragNavController.switchTab(FragNavController.TAB2)
    }

    fun openPlayNowTab() {
        fragNavController.switchTab(FragNavController.TAB1)
    }

    fun pushFragment(fragment: Fragment, option: FragNavTransactionOptions) {
        this.fragNavController.pushFragment(fragment, option)
    }

    /**
     * Shows the "full_player" ad and runs callback when the ad fails or closes. The player sheet
     * opens only on close, not on error, and nothing happens when the ad is shown.
     */
    fun showFullPlayerWithCallback(callback: Runnable) {
        AdsManager.getInstance(this).showWithCallback(this, "full_player",
            object : FullScreenCallback {
                override fun onError(error: String) {
                    callback.run()
                }

                override fun onShown() {}

                override fun onClosed() {
                    callback.run()
                    PlayerSheetFragment.newInstance()
                        .show(this@MainActivity.supportFragmentManager, null)
                }

            })

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Returning from the app settings screen opened by onPermissionsDenied rebuilds navigation
        // whatever the result code, without checking permissions again.
        if (requestCode == AppSettingsDialog.DEFAULT_SETTINGS_REQ_CODE) {
            initNavigation()
        }
    }

    override fun onServiceReady() {
        // The controller is created only once the service is ready, so it does not exist before
        // this. onSaveInstanceState and onBackPressed check for that.
        fragNavController = FragNavController(supportFragmentManager, R.id.container)

        // If permission is already held, navigation is built now. Otherwise the request with code
        // 100 is answered through onRequestPermissionsResult, which EasyPermissions routes to
        // onPermissionsGranted or onPermissionsDenied.
        if (EasyPermissions.hasPermissions(this, *PERMISSIONS)) {
            initNavigation()
        } else {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, 100, *PERMISSIONS)
                    .setRationale(R.string.message_go_to_setting_permission)
                    .setPositiveButtonText(R.string.ok)
                    .setNegativeButtonText(R.string.cancel)
                    .build()
            )
        }
        // A song already current (the activity was recreated) shows in the mini player at once.
        MusicPlayerManager.currentSong().takeIf { it != Song.emptySong() }?.let { bindSong(it) }
    }

    private fun initNavigation() {
        // The list order fixes tab indices 0 to 4, which must match the menu branches below and
        // mapTabToMenuId.
        val fragments: List<BaseFragment<*>> = listOf(
            PlayingListFragment.newInstance(),
            SongsFragment.newInstance(),
            LibraryFragment.newInstance(),
            SearchFragment.newInstance(),
            SettingsFragment.newInstance()
        )
        fragNavController.rootFragments = fragments
        fragNavController.transactionListener = this

        fragNavController.fragmentHideStrategy = 0
        // allowStateLoss lets the controller's transactions commit even after the activity's state
        // has been saved, instead of throwing.
        fragNavController.defaultTransactionOptions =
            FragNavTransactionOptions.newBuilder()
                .allowStateLoss(true)
                .build()
        // When the history strategy switches tabs on its own, this controller records the index
        // and moves the menu selection to match.
        fragNavController.navigationStrategy = UniqueTabHistoryStrategy(
            object : FragNavSwitchController {
                override fun switchTab(index: Int, transactionOptions: FragNavTransactionOptions?) {
                    viewModel.currentTab = index
                    binding.bottomNavigation.setSelectedItemId(mapTabToMenuId(index))
                }

            }
        )
        viewModel.bottomNavVisible
            .observe(this) {
                // False hides the bar with GONE, so it takes no layout space.
                binding.bottomNavigation.visibility = if (it) View.VISIBLE else View.GONE
            }

        // Each branch switches the controller and records the tab, then returns true so the tapped
        // item is shown as selected.
        binding.bottomNavigation.setOnNavigationItemSelectedListener { item ->
            when (item.itemId) {
                R.id.item_play_now -> {
                    fragNavController.switchTab(0)
                    viewModel.currentTab = 0
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.item_songs -> {
                    fragNavController.switchTab(1)
                    viewModel.currentTab = 1
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.item_library -> {
                    fragNavController.switchTab(2)
                    viewModel.currentTab = 2
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.item_search -> {
                    fragNavController.switchTab(3)
                    viewModel.currentTab = 3
                    return@setOnNavigationItemSelectedListener true
                }
                R.id.item_settings -> {
                    // The interstitial plays only when moving to settings from another tab. Its
                    // callback is empty, so the tab switch below runs at once rather than after
                    // the ad.
                    if (viewModel.currentTab != 4) {
                        AdsManager.getInstance(this@MainActivity)
                            .showInterstitial(this, "full_setting") {}
                    }
                    fragNavController.switchTab(4)
                    viewModel.currentTab = 4
                    return@setOnNavigationItemSelectedListener true
                }
                else -> false
            }
        }

        // Starts on the tab stored in the view model, so a recreated activity reopens the tab it
        // last showed.
        fragNavController.initialize(
            viewModel.currentTab
        )
    }

    /**
     * Shows the mini player and rewires every listener on each call. The listeners query
     * MusicPlayerManager when clicked instead of capturing this song.
     */
    private fun bindSong(song: Song) {
        this.binding.layoutMiniPlayer.visibility = View.VISIBLE
        this.binding.artistText.text = song.artist
        this.binding.titleText.text = song.title
        // The icon matches the current play state. onPlayStateChanged later refreshes only this
        // icon.
        this.binding.imagePrevious.setImageResource(
            if (MusicPlayerManager.isPlaying())
                R.drawable.ic_baseline_pause_24
            else R.drawable.ic_baseline_play_arrow_24
        )

        // imagePrevious acts as the play/pause toggle.
        this.binding.imagePrevious.setOnClickListener {
            if (MusicPlayerManager.isPlaying()) MusicPlayerManager.pause()
            else MusicPlayerManager.play()
        }

        // imagePlay steps to the previous track, and imageShuffle below steps to the next.
        this.binding.imagePlay.setOnClickListener {
            MusicPlayerManager.previous()
        }

        this.binding.imageShuffle.setOnClickListener {
            MusicPlayerManager.next()
        }

        // Tapping the bar, or imageNext below, opens the full player from the "full_player"
        // interstitial's completion callback.
        this.binding.layoutMiniPlayer.setOnClickListener {
            AdsManager.getInstance(this)
                .showInterstitial(this, "full_player") {
                    PlayerSheetFragment.newInstance()
                        .show(this.supportFragmentManager, null)
                }
        }

        this.binding.imageNext.setOnClickListener {
            AdsManager.getInstance(this)
                .showInterstitial(this, "full_player") {
                    PlayerSheetFragment.newInstance()
                        .show(this.supportFragmentManager, null)
                }
        }

        SongImageLoader.loadSongImage(this.binding.image, song)
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_main
    }

    override fun onQueueChanged() {
        try {
            // Any exception from the base handler or the rebind is printed and swallowed. The mini
            // player is rebound only while playing, so a queue change during pause leaves the
            // earlier song shown.
            super.onQueueChanged()

            if (MusicPlayerManager.isPlaying())
                this.bindSong(MusicPlayerManager.currentSong())
        }catch (e: Exception){e.printStackTrace()}
    }

    override fun onPlayStateChanged() {
        super.onPlayStateChanged()
        this.binding.imagePrevious.setImageResource(
            if (MusicPlayerManager.isPlaying())
                R.drawable.ic_baseline_pause_24
            else R.drawable.ic_baseline_play_arrow_24
        )
    }

    override fun onMetaChanged() {
        super.onMetaChanged()
        val song: Song =
            MusicPlayerManager.currentSong()
        // Stored before binding, so the view model holds the same song the mini player shows.
        viewModel.currentSong = song
        this.bindSong(song)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        initNavigation()
        // Navigation is built first, then observers of permissionGranted receive true wrapped in a
        // Resource.
        viewModel.permissionGranted
            .value = Resource(true)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // Only a permanent denial opens the settings dialog, whose result returns in
        // onActivityResult. A plain denial leaves navigation unbuilt with no retry from here.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            AppSettingsDialog.Builder(this).build().show()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Forwards the result so EasyPermissions can call this activity's onPermissionsGranted or
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    fun onPlayerRequested() {
        // Whether the sheet opens is decided by the view model.
        if (viewModel.shouldShowPlayer())
            PlayerSheetFragment.newInstance()
                .show(
                    this.supportFragmentManager,
                    null
                )
    }

    private fun mapTabToMenuId(
        index: Int
    ): Int {
        // For example, 2 maps to item_library. Both 4 and any index outside 0 to 3, such as -1,
        // map to item_settings.
        return when (index) {
            0 -> {
                R.id.item_play_now
            }
            1-> {
                R.id.item_songs
            }
            2-> {
                R.id.item_library
            }
            3 -> {
                R.id.item_search
            }
            else -> {
                R.id.item_settings
            }
        }
    }

    override fun onTabTransaction(
        fragment: Fragment?,
        index: Int
    ) {
        // Runs after every tab transaction, including those from openSongsTab, openPlayNowTab and
        // back navigation, so the menu follows the controller.
        viewModel.currentTab = index
        binding.bottomNavigation.setSelectedItemId(mapTabToMenuId(index))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // State can be saved before the service connects, when no controller exists yet.
        if (::fragNavController.isInitialized) fragNavController.onSaveInstanceState(outState)
    }

    override fun onBackPressed() {
        // popFragment returns false at the root of the current tab, and there is no controller
        // before the service is ready. Leaving the activity then happens only through the exit
        // dialog's callback.
        if (!::fragNavController.isInitialized || !fragNavController.popFragment(UiUtils.popOptions())) {
            ExitDialogHelper.show(this, exitNativeAdListener) {
                super.onBackPressed()
            }
        }
    }

    /**
     * Nothing is done per transaction. Tab changes are handled in onTabTransaction.
     */
    override fun onFragmentTransaction(
        fragment: Fragment?,
        transactionType: FragNavController.TransactionType
    ) {}

    override fun onDestroy() {
       try {
           // Undoes the setup in onCreate by dropping this activity's observers of the ad load
           // state and unregistering from AppLifecycle. Errors are printed so that super.onDestroy
           // still runs.
           AdsManager.getInstance(this)
               .loadState()
               .removeObservers(this)
           AppLifecycle.unregister(this)
       }catch (e: Exception){
           e.printStackTrace()}
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The two preloaded placements are the ones shown later: "full_player" by the mini
            // player and showFullPlayerWithCallback, "full_setting" by the settings tab. A failure
            // here is printed and the activity carries on.
            AdsManager.getInstance(this)
                .init()
            AdsManager.getInstance(this)
                .preload(this,
                    "full_player",
                    "full_setting"
                )
            AppLifecycle.register(this)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
