/*
 * Runs MainActivity through its permission request, tab switching and exit dialog. TestHost
 * prepares the songs and whether permissions are granted. shownFragment reads which screen sits
 * visible in the container. The tabs appear only after the grant, and until then back brings the
 * exit dialog.
 */
package com.elroren.music.player.imusic

import android.app.AlertDialog
import android.content.pm.PackageManager
import android.view.View
import com.elroren.music.player.imusic.listfragment.ListFragment
import com.elroren.music.player.imusic.ui.library.LibraryFragment
import com.elroren.music.player.imusic.ui.main.MainActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import pub.devrel.easypermissions.AppSettingsDialogHolderActivity

/** Start, navigation and exit, run from MainActivity as a user does. */
@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Returns null while no visible fragment sits in the container, as happens before the tabs are
     * built.
     */
    private fun shownFragment(activity: MainActivity) =
        activity.supportFragmentManager.fragments.firstOrNull { it.isVisible && it.id == R.id.container }

    @Test
    fun withoutPermissionAsksWithRequest100OffersSettingsOnDenialAndBuildsTabsOnGrant() {
        TestHost.setUp(Triple("Morning", "Ana", "First"), grant = false)
        val controller = Robolectric.buildActivity(MainActivity::class.java).create()
        controller.get().onBackPressed() // before the service connects: the exit dialog
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        // Cancelling first keeps the activity alive, so the lifecycle can go on.
        val activity = controller.start().postCreate(null).resume().visible().get()
        TestHost.idle()
        // The grant and denial below are sent back with this same request code.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(100, request.requestCode)
        assertNull(shownFragment(activity))
        activity.onBackPressed() // before the tabs exist: the exit dialog
        val exit = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(exit.isShowing)
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()

        activity.onRequestPermissionsResult(100, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        // A denial sends the user toward the EasyPermissions settings dialog, seen as the next
        // started activity.
        assertEquals(AppSettingsDialogHolderActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component?.className)
        assertNull(shownFragment(activity))

        // The grant is recorded on the application before the result arrives, so a later
        // permission check also passes.
        shadowOf(TestHost.app).grantPermissions(*request.requestedPermissions)
        activity.onRequestPermissionsResult(100, request.requestedPermissions,
            IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        TestHost.idle()
        assertTrue(shownFragment(activity) != null)
    }

    @Test
    fun tabsKeepTheirStacksAndBackWalksTheTabHistoryThenAsksToLeave() {
        TestHost.setUp(Triple("Morning", "Ana", "First"))
        val activity = TestHost.launch().get()
        val nav = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        nav.selectedItemId = R.id.item_library
        TestHost.idle()
        activity.findViewById<View>(R.id.rlAlbum).performClick()
        TestHost.idle()
        // The album list is pushed on the Library tab's own stack.
        assertTrue(shownFragment(activity) is ListFragment)

        nav.selectedItemId = R.id.item_songs
        TestHost.idle()
        nav.selectedItemId = R.id.item_library
        TestHost.idle()
        // Returning to Library shows the album list again, so each tab keeps its own stack.
        assertTrue(shownFragment(activity) is ListFragment)

        activity.onBackPressed()
        TestHost.idle()
        assertTrue(shownFragment(activity) is LibraryFragment)
        activity.onBackPressed()
        TestHost.idle()
        // Once Library's stack is at its root, back goes to the tab selected before it.
        assertEquals(R.id.item_songs, nav.selectedItemId)
        // Only the started screen follows the service: none twice, none popped or stopped.
        assertEquals(listOf(shownFragment(activity)), ReflectionHelpers.getField<List<Any>>(activity, "listeners"))
        activity.onBackPressed()
        activity.onBackPressed()
        // These backs use up the rest of the tab history and reach the exit dialog.
        TestHost.idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        TestHost.idle()
        // Cancel keeps the activity; only the positive button finishes it.
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        TestHost.idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        TestHost.idle()
        assertTrue(activity.isFinishing)
    }
}
