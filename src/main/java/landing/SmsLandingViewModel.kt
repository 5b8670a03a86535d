package landing

import analytics.Analytics
import androidx.fragment.app.FragmentActivity
import com.torvera.android.analyticscontract.puree.logs.onboarding.AppOnboardingLog

/**
 * The SMS landing's logic, over the activity that shows it: its start is logged as the onboarding's show, and back
 * first leaves a step the landing pushed over its entry screen.
 */
class SmsLandingViewModel(
    private val activity: FragmentActivity,
    private val analytics: Analytics,
) {
    fun start() = analytics.log(AppOnboardingLog(ref = "sms_landing"))

    /** Returns whether back was handled here (a pushed step left); false lets the activity close. */
    fun close(): Boolean = activity.supportFragmentManager.popBackStackImmediate()
}
