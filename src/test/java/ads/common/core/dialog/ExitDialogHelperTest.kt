/*
 * Checks the exit dialog's two buttons on a plain FragmentActivity. Each test shows the dialog
 * with a lambda that finishes the activity, presses one button and then reads whether the activity
 * is finishing.
 */
package ads.common.core.dialog

import android.app.AlertDialog
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class ExitDialogHelperTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()

    private fun press(button: Int) {
        ExitDialogHelper.show(activity, null) { activity.finish() }
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick()
        // A click may post its work to the main looper; idling runs that work before the
        // assertions read the state.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun confirmFinishesTheActivity() {
        press(AlertDialog.BUTTON_POSITIVE)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun cancelStays() {
        press(AlertDialog.BUTTON_NEGATIVE)
        assertFalse(activity.isFinishing)
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing)
    }
}
