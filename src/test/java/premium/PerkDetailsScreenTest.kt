package premium

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import app.auth.repository.AuthTokenStore
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.CurrentUser
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.premium.BillingPlatform
import com.torvera.android.entity.premium.LastSubscription
import com.torvera.android.entity.premium.SubscriptionStatus
import com.torvera.android.entity.premium.perks.PerkDetailsBundle
import com.torvera.android.entity.premium.perks.PerkId
import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.entity.premium.billing.TorveraSku
import com.torvera.android.entity.premium.perks.PremiumPerk
import com.torvera.android.entity.premium.perks.PremiumPerksPaywallBundle
import com.torvera.android.entity.Image
import com.torvera.android.entity.LegacyVia
import com.torvera.android.premiumbilling.BillingActivity
import com.torvera.android.premiumperks.offer.PremiumOfferFragment
import androidx.navigation.fragment.NavHostFragment
import billing2.BillingRequestData
import com.torvera.android.openapi.data.ImageDTO
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.net.URI
import java.time.Instant
import testsupport.FreshStandInTest
import testsupport.texts
import testsupport.waitFor

@RunWith(AndroidJUnit4::class)
class PerkDetailsScreenTest : FreshStandInTest() {
    private fun perk(stock: Int = 50): StandInStore.Perk = with(standIn.store) {
        val logo = ImageDTO(ImageDTO.Type.IMAGES_SLASH_IMAGE, "logo", URI("http://localhost:$port/files/logo"), null)
        StandInStore.Perk(newId(), "A free coffee", "Bean Bar", logo, "Show the code at the counter", "One a visit", stock, false, URI("https://beanbar.example/redeem"))
            .also { perks[it.id] = it }
    }

