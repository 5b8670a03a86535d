package premium

import android.content.Intent
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import app.auth.repository.AuthTokenStore
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.FindMethod
import com.torvera.android.premium.premiumreferral.dialog.ReferralDialogFragment
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import premiumreferral.ReferralArgs
import puree.PureeKmpHelper
import reminder.PremiumReferralReminderFragmentArgs
import referral.PremiumReferralFragmentArgs
import referral.ReferralParams
import testsupport.FreshStandInTest
import testsupport.waitFor

@RunWith(AndroidJUnit4::class)
class PremiumReferralScreenTest : FreshStandInTest() {
    /** A member signed in on the app and known to the stand-in; premium on the server as [premium] says. */
    private fun signIn(premium: Boolean): StandInStore.User = with(standIn.store) {
        val user = StandInStore.User(newId(), "ann@example.com", "secret", now()).also { users[it.id] = it }
        user.name = "Ann"
        setPremium(user.id, premium)
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(user.id.toString(), issueToken(user)))
        user
    }

    /** The referral page, opened through the screen host with where it was opened from. */
    private fun openReferrals(): NavWrapperActivity {
        val args = PremiumReferralFragmentArgs(ReferralParams(FindMethod.PROFILE)).toBundle()
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), R.id.premiumReferralFragment, args)
        return Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
    }

    /** The activity logs sent to the stand-in, by event, once [event] is among them. */
    private fun sentLogs(event: String): Map<String, kotlinx.serialization.json.JsonObject> {
        fun sent() = synchronized(standIn.store) { standIn.store.activityLogs.toList() }
            .flatMap { Json.parseToJsonElement(it).jsonObject.getValue("events").jsonArray }.map { it.jsonObject }
        repeat(300) {
            runBlocking { koin.get<PureeKmpHelper>().flush() }
            if (sent().any { it.getValue("event").jsonPrimitive.content == event }) return@repeat
            Thread.sleep(10)
        }
        return sent().associateBy { it.getValue("event").jsonPrimitive.content }
    }

    /** The referral dialog, opened in the screen host for the invitation [code]; its fragment. */
    private fun openDialog(code: String): ReferralDialogFragment {
        val args = ReferralArgs(code, R.id.premiumReferralFragment).toBundle()
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), R.id.referralDialogFragment, args)
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        return host.childFragmentManager.fragments.filterIsInstance<ReferralDialogFragment>().single()
    }

    // a premium member's invitations; sharing one sends its text and code to the share sheet and marks it as
    // sent; the page's visit and the invite click (with the code) are sent with the app's activity logs
    @Test
    fun aMemberSharesAnInvitation() {
        val member = signIn(premium = true)
        val activity = openReferrals()
        val root = activity.window.decorView
        waitFor(root, "An invitation for a friend")
        val referral = standIn.store.premiumReferrals.first { it.fanId == member.id }
        waitFor(root, "Invite").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(shared, referral.code in shared)
        waitFor(root, "Invitation sent")
        assertNotNull(standIn.store.premiumReferrals.first { it.code == referral.code }.sentAt)

        val events = sentLogs("premium_referral.invite.click")
        assertTrue(events.keys.toString(), "premium_referral.page.visit" in events)
        assertEquals(referral.code, events.getValue("premium_referral.invite.click").getValue("premium_referral_code").jsonPrimitive.content)
    }

    // a member the service does not let invite (no Premium on its side) is told so; "got it" leaves the page
    @Test
    fun aMemberWithoutPremiumIsToldAndLeaves() {
        signIn(premium = false)
        val activity = openReferrals()
        val root = activity.window.decorView
        waitFor(root, "Invitations are for Premium members.")
        waitFor(root, "Got it").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    // the referral's dialog: a member whose invitation a friend took is told of the reward; "invite friends" opens the referral
    // page, whose visit is sent as from the referral
    @Test
    fun theDialogTellsOfTheRewardAndOpensTheReferralPage() {
        val member = signIn(premium = true)
        val friend = StandInStore.User(standIn.store.newId(), "bo@example.com", "secret", standIn.store.now())
        friend.name = "Bo"
        standIn.store.users[friend.id] = friend
        standIn.store.premiumReferrals += StandInStore.PremiumReferral("GIFT0001", member.id).apply { friendId = friend.id }
        val dialog = openDialog("GIFT0001")
        val activity = dialog.requireActivity()
        waitFor(dialog.requireView(), "A friend joined Premium")
        waitFor(dialog.requireView(), "Invite friends").performClick()
        waitFor(activity.window.decorView, "Bo joined Premium")
        val visit = sentLogs("premium_referral.page.visit").getValue("premium_referral.page.visit")
        assertEquals("referral", visit.getValue("find_method").jsonPrimitive.content)
    }

    // the dialog invites a member none of whose invitations was taken; "not now" closes it, out of the host's back
    // stack
    @Test
    fun theDialogInvitesAndCloses() {
        signIn(premium = true)
        val dialog = openDialog("")
        val activity = dialog.requireActivity()
        waitFor(dialog.requireView(), "Share Premium with a friend")
        waitFor(dialog.requireView(), "Not now").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isAdded)
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertTrue(host.navController.currentBackStack.value.none { it.destination.id == R.id.referralDialogFragment })
    }

    // the referral's reminder: its button shares an invitation no friend took (the click logged with the code) and thanks
    // the member; then it opens the referral page
    @Test
    fun theReminderSharesAnInvitationThenOpensTheReferralPage() {
        val member = signIn(premium = true)
        val args = PremiumReferralReminderFragmentArgs(FindMethod.PROFILE).toBundle()
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), R.id.premiumReferralReminderFragment, args)
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val root = activity.window.decorView
        waitFor(root, "An invitation for a friend")
        waitFor(root, "Share an invitation").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val chooser = shadowOf(activity).nextStartedActivity
        @Suppress("DEPRECATION")
        val shared = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        val referral = standIn.store.premiumReferrals.first { it.fanId == member.id && it.code in shared }
        waitFor(root, "Invitation shared")
        val click = sentLogs("premium_referral.invite.click").getValue("premium_referral.invite.click")
        assertEquals(referral.code, click.getValue("premium_referral_code").jsonPrimitive.content)
        assertEquals("profile_page", click.getValue("find_method").jsonPrimitive.content)

        waitFor(root, "See my invitations").performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.premiumReferralFragment, (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController.currentDestination!!.id)
        waitFor(root, "Invitation sent")
    }
}
