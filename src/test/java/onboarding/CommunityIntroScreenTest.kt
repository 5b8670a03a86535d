/*
 * Launches the intro the way the app does and checks where it leads. A throwaway activity runs the
 * intro's start helper, and the intent it records is used to build the intro, so the real start
 * path is covered. The test compares the background drawable with the variant the proxy reports.
 * It then clicks continue and checks the NavWrapperActivity intent against the provider that the
 * Koin locale repository has selected. The controller is kept in screen so closeScreens can tear
 * it down.
 */
package onboarding

import android.app.Activity
import android.os.Bundle
import android.widget.ImageView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.onboarding.communityintro.CommunityIntroProxy
import com.torvera.android.onboarding.communityintro.TorveraCommunityIntroActivity
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import locale.settings.LocaleConfigurationRepository
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.AppTest

/** The older community intro, opened by its own start intent: the install's A/B intro, then the region list. */
@RunWith(AndroidJUnit4::class)
class CommunityIntroScreenTest : AppTest() {
    /**
     * Stays null until the test builds the intro, so the safe calls in closeScreens do nothing if
     * setup failed before that.
     */
    private var screen: ActivityController<TorveraCommunityIntroActivity>? = null

    override fun closeScreens() {
        screen?.pause()?.stop()?.destroy()
    }

    // the intro shows its install's variant; continue opens the region selection at the selected provider and country
    @Test
    fun theIntroShowsItsVariantAndContinuesToTheRegionList() {
        // A plain host activity is needed only because the start helper takes a context, and
        // Robolectric records the intents started from it.
        val opener = Robolectric.buildActivity(Activity::class.java).setup()
        TorveraCommunityIntroActivity.Companion(null).start(opener.get())
        // nextStartedActivity pops the recorded intent, which is exactly what the intro gets
        // launched with below.
        val intent = shadowOf(opener.get()).nextStartedActivity
        // The opener is destroyed at once because only its intent is needed.
        opener.pause().stop().destroy()
        val activity = Robolectric.buildActivity(TorveraCommunityIntroActivity::class.java, intent).setup().also { screen = it }.get()

        val background = activity.findViewById<ImageView>(R.id.torveraCommunityIntroBackground).drawable
        // Any nonzero variant expects splash_experiment_b, and variant 0 expects
        // splash_experiment_d, so the test holds for either install.
        val expected = if (CommunityIntroProxy().variant != 0) R.drawable.splash_experiment_b else R.drawable.splash_experiment_d
        // createdFromResId compares the drawable by its resource id rather than by its pixels.
        assertEquals(expected, shadowOf(background).createdFromResId)

        activity.findViewById<android.view.View>(R.id.torveraCommunityIntroContinueButton).performClick()
        val next = shadowOf(activity).nextStartedActivity
        // The !! fails here if the continue click started nothing, or started something with no
        // explicit component.
        assertEquals(NavWrapperActivity::class.java.name, next.component!!.className)
        assertEquals(Destinations.regionSelection, next.getIntExtra("startDestId", 0))
        // The expected provider and country come from the app's own Koin graph, so the test
        // follows whatever the repository has selected.
        val selected = GlobalContext.get().get<LocaleConfigurationRepository>().selectedProvider
        // A missing "bundle" extra falls back to an empty Bundle, so the asserts below fail on the
        // defaults (0 and null) rather than with a null pointer.
        val arguments = next.getBundleExtra("bundle") ?: Bundle()
        assertEquals(selected.providerValue.providerId, arguments.getInt("initialProviderId"))
        assertEquals(selected.country, arguments.getString("initialRegionCode"))
    }
}
