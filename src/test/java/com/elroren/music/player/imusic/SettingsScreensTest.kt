/*
 * Drives MainActivity's Settings tab under Robolectric. It covers the dark-mode switch, which
 * writes DarkModePrefs and sets AppCompat's process-wide night mode, and the rows that start
 * outside intents or push the equalizer fragment. Helpers find the visible fragment in the main
 * container, switch tabs through the bottom navigation, and send a real down/up touch pair. Night
 * mode outlives a test, so an @After resets it to day. The dark-mode test also prunes AppCompat's
 * tracked activities before toggling, so only its own activity is recreated.
 */
package com.elroren.music.player.imusic

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.appcompat.app.AppCompatDelegate
import com.bullhead.equalizer.c_2
import com.elroren.music.player.imusic.data.prefs.DarkModePrefs
import com.elroren.music.player.imusic.mainplayer.PlayerSheetFragment
import com.elroren.music.player.imusic.settings.SettingsFragment
import com.elroren.music.player.imusic.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.suke.widget.SwitchButton
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.lang.ref.WeakReference

/** Settings, its equalizer and the player sheet's visualizers, run from MainActivity. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreensTest {

    /**
     * The visible fragment in the main container; first throws if no fragment there is visible.
     */
    private fun shown(a: MainActivity) =
        a.supportFragmentManager.fragments.first { it.isVisible && it.id == R.id.container }

    private fun openTab(a: MainActivity, item: Int): View {
        a.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = item
        TestHost.idle()
        // Idling first lets the tab's fragment transaction run, so the returned root view belongs
        // to the new tab.
        return shown(a).requireView()
    }

    /** A finger's tap: SwitchButton toggles on touch, not on performClick. */
    private fun tap(v: View) {
        // Both events share one downTime, and the up follows 50 ms later at the same point (10,
        // 10) inside the view.
        val t = SystemClock.uptimeMillis()
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10f, 10f, 0))
        TestHost.idle()
    }

    /**
     * The night mode is process-wide and recreates every activity that AppCompat tracks, and
     * Robolectric leaves the earlier tests' activities alive: only this test's one is kept.
     */
    private fun forgetEarlierActivities(a: MainActivity) {
        // Reflection reads AppCompat's private static collection of delegate references.
        val tracked = AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates")
            .apply { isAccessible = true }.get(null) as MutableIterable<*>
        // Drops every reference whose delegate is not this activity's, including references
        // already cleared, since their get() returns null.
        tracked.removeAll { (it as WeakReference<*>).get() !== a.delegate }
    }

    @After
    fun dayMode() {
        // Idling after the reset lets any recreation it triggers finish before the next test.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        TestHost.idle()
    }

    @Test
    fun darkModeSwitchIsStoredAppliedAndReadBackByTheRecreatedScreen() {
        TestHost.setUp(Triple("Morning", "Ana", "First"))
        val controller = TestHost.launch()
        // This must run before the switch is tapped, or earlier tests' activities would be
        // recreated as well.
        forgetEarlierActivities(controller.get())
        // One tap both stores the choice and applies it.
        tap(openTab(controller.get(), R.id.item_settings).findViewById(R.id.switchDarkMode))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        assertTrue(DarkModePrefs(TestHost.app).isDarkMode)

        // The night mode recreates the activity: its new Settings screen shows the stored choice
        val recreated = shown(controller.get())
        assertTrue(recreated is SettingsFragment)
        val switch = recreated.requireView().findViewById<SwitchButton>(R.id.switchDarkMode)
        assertTrue(switch.isChecked)
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())

        // Tapping again turns dark mode off and stores false.
        tap(switch)
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode())
        assertEquals(false, DarkModePrefs(TestHost.app).isDarkMode)
    }

    @Test
    fun rowsStartTheirIntentsAndEqualizerRowPushesTheEqualizerWhoseBackReturns() {
        TestHost.setUp(Triple("Morning", "Ana", "First"))
        val a = TestHost.launch().get()
        val settings = openTab(a, R.id.item_settings)
        // nextStartedActivity removes the intent it returns, so each call sees only the intent its
        // own row started.
        fun started(row: Int): Intent {
            settings.findViewById<View>(row).performClick()
            return shadowOf(a).nextStartedActivity
        }
        // Store links must end with id= followed by the package name.
        val store = "id=" + a.packageName

        val rate = started(R.id.rlRateApp)
        assertEquals(Intent.ACTION_VIEW, rate.action)
        assertTrue(rate.dataString!!.endsWith(store))
        // Share is wrapped in a chooser; the SEND intent is carried in its EXTRA_INTENT extra.
        val share = started(R.id.rlShare).getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith(store))
        val feedback = started(R.id.rlFeedback)
        assertEquals(Intent.ACTION_SENDTO, feedback.action)
        assertEquals("mailto", feedback.data!!.scheme)
        assertTrue(feedback.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains(a.getString(R.string.app_name)))
        val privacy = started(R.id.rlPrivacy)
        assertEquals(Intent.ACTION_VIEW, privacy.action)
        assertEquals(a.getString(R.string.privacy_policy_url), privacy.dataString)

        settings.findViewById<View>(R.id.rlEqualizer).performClick()
        TestHost.idle()
        // The equalizer fragment's first child is its back button.
        val back = ((shown(a) as c_2).requireView() as ViewGroup).getChildAt(0) as Button
        assertEquals(a.getString(R.string.equalizer_back), back.text)
        back.performClick()
        TestHost.idle()
        // Back pops the equalizer and returns the container to Settings.
        assertTrue(shown(a) is SettingsFragment)
    }
}
