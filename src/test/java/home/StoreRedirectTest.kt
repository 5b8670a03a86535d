/*
 * Runs the force-update flow on a bare FragmentActivity. AppSupportCheck is taken from Koin with
 * the activity, its lifecycle scope and a progress indicator, and is then given ShowSupportStatus.
 * The main looper is drained after each step, and the test checks the shown dialog and then the
 * recorded started intent.
 */
package home

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.support.AppSupportCheck
import app.support.UpdateStatus
import com.google.android.material.progressindicator.LinearProgressIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testsupport.AppTest

/** The force update: an unsupported app version shows the store-redirect dialog, whose update opens the store. */
@RunWith(AndroidJUnit4::class)
class StoreRedirectTest : AppTest() {
    @Test
    fun anUnsupportedVersionAsksToUpdateAndOpensTheStoreListing() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens += it }.get()
        // Set before the LinearProgressIndicator below is built, because Material widgets require
        // a MaterialComponents theme on their context.
        activity.setTheme(com.google.android.material.R.style.Theme_MaterialComponents_DayNight_NoActionBar)
        val check = GlobalContext.get().get<AppSupportCheck> {
            parametersOf(activity, activity.lifecycleScope, LinearProgressIndicator(activity))
        }

        check.onStatusChanged(UpdateStatus.ShowSupportStatus)
        // Drained so that any work the status change posts to the main thread has run before the
        // dialog is looked up.
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()
        // Robolectric records started activities instead of launching them. The store intent views
        // the listing for this app's own package name.
        val store = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=${activity.packageName}", store.dataString)
    }
}
