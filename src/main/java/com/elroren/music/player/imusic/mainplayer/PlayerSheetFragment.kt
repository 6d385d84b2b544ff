/*
 * Shows the now-playing controls in a bottom sheet stretched to the full screen height, and keeps
 * them in step with the shared MusicPlayerManager. onViewCreated wires the screen through
 * setupPlayer, registers the fragment as a playback listener on the host activity and starts ad
 * loading. After that, service callbacks rebind the song and icons, while a progress helper drives
 * the seek bar between onResume and onPause. Visualizer mode and type are kept in the
 * activity-scoped MainPlayerViewModel, and RECORD_AUDIO must be granted before a visualizer is
 * attached to the audio session. The equalizer screen opens as a child fragment on the back stack,
 * and expandOnDrag records that it is open so that dragging and back presses treat the sheet
 * differently.
 */
package com.elroren.music.player.imusic.mainplayer

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.SeekBar

import androidx.core.content.ContextCompat

import ads.lib.core.manager.AdsManager
import com.bullhead.equalizer.c_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.elroren.music.player.imusic.R
import com.elroren.music.player.imusic.binding.MainPlayerBinding
import com.elroren.music.player.imusic.ui.base.BaseServiceActivity
import com.elroren.music.player.imusic.ui.dialog.AddToPlaylistDialog
import com.elroren.music.player.imusic.ui.main.MainActivity
import com.elroren.music.player.imusic.ui.main.MainViewModel
import com.elroren.music.player.imusic.utils.UiUtils
import com.elroren.music.player.imusic.utils.SongImageLoader
import com.elroren.musicplayer.core.data.model.Song
import com.elroren.musicplayer.core.service.MusicPlayerManager
import com.elroren.musicplayer.core.service.PlaybackListener
import com.elroren.musicplayer.core.service.ProgressViewUpdateHelper

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest

/**
 * Full-height bottom sheet with the player UI. It listens to the service through the host
 * BaseServiceActivity, only while its view exists. The class-wide deprecation suppression covers
 * defaultDisplay/getMetrics and the key-based back handling.
 */
