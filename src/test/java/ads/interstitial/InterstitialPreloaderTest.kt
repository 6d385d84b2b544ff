/*
 * Drives InterstitialPreloader against placement configurations written per test, while
 * StandInInterstitial's per-network fill flags decide which units fill. configure replaces the
 * AdManager configuration, preload asks for an ad, and show hands the outcome to a listener. The
 * tests rely on loading and showing finishing inside these calls, so show() returns with every
 * event already heard. Fill flags are set through static calls and the configuration lives in
 * AdManager.getInstance, so tearDown resets both after each test.
 */
package ads.interstitial

import android.app.Activity
import ads.interstitial.callback.FullScreenCallback
import ads.lib.core.manager.AdsManager
import com.adkit.common.ads.StandInInterstitial
import com.adkit.common.ads.max.MaxInterstitial
import com.elroren.common.ads.admob.AdmobInterstitial
import com.elroren.common.data.AdManagement
import com.elroren.common.data.AdManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class InterstitialPreloaderTest {
    private lateinit var activity: Activity
    private lateinit var preloader: InterstitialPreloader
    private var shippedConfig: AdManagement? = null

    @Before
    fun setUp() {
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // Kept so that tearDown can restore the configuration the app ships with, which the last
        // test also checks.
        shippedConfig = AdManager.getInstance(activity).adManagement
        preloader = InterstitialPreloader(activity)
    }

    @After
    fun tearDown() {
        AdManager.getInstance(activity).setAdManagement(shippedConfig)
        StandInInterstitial.setFills(AdmobInterstitial::class.java, false)
        StandInInterstitial.setFills(MaxInterstitial::class.java, false)
    }

    private fun configure(interval: Int, first: Int, next: Int, vararg networks: String) {
        // Builds one enabled unit per network name, in the given order; with "admob" and "max" the
        // list holds unit_admob before unit_max, an order the fallback test depends on.
        val units = networks.joinToString(",") { """{"network":"$it","unit":"unit_$it","enable":true}""" }
        AdManager.getInstance(activity).setAdManagement(AdManagement(
            """{"enable":true,"ad_interval":$interval,"placements":{"key":{"first":$first,"next":$next,"units":[$units]}}}"""))
    }

    /** Shows the key's ad without preloading the next one; returns what the listener heard. */
    private fun show(): String {
        val heard = mutableListOf<String>()
        preloader.showWithListener(activity, "key", false, object : FullScreenCallback {
            override fun onError(error: String) { heard += error }
            override fun onClosed() { heard += "closed" }
            override fun onShown() { heard += "shown" }
        })
        return heard.joinToString()
    }

    @Test
    fun loadsOnTheFirstRequestThenEveryNext() {
        configure(0, 1, 3, "admob")
        StandInInterstitial.setFills(AdmobInterstitial::class.java, true)
        // Each of the five rounds preloads and then shows; the expected list has an ad on rounds
        // 1, 3 and 5 and "No ads found" on rounds 2 and 4.
        val results = (1..5).map { preloader.preload(activity, "key"); show() }
        assertEquals(listOf("shown, closed", "No ads found", "shown, closed", "No ads found", "shown, closed"), results)
    }

    @Test
    fun keepsTheIntervalBetweenTwoAds() {
        configure(60, 1, 1, "admob")
        StandInInterstitial.setFills(AdmobInterstitial::class.java, true)
        preloader.preload(activity, "key")
        assertEquals("shown, closed", show())
        preloader.preload(activity, "key")
        // With an interval of 60, the second ad, asked for right after the first, is refused even
        // though the unit fills.
        assertEquals("Did not match ad interval", show())
    }

    @Test
    fun isShowingOnlyWhileTheAdIsOnScreen() {
        configure(0, 1, 1, "admob")
        StandInInterstitial.setFills(AdmobInterstitial::class.java, true)
        val seen = mutableListOf<Boolean>()
        preloader.preload(activity, "key")
        preloader.showWithListener(activity, "key", false, object : FullScreenCallback {
            override fun onError(error: String) {}
            override fun onClosed() {}
            override fun onShown() { seen += preloader.isShowing }
        })
        // showWithListener has already returned here, so the ad has closed and isShowing is false
        // again.
        seen += preloader.isShowing
        preloader.preload(activity, "key")
        // The lambda given to show still sees isShowing as true.
        preloader.show(activity, "key") { seen += preloader.isShowing }
        seen += preloader.isShowing
        assertEquals(listOf(true, false, true, false), seen)
    }

    @Test
    fun fallsBackFromAFailingUnitToTheNext() {
        configure(0, 1, 1, "admob", "max")
        StandInInterstitial.setFills(MaxInterstitial::class.java, true)
        preloader.preload(activity, "key")
        assertEquals("shown, closed", show())
        // Only unit_max fills, so the ad shown comes from it. The log proves unit_admob was tried
        // first, and the unit count proves the failing unit stays in the configuration.
        assertTrue(ShadowLog.getLogsForTag("AdManager").any { it.msg.contains("unit_admob") })
        assertEquals(2, AdManager.getInstance(activity).adManagement.adUnitResponse["key"]!!.units.size)
    }

    @Test
    fun runsTheCallbackOnceWhenNoUnitFills() {
        configure(0, 1, 1, "admob", "max")
        var runs = 0
        // Neither network fills; the callback must run once for the whole placement, not once per
        // failing unit.
        preloader.preloadWithCallback(activity, "key") { runs++ }
        assertEquals(1, runs)
        assertEquals("No ads found", show())
    }

    @Test
    fun facadeGoesOnWithTheUsersActionWhetherOrNotAnAdShows() {
        // Guards the shipped configuration that tearDown puts back: exactly these four placements.
        assertEquals(setOf("full_player", "full_setting", "full_equalizer", "main_banner"), shippedConfig!!.adUnitResponse.keys)
        configure(0, 1, 1, "admob")
        val ads = AdsManager.getInstance(activity)
        var runs = 0
        ads.preload(activity, "key")
        // No unit fills on this first request, yet the lambda still runs, so the user's action
        // goes on.
        ads.showInterstitial(activity, "key") { runs++ }
        StandInInterstitial.setFills(AdmobInterstitial::class.java, true)
        ads.preload(activity, "key")
        ads.showInterstitial(activity, "key") { runs++ }
        assertEquals(2, runs)
        assertEquals(0, ads.loadState().value)
    }
}