    /** A member signed in on the app and known to the stand-in, with the subscription status the app caches. */
    private fun signIn(status: SubscriptionStatus): StandInStore.User {
        val user = StandInStore.User(standIn.store.newId(), "ann@example.com", "secret", standIn.store.now())
            .also { standIn.store.users[it.id] = it }
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(user.id.toString(), standIn.store.issueToken(user)))
        koin.get<CurrentUserRepository>().cacheUser(
            CurrentUser(
                UserId(user.id.toLong()), "Ann", null, null, null, null, 0, 0, 0, 0, "http://localhost/users/${user.id}", null,
                "ann", 0, 0, true, null, null,
                LastSubscription(status = status, expireAt = DateTime(2027, 1, 31, 12, 0), billingPlatform = BillingPlatform.GOOGLE_PLAY_BILLING),
                true, false, false
            )
        )
        return user
    }

    /** The perk's details as the perks paywall opens them (NavGraphDirections.toPerkDetails, its bundle). */
    private fun openDetails(perkId: Int): View {
        val arguments: Bundle = bundleOf("bundle" to PerkDetailsBundle(PerkId(perkId), FindMethod.PREMIUM_PERKS))
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), R.id.availablePerkDetails, arguments)
        return Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get().window.decorView
    }

    // why a perk can't be claimed: a free user is told it is for members; a member who claimed the month's perks is told
    // when new ones come; a perk with no stock left is labelled out of stock
    @Test
    fun anUnavailablePerkTellsWhy() {
        val coffee = perk()
        val free = openDetails(coffee.id)
        waitFor(free, "This perk is for Premium members.")
        assertTrue(free.findViewById<View>(R.id.disabledOverlay).isShown)
        assertFalse(free.texts().toString(), free.texts().any { it.endsWith("left to claim this period.") })

        val member = signIn(SubscriptionStatus.SUBSCRIBED)
        repeat(3) { standIn.store.perkClaims += StandInStore.PerkClaim(perk().id, member.id, Instant.now(), "CODE") }
        val usedUp = openDetails(coffee.id)
        waitFor(usedUp, "0 of 3 perks left to claim this period.")
        assertTrue(usedUp.texts().toString(), usedUp.texts().any { it.startsWith("You have claimed all your perks for now.") })

        val soldOut = openDetails(perk(stock = 0).id)
        waitFor(soldOut, "This perk has run out.")
        waitFor(soldOut, "Out of stock")
    }

    // a free user's perk details offer Premium in a sheet with the API's plan; taking it starts the purchase runner
    // with that plan for the perk's details
    @Test
    fun aFreeUserIsOfferedPremiumAndBuysIt() {
        openDetails(perk().id)
        val activity = screens.last().get() as NavWrapperActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        var sheet: View? = null
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            sheet = host.childFragmentManager.fragments.filterIsInstance<PremiumOfferFragment>().singleOrNull()?.view
            if (sheet != null) return@repeat
            Thread.sleep(10)
        }
        assertEquals("Claim perks with Premium", sheet!!.findViewById<TextView>(R.id.titleTextView).text.toString())
        assertEquals("Premium members claim up to 3 perks a month, this one included.", sheet!!.findViewById<TextView>(R.id.messageTextView).text.toString())
        sheet!!.findViewById<View>(R.id.primaryButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(activity).nextStartedActivity
        assertEquals(BillingActivity::class.java.name, started.component!!.className)
        @Suppress("DEPRECATION")
        val request = started.getParcelableExtra<BillingRequestData>("billing_bundle")!!
        assertEquals(standIn.store.premiumSkus.first(), request.skuId.value)
        assertEquals(LegacyVia.PERK_DETAILS, request.via)
        assertTrue(host.childFragmentManager.fragments.none { it is PremiumOfferFragment })
    }

    // a perk the API doesn't know shows the error page; "try again" loads it once it is there
    @Test
    fun aFailedLoadIsRetried() {
        val id = standIn.store.newId()
        val root = openDetails(id)
        val retry = waitFor(root, "Try again")
        assertTrue(root.findViewById<View>(R.id.errorStateView).isShown)
        val logo = ImageDTO(ImageDTO.Type.IMAGES_SLASH_IMAGE, "logo", URI("http://localhost:$port/files/logo"), null)
        standIn.store.perks[id] = StandInStore.Perk(id, "A cooking class", "Chef School", logo, "Book online", "Adults only", 5, true, URI("https://chefschool.example/book"))
        retry.performClick()
        waitFor(root, "A cooking class")
        waitFor(root, "Free trial")
        assertFalse(root.findViewById<View>(R.id.errorStateView).isShown)
    }

    /** The perks paywall opened with [perks] of the store's catalogue, a month's allowance of two and the plan. */
    private fun openPerksPaywall(vararg perks: StandInStore.Perk): NavWrapperActivity {
        val sku = TorveraSku(SkuId("premium_monthly"), "", emptyList(), null, false)
        val shown = perks.map { PremiumPerk(PerkId(it.id), it.partnerName, Image(it.partnerImage.id, it.partnerImage.url.toString()), it.title, emptyList()) }
        val arguments = bundleOf("paywallArgs" to PremiumPerksPaywallBundle(shown, 2, sku, true))
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), R.id.premiumPerksPaywall, arguments)
        return Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
    }

    // the perks paywall lists the perks it was opened with; one of them opens its details, loaded from the API
    @Test
    fun thePerksPaywallListsThePerksAndOpensOne() {
        val coffee = perk()
        val class_ = with(standIn.store) { StandInStore.Perk(newId(), "A cooking class", "Chef School", coffee.partnerImage, "Book online", "Adults only", 5, true, URI("https://chefschool.example/book")) }
            .also { standIn.store.perks[it.id] = it }
        val root = openPerksPaywall(coffee, class_).window.decorView
        waitFor(root, "Claim up to 2 perks a month with Premium")
        waitFor(root, "Bean Bar")
        // the row is the click target
        (waitFor(root, "A cooking class").parent.parent as View).performClick()
        waitFor(root, "Chef School")
        waitFor(root, "Book online")
        waitFor(root, "This perk is for Premium members.")
    }

    // a member opens a perk's details: the partner, the perk and its terms from the API, with the month's allowance
    // (no reason shown, nothing covers it); the claim takes one of the allowance and of the perk's stock, and the claimed
    // perk's screen (in place of the details) shows the voucher code and leads to the partner's page
    @Test
    fun aMemberClaimsAPerkAndGetsItsCode() {
        val member = signIn(SubscriptionStatus.SUBSCRIBED)
        standIn.store.setPremium(member.id, true)
        val coffee = perk(stock = 5)
        val root = openDetails(coffee.id)
        waitFor(root, "3 of 3 perks left to claim this period.")
        waitFor(root, "Bean Bar")
        waitFor(root, "Show the code at the counter")
        assertFalse(root.findViewById<View>(R.id.disabledOverlay).isShown)
        assertFalse(root.findViewById<View>(R.id.instructionsView).isShown)
        waitFor(root, "Claim this perk").performClick()

        waitFor(root, "Your voucher code")
        val claim = standIn.store.perkClaims.single()
        assertEquals(member.id to 4, claim.userId to coffee.stock)
        waitFor(root, claim.voucherCode)
        val host = (screens.last().get() as NavWrapperActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        assertEquals(R.id.claimedPerkFragment, host.navController.currentDestination!!.id)
        assertFalse(host.navController.currentBackStack.value.any { it.destination.id == R.id.availablePerkDetails })
        root.findViewById<View>(R.id.redeemButton).performClick()
        // no browser here: the partner's page opens in the app's web view
        val started = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals("https://beanbar.example/redeem", started.getBundleExtra("bundle")!!.getString("url"))
    }

    // the server refuses a claim the app let through (no Premium on the server's side): its reason shows in the error
    // dialog and nothing is claimed
    @Test
    fun aRefusedClaimShowsTheServersReason() {
        signIn(SubscriptionStatus.SUBSCRIBED)
        val root = openDetails(perk().id)
        waitFor(root, "Claim this perk").performClick()
        var dialog: android.app.Dialog? = null
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()
            if (dialog != null) return@repeat
            Thread.sleep(10)
        }
        waitFor(dialog!!.window!!.decorView, "Perks are for Premium members")
        dialog!!.dismiss()
        assertTrue(standIn.store.perkClaims.isEmpty())
    }

    // the perks hub (its pages: the perks on offer with the month's allowance, the perks claimed); a perk claimed
    // from its details turns the hub to the claimed perks, where it opens again with its code
    @Test
    fun theHubListsThePerksAndTurnsToAClaimedOne() {
        val member = signIn(SubscriptionStatus.SUBSCRIBED)
        standIn.store.setPremium(member.id, true)
        val coffee = perk()
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), R.id.premiumPerksFragment, Bundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val root = activity.window.decorView
        waitFor(root, "3 of 3 perks left to claim this period.")
        (waitFor(root, "A free coffee").parent.parent as View).performClick()
        waitFor(root, "Claim this perk").performClick()
        waitFor(root, "Your voucher code")
        val code = standIn.store.perkClaims.single().voucherCode

        activity.onBackPressedDispatcher.onBackPressed()
        waitFor(root, "Claimed")
        val pager = root.findViewById<androidx.viewpager2.widget.ViewPager2>(R.id.pager)
        repeat(300) { if (pager.currentItem != 1) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(10) } }
        assertEquals(1, pager.currentItem)
        (waitFor(root, "A free coffee").parent.parent as View).performClick()
        waitFor(root, code)
    }
}
