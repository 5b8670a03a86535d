/*
 * Tests StandardPaywallViewModel directly. Each test queues one mock reply, resolves the view
 * model from Koin with saved-state arguments, and polls its state until it leaves Loading. One
 * test checks the Idle state built from a one-SKU reply and the request the view model sent. The
 * other checks that a server error ends in Error.
 */
package premium

import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LegacyVia
import com.torvera.android.entity.premium.billing.MonthlyPaymentPricingDetail
import com.torvera.android.premium.standardpaywall.StandardPaywallViewModel
import com.torvera.android.premium.standardpaywall.ViewState
import mockwebserver3.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.parameter.parametersOf
import org.robolectric.Shadows.shadowOf
import testsupport.MockServerTest

@RunWith(AndroidJUnit4::class)
class PaywallPlansTest : MockServerTest() {
    /**
     * The SavedStateHandle holds the findMethod and via keys the view model reads as its
     * arguments.
     */
    private fun paywallState(): ViewState {
        val args = SavedStateHandle(mapOf("findMethod" to LegacyFindMethod.SETTINGS, "via" to LegacyVia.BUTTON))
        val viewModel = koin.get<StandardPaywallViewModel> { parametersOf(args) }
        val end = System.currentTimeMillis() + 5000
        // Polls for up to 5 s, idling the main looper between checks; on timeout it returns
        // whatever state is current, still Loading included.
        while (viewModel.stateFlow.value == ViewState.Loading && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewModel.stateFlow.value
    }

    // the paywall's plan is the API's SKU for the paywall, priced by the store: here without a price
    @Test
    fun standardPaywallShowsTheApisPlanUnpriced() {
        // The reply marks the user eligible for an "intro" offer and a free trial, which the
        // assertions below show are not applied.
        server.enqueue(MockResponse(code = 200, body = """{"result":[{"type":"payment/google_iab/premium_service_sku",
            "id":"premium_monthly","highlight":"popular","eligible_offer_ids":["intro"]}],"extra":{"eligible_for_free_trial":true}}"""))

        // The cast fails the test if loading ended in any state other than Idle.
        val state = paywallState() as ViewState.Idle
        val pricing = state.torveraSku.pricingDetail as MonthlyPaymentPricingDetail
        assertEquals("premium_monthly", pricing.skuId.value)
        assertEquals("", pricing.formattedMonthlyPrice)
        // the product has no intro offer and no trial, whatever the API deems the user eligible for
        assertEquals(null, pricing.offerId)
        assertTrue(!state.torveraSku.hasFreeTrialPeriod() && state.premiumFeatures.isNotEmpty())
        val request = server.takeRequest()
        // The plan list comes from the versioned SKU endpoint.
        assertEquals("/v32/payment/google_iab/premium_service_skus", request.url.encodedPath)
        // Unlike the birthday paywall, the standard paywall sends no paywall_via parameter.
        assertEquals(null, request.url.queryParameter("paywall_via"))
    }

    // a failed SKU list leaves the paywall in its error state
    @Test
    fun failedPlansShowTheError() {
        // A 500 reply with an empty JSON object makes the SKU load fail.
        server.enqueue(MockResponse(code = 500, body = "{}"))
        assertEquals(ViewState.Error, paywallState())
    }
}
