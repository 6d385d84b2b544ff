/*
 * Starts outward intents from a given activity: viewing the privacy policy link, the app's store
 * page, a feedback mail with a preset subject, and a share chooser with the app's store link. Each
 * public method returns at once on a null activity. Otherwise it builds its intent from the
 * activity's package name and string resources.
 */
package common.utils.actions

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.elroren.music.player.imusic.R

/**
 * The settings screen's outward actions, each started from the given activity.
 */
object AppActions {

    fun openPrivacyPolicy(activity: Activity?) {
        activity ?: return
        view(activity, activity.getString(R.string.privacy_policy_url))
    }

    fun rateApp(activity: Activity?) {
        activity ?: return
        // The store URI is built from packageName, so it follows whatever application id the build
        // carries.
        view(activity, "market://details?id=" + activity.packageName)
    }

    fun sendFeedback(activity: Activity?) {
        activity ?: return
        activity.startActivity(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
                .putExtra(Intent.EXTRA_SUBJECT, "Feedback: " + activity.getString(R.string.app_name))
        )
    }

    fun shareApp(activity: Activity?) {
        activity ?: return
        activity.startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=" + activity.packageName
                ), activity.getString(R.string.app_name)
            )
        )
    }

    private fun view(activity: Activity, url: String) {
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
