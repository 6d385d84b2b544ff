/*
 * Checks the fragment that show creates, under the RangedEqualizer shadow, which gives the
 * Equalizer a usable level range. RangedEqualizer answers the range and band-level queries and
 * records itself in last, so a test can reach the Equalizer the fragment made. all collects views
 * of one type depth-first.
 */
package com.bullhead.equalizer

import android.graphics.Color
import android.media.audiofx.Equalizer
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.SeekBar
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowEqualizer
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Optional

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [EqualizerFragmentTest.RangedEqualizer::class])
class EqualizerFragmentTest {
    /**
     * Robolectric's Equalizer has the level range 0..0 and fails to read a band level never set;
     * this one has -1500..1500 millibels and flat bands.
     */
    @Implements(Equalizer::class)
    class RangedEqualizer : ShadowEqualizer() {
        @RealObject
        lateinit var equalizer: Equalizer

        init {
            // Each new shadow overwrites last, so last points at the Equalizer created most
            // recently, which is the one the just-shown fragment made.
            last = this
        }

        companion object {
            lateinit var last: RangedEqualizer
        }

        override fun getDefaultParameter(parameter: ByteBuffer): Optional<ByteBuffer> =
            when (parameter.duplicate().order(ByteOrder.nativeOrder()).getInt(0)) {
                Equalizer.PARAM_LEVEL_RANGE -> Optional.of(bytes(4) { putShort(-1500); putShort(1500) })
                Equalizer.PARAM_BAND_LEVEL -> Optional.of(bytes(2) { putShort(0) })
                else -> super.getDefaultParameter(parameter)
            }

        private fun bytes(size: Int, fill: ByteBuffer.() -> Unit): ByteBuffer =
            ByteBuffer.allocate(size).order(ByteOrder.nativeOrder()).apply(fill).flip() as ByteBuffer
    }

    private fun show(back: Boolean, listener: c_2.g_2? = null): View {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = c_2.f_2().c(1).d(back).b(Color.GREEN).a()
        listener?.let { fragment.k2(it) }
        // commitNow attaches the fragment synchronously, so requireView has a view before show
        // returns.
        activity.supportFragmentManager.beginTransaction()
            .add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    private fun <T : View> View.all(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    @Test
    fun bandSliderSetsItsBandLevel() {
        val bars = show(true).all(SeekBar::class.java)
        val equalizer = RangedEqualizer.last.equalizer
        assertEquals(equalizer.numberOfBands.toInt(), bars.size)
        // The slider spans the shadow's range: 1500 - (-1500) = 3000.
        assertEquals(3000, bars[2].max)

        bars[2].progress = 2000

        // Progress 2000 maps to 2000 - 1500 = 500 millibels on band 2 only; band 1 stays flat at
        // 0.
        assertEquals(500.toShort(), equalizer.getBandLevel(2))
        assertEquals(0.toShort(), equalizer.getBandLevel(1))
    }

    @Test
    fun backButtonReachesTheListenerAndShowsOnlyWhenAsked() {
        var backs = 0
        val view = show(true, object : c_2.g_2 {
            override fun onBackPressed() {
                backs++
            }
        })

        view.all(Button::class.java).single().performClick()

        assertEquals(1, backs)
        // show(false) yields a view with no Button at all.
        assertEquals(emptyList<Button>(), show(false).all(Button::class.java))
    }
}
