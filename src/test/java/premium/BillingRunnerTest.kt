/*
 * Runs BillingActivity the way a paywall does. It builds the intent with
 * BillingActivityResultContract and parses the finished activity's result with the same contract.
 * LocalBillingClient returns store purchases that the test sets, and the MockWebServer from
 * MockServerTest answers API calls in the order responses were enqueued. takeRequest then reads
 * the calls back in that same order, which is why the enqueue order must match the runner's calls.
 * cleanUp clears the purchases so none carry into the next test.
 */
package premium

import android.os.Looper
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.repository.AuthTokenStore
import billing.LocalBillingClient
import billing2.BillingRequestData
import billing2.BillingState
import com.android.billingclient.api.Purchase
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.premium.billing.SkuId
import com.torvera.android.premiumbilling.BillingActivity
import mockwebserver3.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import premium.billing.BillingActivityResultContract
import testsupport.MockServerTest

@RunWith(AndroidJUnit4::class)
class BillingRunnerTest : MockServerTest() {
    /**
     * One instance both builds the intent and parses the result, so the two sides agree on extras
     * and codes.
     */
    private val contract = BillingActivityResultContract()

    /**
     * Purchases are cleared before the base cleanup runs.
     */
    override fun cleanUp() {
        LocalBillingClient.setPurchases(emptyList())
        super.cleanUp()
    }

    // runs the purchase runner as a paywall does (the contract's intent) and reads its result
    private fun purchase(sku: String): BillingState? {
        val intent = contract.createIntent(ApplicationProvider.getApplicationContext(), BillingRequestData(SkuId(sku), null))
        ActivityScenario.launchActivityForResult<BillingActivity>(intent).use { scenario ->
            var finished = false
            val end = System.currentTimeMillis() + 5000
            // Each pass idles the main looper, sleeps 10 ms so background work can move on, then
            // reads isFinishing on the activity's thread. It gives up after 5000 ms.
            while (!finished && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(10)
                scenario.onActivity { finished = it.isFinishing }
            }
            // Fails the test if the runner never finished within the limit.
            assertTrue("the runner ends", finished)
            // Only a finished activity has a result. parseResult turns its code and data into a
            // BillingState, or null.
            return contract.parseResult(scenario.result.resultCode, scenario.result.resultData)
        }
    }

    /**
     * A store purchase of the given sku. Its signature "signature-1" is what the confirmation test
     * looks for in the request body.
     */
    private fun testPurchase(sku: String) = Purchase(
        """{"orderId":"GPA.1","packageName":"app","productId":"$sku","purchaseTime":1,"purchaseState":0,
            "purchaseToken":"token-1","acknowledged":false,"autoRenewing":true}""", "signature-1"
    )

    // no Play Store: the product is offered, the purchase sheet ends cancelled and nothing reaches the API
    @Test
    fun purchaseWithoutPlayStoreEndsCancelled() {
        // A null result is the cancelled outcome, and a zero request count shows the API was never
        // called.
        assertNull(purchase("premium_monthly"))
        assertEquals(0, server.requestCount)
    }

    /**
     * The body for /v32/me/user. Its id 7 matches the user id in the token that signIn stores.
     */
    private val user = """{"result":{"id":7,"href":"https://example.com/users/7","staff":false,"torvera_id":"cook7",
        "type":"private_user","premium":false,"bookmarks_count":0,"registered":true,"is_ps_ready_user":false,"is_2d7s_user":false}}"""

    /**
     * Signs in user "7" by writing its token straight into the token store.
     */
    private fun signIn() = koin.get<AuthTokenStore>().setAuthToken(AuthToken("7", "token-7"))

    // a purchase the test gives the signed-in user's store account is confirmed with the API, then
    // the user is fetched again
    @Test
    fun purchaseSetByTheTestIsConfirmedWithTheApi() {
        signIn()
        LocalBillingClient.setPurchases(listOf(testPurchase("premium_monthly")))
        // Answers in the order the runner is expected to call: the user fetch, the notification
        // (204, no body), then the user fetch again.
        server.enqueue(MockResponse(code = 200, body = user))
        server.enqueue(MockResponse(code = 204))
        server.enqueue(MockResponse(code = 200, body = user))

        // Idle is the expected outcome of a confirmed purchase.
        assertEquals(BillingState.Idle, purchase("premium_monthly"))
        assertEquals("/v32/me/user", server.takeRequest().url.encodedPath)
        val notification = server.takeRequest()
        assertEquals("/v32/payment/google_iab/notifications", notification.url.encodedPath)
        // The store's signature must reach the API inside the notification body.
        assertTrue(notification.body!!.utf8().contains("signature-1"))
        assertEquals("/v32/me/user", server.takeRequest().url.encodedPath)
    }

    // the API refusing the purchase ends the runner with the server's message
    @Test
    fun purchaseRefusedByTheApiEndsWithItsMessage() {
        signIn()
        // Only the enqueue order matters to the server, so setting the purchase after this line
        // changes nothing. The user fetch is answered first and the notification second.
        server.enqueue(MockResponse(code = 200, body = user))
        LocalBillingClient.setPurchases(listOf(testPurchase("premium_monthly")))
        server.enqueue(MockResponse(code = 422, body = """{"code":"payload_invalid","message":"Payload already used","error_contexts":[]}"""))

        // The 422 response's message field is expected to come back inside BillingState.Error.
        assertEquals(BillingState.Error("Payload already used"), purchase("premium_monthly"))
    }
}
