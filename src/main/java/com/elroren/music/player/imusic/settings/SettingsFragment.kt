/*
 * Builds the settings screen, where rows either call AppActions, open the object held in equalizer
 * through MainActivity.pushFragment, or toggle a saved dark mode. initData does all the wiring: it
 * attaches the click listeners, builds equalizer from the current audio session and sets up the
 * dark mode switch. Every tap is then routed by view id through onClick.
 */
package com.elroren.music.player.imusic.settings

import android.graphics.Color
import android.view.View
import androidx.appcompat.app.AppCompatDelegate
import com.bullhead.equalizer.c_2
import com.elroren.music.player.imusic.R
import com.elroren.music.player.imusic.binding.BaseSettingsBinding
import com.elroren.music.player.imusic.data.prefs.DarkModePrefs
import com.elroren.music.player.imusic.ui.base.BaseFragment
import com.elroren.music.player.imusic.ui.main.MainActivity
import com.elroren.music.player.imusic.utils.UiUtils
import com.elroren.musicplayer.core.service.MusicPlayerManager
import common.utils.actions.AppActions

class SettingsFragment : BaseFragment<BaseSettingsBinding>(), View.OnClickListener, c_2.g_2 {
    private var equalizer: c_2? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_settings
    }

    /**
     * Routes by view id. A null view or an id with no branch does nothing. The rlEqualizer branch
     * also does nothing while equalizer is null, or when the host is not a MainActivity.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.rlPrivacy -> {
                AppActions.openPrivacyPolicy(
                    activity)
            }
            R.id.rlRateApp -> {
                AppActions.rateApp(
                    activity)
            }
            R.id.rlFeedback -> {
                AppActions.sendFeedback(
                    activity)
            }
            R.id.rlShare -> {
                AppActions.shareApp(
                    activity)
            }
            R.id.rlEqualizer -> {
                equalizer?.let { eq ->
                    (activity as? MainActivity)?.pushFragment(eq, UiUtils.noAnimation())
                }
            }
        }
    }

    override fun initListeners() {
    }

    override fun initData() {
        binding.privacyLayout.setOnClickListener(this)
        binding.darkModeLayout.setOnClickListener(this)
        binding.feedbackLayout.setOnClickListener(this)
        binding.shareLayout.setOnClickListener(this)
        binding.equalizerLayout.setOnClickListener(this)
        binding.rlRateApp.setOnClickListener(this)
        // Built on each initData call from MusicPlayerManager's current audio session id. If the
        // chain returns null, equalizer stays null and the apply block, which passes in this
        // fragment as a c_2.g_2, is skipped.
        equalizer = c_2.f_2().c(MusicPlayerManager.audioSessionId()).d(true).b(Color.GREEN).a()?.apply {
            k2(this@SettingsFragment)
        }

        activity?.let { activity ->
            val prefs = DarkModePrefs(activity)
            // The saved state is applied before the listener is attached, so restoring it neither
            // writes prefs nor changes the night mode.
            binding.darkModeSwitch.setChecked(prefs.isDarkMode)
            // Persist the choice and apply it as the app-wide night mode
            binding.darkModeSwitch.setOnCheckedChangeListener { _, isDarkMode ->
                prefs.isDarkMode = isDarkMode
                AppCompatDelegate.setDefaultNightMode(if (isDarkMode) AppCompatDelegate.MODE_NIGHT_YES else AppCompatDelegate.MODE_NIGHT_NO)
            }
        }
    }

    override fun onBackPressed() {
        activity?.onBackPressed()
    }

    companion object {
        fun newInstance(): SettingsFragment {
            return SettingsFragment()
        }
    }
}
