/*
 * Opens NavWrapperActivity at the pushyOnboarding destination and drives its Compose button
 * through an empty compose rule. The rule launches nothing itself and finds the content of the
 * activity that Robolectric built. Robolectric never answers a permission request, so the test
 * reads the recorded request and passes a denial back with the same request code. It then grants
 * the permission on the shadow application and expects the second click to open HomeActivity. The
 * main looper is idled after each step so posted work runs before the asserts.
 */
package onboarding

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import testsupport.AppTest

/** The push onboarding, opened in the screen host by its id: the permission asked, then home. */
@RunWith(AndroidJUnit4::class)
class PushyOnboardingScreenTest : AppTest() {
    /**
     * The rule is empty because the activity is built by Robolectric.buildActivity, not by the
     * rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Kept so closeScreens can pause, stop and destroy the host. It is null if no host was built.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        screen?.pause()?.stop()?.destroy()
    }

    // "allow" asks for the notification permission; a refusal stays on the page with the reason; once granted,
    // "allow" goes home
    @Test
    fun aRefusalStaysAndAGrantedPermissionGoesHome() {
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.pushyOnboarding, Bundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screen = it }.get()
        // Lets the host post its start destination before the button is looked up by its text.
        ShadowLooper.idleMainLooper()

        compose.onNodeWithText("Allow notifications").performClick()
        ShadowLooper.idleMainLooper()
        // Robolectric records the request as a started activity with ACTION_REQUEST_PERMISSIONS.
        // Popping it here is what lets the later peek expect nothing.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).nextStartedActivity.action)
        // Holds the request code and permissions needed to send the answer back.
        val request = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions.toList())
        // A denial passed back with the same request code, as the system would send it.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        ShadowLooper.idleMainLooper()
        // The cast fails if the latest dialog is not an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            "Notifications are off. You can turn them on in the app's system settings.",
            dialog.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString(),
        )
        dialog.dismiss()
        // After the refusal and the dismissed dialog, nothing new was started, so the page stays
        // where it was.
        assertNull(shadowOf(activity).peekNextStartedActivity())

        // From now on a permission check passes, so the same click is expected to skip the request
        // and go home.
        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        compose.onNodeWithText("Allow notifications").performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