@Suppress("DEPRECATION")
class PlayerSheetFragment : BottomSheetDialogFragment(),
    ProgressViewUpdateHelper.Callback, PlaybackListener,
    EasyPermissions.PermissionCallbacks,
    c_2.g_2 {

    companion object {
        fun newInstance() = PlayerSheetFragment()
    }

    /**
     * Assigned in onCreateView and read by every UI update below, so those updates must only run
     * while the view exists.
     */
    private lateinit var binding: MainPlayerBinding
    /**
     * Stays null until setupPlayer builds it, and onEqualizerClicked does nothing while it is
     * null.
     */
    private var equalizer: c_2? = null
    /**
     * Created in setupPlayer, which runs from onViewCreated and so before onResume calls start()
     * on it.
     */
    private lateinit var progressViewUpdateHelper: ProgressViewUpdateHelper
    /**
     * Koin sharedViewModel scopes this to the host activity, so visualizerOn, visualizerType and
     * the songs event outlive this sheet.
     */
    private val playerViewModel by sharedViewModel<MainPlayerViewModel>()
    private val mainViewModel by sharedViewModel<MainViewModel>()
    /**
     * Stays null if no activity was attached during setupPlayer; the volume bar then falls back to
     * a max and progress of 0.
     */
    private var audioManager: AudioManager? = null
    /**
     * Set to false when the equalizer child is added and back to true when onBackPressed pops it;
     * the sheet callback in onViewCreated reads it on every drag.
     */
    private var expandOnDrag: Boolean = true

    /**
     * AlertDialog only creates its buttons when it is shown, so this is called from the show
     * listener rather than before show().
     */
    private fun styleDialogButtons(dialog: AlertDialog, @Suppress("UNUSED_PARAMETER") dialogInterface: DialogInterface) {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.color_off
            )
        )
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
            ContextCompat.getColor(
                requireActivity(),
                R.color.text_color
            )
        )
    }

    /**
     * visualizerOn is the flag for visualizer mode. When it is true, the visualizer replaces the
     * cover art. When it is false, the cover art returns and the record icon is dimmed.
     */
    private fun updateRecordButton() {
        if (playerViewModel.visualizerOn) {
            // setupVisualizer may only show the permission dialog, in which case the cover art is
            // left as it was.
            setupVisualizer()
        } else {
            hideVisualizers()
            // The visualizers are only hidden here, not released; release happens in
            // setupVisualizer for the unselected ones and in onDestroyView for all of them.
            binding.image.visibility = View.VISIBLE
            binding.imageRecord.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.color_off),
                PorterDuff.Mode.SRC_IN
            )
        }
        // The cover art visibility may have just changed, and onPlayStateChanged only animates the
        // art while it is VISIBLE.
        onPlayStateChanged()
    }

    /**
     * DisplayMetrics starts at zero, so with no activity this returns 0; configureBottomSheet
     * checks for an activity before calling it.
     */
    private fun getScreenHeight(): Int {
        val displayMetrics = DisplayMetrics()
        activity?.let {
            it.windowManager?.defaultDisplay?.getMetrics(
                displayMetrics
            )
        }
        return displayMetrics.heightPixels
    }

    /**
     * Mode 0 shows a dimmed repeat icon, mode 1 a white repeat icon and mode 2 a white repeat-one
     * icon. Any other value leaves the icon untouched, and so does a detached fragment with no
     * context.
     */
    private fun updateRepeatButton() {
        context?.let { context ->
            when (MusicPlayerManager.repeatMode()) {
                0 -> {
                    binding.imageRepeat.setImageResource(R.drawable.ic_repeat)
                    binding.imageRepeat.setColorFilter(
                        ContextCompat.getColor(context, R.color.color_off),
                        PorterDuff.Mode.SRC_IN
                    )
                }
                1 -> {
                    binding.imageRepeat.setImageResource(R.drawable.ic_repeat)
                    binding.imageRepeat.setColorFilter(
                        ContextCompat.getColor(context, R.color.white),
                        PorterDuff.Mode.SRC_IN
                    )
                }
                2 -> {
                    binding.imageRepeat.setImageResource(R.drawable.ic_repeat_one)
                    binding.imageRepeat.setColorFilter(
                        ContextCompat.getColor(context, R.color.white),
                        PorterDuff.Mode.SRC_IN
                    )
                }
            }
        }
    }

    private fun hideVisualizers() {
        binding.visualizerContainer.visibility = View.GONE
        binding.waveVisualizer.visibility = View.GONE
        binding.circleLineVisualizer.visibility = View.GONE
        binding.barVisualizer.visibility = View.GONE
        binding.hiFiVisualizer.visibility = View.GONE
        binding.blastVisualizer.visibility = View.GONE
    }

    /**
     * Only shuffle mode 1 counts as on; every other value draws the icon dimmed.
     */
    private fun updateShuffleButton() {
        if (MusicPlayerManager.shuffleMode() == 1) {
            binding.imageShuffle.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.white),
                PorterDuff.Mode.SRC_IN
            )
        } else {
            binding.imageShuffle.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.color_off),
                PorterDuff.Mode.SRC_IN
            )
        }

    }

    /**
     * Without RECORD_AUDIO, this shows the rationale dialog, and OK there starts the system
     * request. A grant comes back through onRequestPermissionsResult and onPermissionsGranted,
     * which call this method again and reach the else branch.
     */
    private fun setupVisualizer() {
        if (!EasyPermissions.hasPermissions(
                requireContext(),
                android.Manifest.permission.RECORD_AUDIO
            )
        ) {
            showRecordPermissionDialog {
                // The request code is handed back with the result, but onPermissionsGranted
                // ignores it and reruns setupVisualizer for any grant.
                EasyPermissions.requestPermissions(
                    PermissionRequest.Builder(
                        this,
                        273,
                        android.Manifest.permission.RECORD_AUDIO
                    )
                        .setRationale(R.string.message_go_to_setting_permission)
                        .setPositiveButtonText(R.string.ok)
                        .setNegativeButtonText(R.string.cancel)
                        .build(),
                )
            }
        } else {
            // INVISIBLE keeps the cover's layout space, and it also stops onPlayStateChanged from
            // animating the hidden art.
            binding.image.visibility = View.INVISIBLE
            binding.imageRecord.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.white),
                PorterDuff.Mode.SRC_IN
            )
            binding.visualizerContainer.visibility = View.VISIBLE
            // Only the visualizer of the selected type stays visible and attached to the audio session
            when (playerViewModel.visualizerType) {
                // Each branch releases the other four visualizers, shows one and attaches it. For
                // example, type 2 releases wave, circle-line, hi-fi and blast, then shows and
                // attaches the bar visualizer. A type outside 0 to 4 matches no branch, so only
                // the container is made visible.
                0 -> {
                    binding.circleLineVisualizer.release()
                    binding.barVisualizer.release()
                    binding.hiFiVisualizer.release()
                    binding.blastVisualizer.release()
                    binding.waveVisualizer.visibility = View.VISIBLE
                    binding.circleLineVisualizer.visibility = View.GONE
                    binding.barVisualizer.visibility = View.GONE
                    binding.hiFiVisualizer.visibility = View.GONE
                    binding.blastVisualizer.visibility = View.GONE
                    val audioSessionId = MusicPlayerManager.audioSessionId()
                    // An audio session id of -1 is skipped, so the chosen visualizer is shown
                    // without being attached.
                    if (audioSessionId != -1) {
                        binding.waveVisualizer.setAudioSessionId(audioSessionId)
                    }
                }
                1 -> {
                    binding.waveVisualizer.release()
                    binding.barVisualizer.release()
                    binding.hiFiVisualizer.release()
                    binding.blastVisualizer.release()
                    binding.waveVisualizer.visibility = View.GONE
                    binding.circleLineVisualizer.visibility = View.VISIBLE
                    binding.barVisualizer.visibility = View.GONE
                    binding.hiFiVisualizer.visibility = View.GONE
                    binding.blastVisualizer.visibility = View.GONE
                    val audioSessionId = MusicPlayerManager.audioSessionId()
                    if (audioSessionId != -1) {
                        binding.circleLineVisualizer.setAudioSessionId(audioSessionId)
                    }
                }
                2 -> {
                    binding.circleLineVisualizer.release()
                    binding.waveVisualizer.release()
                    binding.hiFiVisualizer.release()
                    binding.blastVisualizer.release()
                    binding.waveVisualizer.visibility = View.GONE
                    binding.circleLineVisualizer.visibility = View.GONE
                    binding.barVisualizer.visibility = View.VISIBLE
                    binding.hiFiVisualizer.visibility = View.GONE
                    binding.blastVisualizer.visibility = View.GONE
                    val audioSessionId = MusicPlayerManager.audioSessionId()
                    if (audioSessionId != -1) {
                        binding.barVisualizer.setAudioSessionId(audioSessionId)
                    }
                }
                3 -> {
                    binding.circleLineVisualizer.release()
                    binding.waveVisualizer.release()
                    binding.barVisualizer.release()
                    binding.blastVisualizer.release()
                    binding.waveVisualizer.visibility = View.GONE
                    binding.circleLineVisualizer.visibility = View.GONE
                    binding.barVisualizer.visibility = View.GONE
                    binding.hiFiVisualizer.visibility = View.VISIBLE
                    binding.blastVisualizer.visibility = View.GONE
                    val audioSessionId = MusicPlayerManager.audioSessionId()
                    if (audioSessionId != -1) {
                        binding.hiFiVisualizer.setAudioSessionId(audioSessionId)
                    }
                }
                4 -> {
                    binding.circleLineVisualizer.release()
                    binding.waveVisualizer.release()
                    binding.barVisualizer.release()
                    binding.hiFiVisualizer.release()
                    binding.waveVisualizer.visibility = View.GONE
                    binding.circleLineVisualizer.visibility = View.GONE
                    binding.barVisualizer.visibility = View.GONE
                    binding.hiFiVisualizer.visibility = View.GONE
                    binding.blastVisualizer.visibility = View.VISIBLE
                    val audioSessionId = MusicPlayerManager.audioSessionId()
                    if (audioSessionId != -1) {
                        binding.blastVisualizer.setAudioSessionId(audioSessionId)
                    }
                }
            }
        }
    }

    /**
     * Grows the art to 1.5 times its size over 200 ms and moves the title and artist 150 px down
     * to clear it. Those two text animations keep the animator's default duration.
     */
    private fun expandCoverArt() {
        binding.image.animate().scaleX(1.5f).scaleY(1.5f).setDuration(200).start()
        binding.textTitle.animate().translationY(150f).start()
        binding.textArtist.animate().translationY(150f).start()
    }

    /**
     * Reverses expandCoverArt, returning the scale to 1 and the offsets to 0, with all three
     * animations set to 200 ms.
     */
    private fun collapseCoverArt() {
        binding.image.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
        binding.textTitle.animate().translationY(0f).setDuration(200).start()
        binding.textArtist.animate().translationY(0f).setDuration(200).start()
    }

    /**
     * Fills binding.frameLayout with the banner stored under the "main_banner" key.
     */
    private fun loadMainBanner() {
        AdsManager.getInstance(requireContext())
            .loadBanner(requireActivity(), binding.frameLayout, "main_banner")
    }

    /**
     * Preloads the same "full_equalizer" key that runAfterEqualizerAd later shows as an
     * interstitial.
     */
    private fun preloadFullEqualizerAd() {
        AdsManager.getInstance(requireContext())
            .preload(requireActivity(), "full_equalizer")
    }

    /**
     * BottomSheetDialogFragment.onCreateDialog supplies a BottomSheetDialog, which is the type
     * this cast expects.
     */
    private fun onDialogShown(dialogInterface: DialogInterface) {
        configureBottomSheet(dialogInterface as BottomSheetDialog)
    }

    /**
     * Consumes back by returning true, so the dialog's own back handling never dismisses the
     * sheet; other keys, such as volume, go on to the window. Back acts on ACTION_DOWN only, so one
     * press calls onBackPressed once and the matching ACTION_UP is dropped.
     */
    private fun onDialogKey(
        @Suppress("UNUSED_PARAMETER") dialogInterface: DialogInterface,
        keyCode: Int,
        event: KeyEvent,
    ): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) {
                // Just ignore this event, don't dismiss bottomsheet
            } else {
                // Each back press reaches this branch once, on its ACTION_DOWN event.
                onBackPressed()
            }
        }

        return keyCode == KeyEvent.KEYCODE_BACK
    }

    /**
     * Rebinds every per-song view and calls onPlayStateChanged so the play icon and cover
     * animation match the current state. The seek bar max is taken from song.duration, which is
     * the same unit updateProgress receives as progress.
     */
    private fun bindSongInfo(song: Song) {
        binding.textTitle.text = song.title
        binding.textArtist.text = if (TextUtils.isEmpty(song.artist)) getString(R.string.unknown)
        else song.artist
        onPlayStateChanged()
        binding.seekBar.max = song.duration.toInt()
        // Only the empty song resets the elapsed time to 0 here; for a real song the progress
        // helper fills in the elapsed time.
        if (song == Song.emptySong()) {
            binding.textCurrentTime.text = UiUtils.formatDuration(0)
        }
        binding.textTotalTime.text = UiUtils.formatDuration(song.duration)
        binding.imageFavorite.setImageResource(
            if (song.isFavorite) R.drawable.ic_favorite
            else R.drawable.ic_not_favorite
        )
        // The click listeners are replaced on every bind so that they capture the song being shown
        // now.
        binding.imageFavorite.setOnClickListener { onFavoriteClicked(song, it) }
        binding.imageAdd.setOnClickListener { onAddToPlaylistClicked(song, it) }
        binding.visualizerContainer.setOnClickListener { onVisualizerToggleClicked(it) }
        SongImageLoader.loadSongImage(binding.image, song)
    }

    /**
     * The heart icon is not changed here; it is redrawn when mainViewModel.favoriteEvent emits,
     * through the observer set up in setupPlayer.
     */
    private fun onFavoriteClicked(song: Song, @Suppress("UNUSED_PARAMETER") view: View) {
        mainViewModel.onFavoriteToggled(song)
    }

    private fun onAddToPlaylistClicked(song: Song, @Suppress("UNUSED_PARAMETER") view: View) {
        AddToPlaylistDialog.newInstance(song).show(parentFragmentManager, null)
    }

    /**
     * The container can only be tapped while setupVisualizer has made it visible, so this cycles
     * to the next type and rebuilds the visualizers at once.
     */
    private fun onVisualizerToggleClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        playerViewModel.nextVisualizer()
        setupVisualizer()
    }

    /**
     * Any host dismisses the sheet, but only MainActivity also switches to its play-now tab.
     */
    private fun onCloseClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        dismiss()
        val activity = activity
        if (activity is MainActivity) {
            activity.openPlayNowTab()
        }
    }

    private fun onDismissClicked(@Suppress("UNUSED_PARAMETER") v: View) {
        dismiss()
    }

    private fun onPreviousClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        MusicPlayerManager.previous()
    }

    private fun onNextClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        MusicPlayerManager.next()
    }

    /**
     * With an empty queue, loadSongs is called and the result arrives through the
     * playerViewModel.songs observer in setupPlayer, which starts playback at index 0.
     */
    private fun onPlayPauseClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        if (MusicPlayerManager.songs.isEmpty()) {
            playerViewModel.loadSongs()
        } else {
            if (MusicPlayerManager.isPlaying()) {
                MusicPlayerManager.pause()
            } else {
                MusicPlayerManager.play()
            }
        }
    }

    /**
     * The repeat mode is read again after toggling, and the icon is redrawn from the new value.
     */
    private fun onRepeatClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        when (MusicPlayerManager.repeatMode()) {
            0 -> {
                MusicPlayerManager.toggleRepeat()
            }
            1 -> {
                MusicPlayerManager.toggleRepeat()
            }
            2 -> {
                MusicPlayerManager.toggleShuffle()
                MusicPlayerManager.toggleRepeat()
            }
        }
        updateRepeatButton()
    }

    private fun onShuffleClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        MusicPlayerManager.toggleShuffle()
        updateShuffleButton()
    }

    /**
     * The flag lives in the shared view model, so updateRecordButton applies the new mode
     * immediately and later binds read it too.
     */
    private fun onRecordClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        playerViewModel.visualizerOn = !playerViewModel.visualizerOn
        updateRecordButton()
    }

    /**
     * Nothing happens until setupPlayer has built the equalizer. The child is added only after the
     * interstitial callback runs, and it goes on the back stack so that onBackPressed can pop it.
     * Setting expandOnDrag to false first stops drags from collapsing the sheet while it is shown.
     */
    private fun onEqualizerClicked(@Suppress("UNUSED_PARAMETER") view: View) {
        val equalizer = equalizer ?: return
        runAfterEqualizerAd {
            expandOnDrag = false
            childFragmentManager.beginTransaction()
                .setCustomAnimations(
                    R.anim.slide_in_up,
                    R.anim.slide_in_up,
                    R.anim.slide_out_down,
                    R.anim.slide_out_down
                )
                .addToBackStack(null)
                .add(R.id.layoutRoot, equalizer, null)
                .commit()
        }
    }

    /**
     * Turns on dismissWithAnimation, sets the sheet height to the screen height and expands it. If
     * no activity is attached, the dialog is dismissed before any measuring.
     */
    private fun configureBottomSheet(sheetDialog: BottomSheetDialog) {
        sheetDialog.dismissWithAnimation = true
        val bottomSheet: FrameLayout? = sheetDialog.findViewById(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            val behaviour = BottomSheetBehavior.from(bottomSheet)
            val layoutParams: ViewGroup.LayoutParams? = bottomSheet.layoutParams
            // getScreenHeight would return 0 with no activity, so the sheet is dismissed here
            // instead of being sized to zero.
            activity ?: run {
                dismiss()
                return
            }
            val screenHeight = getScreenHeight()
            layoutParams?.height = screenHeight
            bottomSheet.layoutParams = layoutParams
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Runs the callback from the interstitial's completion lambda. The () -> Int type fits the
     * block in onEqualizerClicked, which ends with commit() and so returns its Int.
     */
    private fun runAfterEqualizerAd(callback: () -> Int) {
        AdsManager.getInstance(requireContext())
            .showInterstitial(
                requireActivity(),
                "full_equalizer"
            ) {
                callback()
            }
    }

    /**
     * The dialog cannot be cancelled by touching outside or pressing back, so only its buttons
     * close it. Cancel just dismisses it without requesting the permission.
     */
    private fun showRecordPermissionDialog(callback: () -> Unit) {
        val alertDialog = AlertDialog.Builder(activity)
            .setCancelable(false)
            .setTitle(R.string.title_record_permission_request)
            .setMessage(R.string.message_record_permission_request)
            .setPositiveButton(
                R.string.ok
            ) { _, _ ->
                callback()
            }
            .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .create()

        alertDialog.setOnShowListener {
            styleDialogButtons(alertDialog, it)
        }
        alertDialog.show()
    }

    /**
     * Only a BaseServiceActivity host gets this fragment as a listener, so under any other host no
     * playback callbacks arrive. onDestroyView undoes this registration.
     */
    fun registerHost() {
        val hostActivity = activity
        if (hostActivity is BaseServiceActivity<*>) {
            hostActivity.addListener(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = MainPlayerBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Removing the listener stops service callbacks from reaching this binding once the view is
     * gone, and all five visualizers let go of the audio session.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val hostActivity = activity
        if (hostActivity is BaseServiceActivity<*>) {
            hostActivity.removeListener(this)
        }

        binding.barVisualizer.release()
        binding.circleLineVisualizer.release()
        binding.waveVisualizer.release()
        binding.hiFiVisualizer.release()
        binding.blastVisualizer.release()
    }

    override fun onPause() {
        super.onPause()
        // Stops the periodic updateProgress calls while the fragment is not resumed.
        progressViewUpdateHelper.stop()
    }

    override fun onResume() {
        super.onResume()
        progressViewUpdateHelper.start()
        // The key listener is set again on every resume. When the fragment shows no dialog, dialog
        // is null and no listener is set.
        dialog?.setOnKeyListener { dialogInterface, keyCode, event ->
            onDialogKey(
                dialogInterface,
                keyCode,
                event
            )
        }
    }

    /**
     * The seek bar is reset to 0 for a new track before rebinding, and the progress helper moves
     * it on from there.
     */
    override fun onMetaChanged() {
        val song = MusicPlayerManager.currentSong()
        binding.seekBar.progress = 0
        bindSongInfo(song)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The drag lock is installed only when the fragment runs as a BottomSheetDialog.
        if (dialog is BottomSheetDialog) {

            val behavior = (dialog as BottomSheetDialog).behavior
            behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int,
                ) {
                    // While the equalizer is open, dragging must not collapse the sheet
                    if (newState == BottomSheetBehavior.STATE_DRAGGING) {
                        if (!expandOnDrag) {
                            // Forcing EXPANDED while the sheet is being dragged keeps it pinned at
                            // full height.
                            behavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                }

                override fun onSlide(
                    bottomSheet: View,
                    @Suppress("UNUSED_PARAMETER") slideOffset: Float,
                ) {

                }
            })
        }

        // setupPlayer runs first because it creates progressViewUpdateHelper and the equalizer.
        // Only after that does registerHost let service callbacks arrive.
        setupPlayer()
        registerHost()
        loadMainBanner()
        preloadFullEqualizerAd()
    }

    /**
     * Unlike onMetaChanged, a queue change rebinds the song without resetting the seek bar
     * position.
     */
    override fun onQueueChanged() {
        bindSongInfo(MusicPlayerManager.currentSong())
    }

    override fun onPermissionsGranted(
        @Suppress("UNUSED_PARAMETER") requestCode: Int,
        @Suppress("UNUSED_PARAMETER") perms: MutableList<String>,
    ) {
        setupVisualizer()
    }

    fun setupPlayer() {

        mainViewModel.setPlayerVisible(true)
        // Built on each view creation with the audio session id read at that moment.
        equalizer = c_2.f_2()
            .c(MusicPlayerManager.audioSessionId())
            .d(true)
            .b(Color.GREEN)
            .a()
        equalizer?.k2(this)
        // Hardware volume keys, which onDialogKey passes through, then adjust the music stream
        // that the volume bar also controls.
        activity?.volumeControlStream = AudioManager.STREAM_MUSIC
        audioManager = activity?.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        progressViewUpdateHelper = ProgressViewUpdateHelper(this, 500, 0)

        bindSongInfo(MusicPlayerManager.currentSong())
        updateRepeatButton()
        updateShuffleButton()
        updateRecordButton()
        binding.imageMore.setOnClickListener { onCloseClicked(it) }
        binding.textTitle.isSelected = true
        binding.imageBack.setOnClickListener { onDismissClicked(it) }
        binding.imagePrevious.setOnClickListener { onPreviousClicked(it) }
        binding.imageNext.setOnClickListener { onNextClicked(it) }
        binding.imagePlay.setOnClickListener { onPlayPauseClicked(it) }
        binding.seekBar.setOnSeekBarChangeListener(object :
            SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                @Suppress("UNUSED_PARAMETER") seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean,
            ) {
                // The fromUser guard keeps progress set by code, such as updateProgress, from
                // seeking. Touching the bar pauses playback, and the first move seeks and resumes
                // it, so playback continues while the user is still dragging.
                if (fromUser) {
                    MusicPlayerManager.seekTo(progress)
                    MusicPlayerManager.play()
                    updateProgress(
                        MusicPlayerManager.position(),
                        MusicPlayerManager.duration()
                    )
                }
            }

            override fun onStartTrackingTouch(@Suppress("UNUSED_PARAMETER") seekBar: SeekBar) {
                MusicPlayerManager.pause()
            }

            override fun onStopTrackingTouch(@Suppress("UNUSED_PARAMETER") seekBar: SeekBar) {

            }
        })
        binding.imageRepeat.setOnClickListener { onRepeatClicked(it) }
        binding.imageShuffle.setOnClickListener { onShuffleClicked(it) }
        binding.imageRecord.setOnClickListener { onRecordClicked(it) }
        binding.imageEqualizer.setOnClickListener { onEqualizerClicked(it) }

        // The volume bar uses the music stream's own range, so a progress value maps straight to a
        // volume index.
        binding.volumeSeekBar.max = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 0
        binding.volumeSeekBar.progress =
            audioManager?.getStreamVolume(AudioManager.STREAM_MUSIC) ?: 0
        binding.volumeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                @Suppress("UNUSED_PARAMETER") seekBar: SeekBar,
                progress: Int,
                @Suppress("UNUSED_PARAMETER") fromUser: Boolean,
            ) {
                // Flags of 0 change the volume without showing the system volume panel. Because
                // the initial progress is set before this listener exists, that first value causes
                // no call.
                audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, progress, 0)
            }

            override fun onStartTrackingTouch(@Suppress("UNUSED_PARAMETER") seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(@Suppress("UNUSED_PARAMETER") seekBar: SeekBar) {
            }
        })

        // Content is taken through getContentIfNotHandled, and a null result means nothing is
        // played.
        playerViewModel.songs.observe(viewLifecycleOwner) { event ->
            val songs = event.getContentIfNotHandled()
            if (songs != null) {
                MusicPlayerManager.play(songs, 0, true)
            }
        }
        mainViewModel.favoriteEvent().observe(viewLifecycleOwner) { event ->
            val isFavorite = event.getContentIfNotHandled()
            if (isFavorite != null) {
                binding.imageFavorite.setImageResource(
                    if (isFavorite) R.drawable.ic_favorite
                    else R.drawable.ic_not_favorite
                )
            }
        }
    }

    /**
     * The duration is not used because the seek bar max was already set from song.duration in
     * bindSongInfo.
     */
    override fun updateProgress(progress: Int, @Suppress("UNUSED_PARAMETER") duration: Int) {
        binding.seekBar.progress = progress
        binding.textCurrentTime.text = UiUtils.formatDuration(progress.toLong())
    }

    /**
     * Called on every play state change. Cover art grows while playing and shrinks when paused,
     * but only while it is visible rather than replaced by a visualizer.
     */
    override fun onPlayStateChanged() {
        if (MusicPlayerManager.isPlaying()) {
            binding.imagePlay.setImageResource(R.drawable.ic_baseline_pause_24)
            if (binding.image.visibility == View.VISIBLE)
                expandCoverArt()
        } else {
            binding.imagePlay.setImageResource(R.drawable.ic_baseline_play_arrow_24)
            if (binding.image.visibility == View.VISIBLE)
                collapseCoverArt()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // configureBottomSheet waits for the show listener because the design_bottom_sheet view is
        // looked up from the shown dialog.
        dialog.setOnShowListener { onDialogShown(it) }
        return dialog
    }

    /**
     * If the equalizer child is open, back pops it and lets drags collapse the sheet again;
     * otherwise back dismisses the sheet.
     */
    override fun onBackPressed() {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            expandOnDrag = true
        } else {
            dismiss()
        }
    }


    /**
     * Undoes the setPlayerVisible(true) made in setupPlayer.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        mainViewModel.setPlayerVisible(false)
    }

    override fun onConnected() {
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // EasyPermissions reads the result and calls back onPermissionsGranted or
        // onPermissionsDenied on this fragment.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    /**
     * A denial changes nothing here, and visualizerOn stays as the user last set it.
     */
    override fun onPermissionsDenied(
        @Suppress("UNUSED_PARAMETER") requestCode: Int,
        @Suppress("UNUSED_PARAMETER") perms: MutableList<String>,
    ) {
    }
}
