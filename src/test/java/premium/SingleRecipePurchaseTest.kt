package premium

import android.app.Activity
import android.content.ComponentName
import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.repository.AuthTokenStore
import billing.LocalBillingClient
import com.android.billingclient.api.BillingClient.ProductType
import com.android.billingclient.api.Purchase
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.C2CInAppProduct
import com.torvera.android.premium.c2c.C2CBillingActivity
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.runBlocking
import mockwebserver3.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.MockServerTest

// the legacy single-recipe purchase, opened as the legacy recipe view does (the companion's startBilling)
@RunWith(AndroidJUnit4::class)
class SingleRecipePurchaseTest : MockServerTest() {
    private val notifications = "/v32/payment/google_iab/notifications"

    override fun cleanUp() {
        LocalBillingClient.setPurchases(emptyList(), ProductType.INAPP)
        super.cleanUp()
    }

    private fun signInAsCook7() {
        koin.get<AuthTokenStore>().setAuthToken(AuthToken("7", "token-7"))
        server.enqueue(MockResponse(code = 200, body = """{"result":{"id":7,"href":"https://example.com/users/7","staff":false,
            "torvera_id":"cook7","type":"private_user","premium":false,"bookmarks_count":0,"registered":true,
            "is_ps_ready_user":false,"is_2d7s_user":false}}"""))
        runBlocking { koin.get<CurrentUserRepository>().requireFreshUser() }
        server.takeRequest()
    }

    // the device's Play Store, whose billing service the screen looks for
    private fun installPlayStore() {
        val service = ComponentName("com.android.vending", "com.android.vending.billing.InAppBillingService")
        val packages = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>().packageManager)
        packages.addServiceIfNotPresent(service)
        packages.addIntentFilterForService(service, IntentFilter("com.android.vending.billing.InAppBillingService.BIND"))
    }

    private fun recipePurchase(boughtFor: String) = Purchase(
        """{"orderId":"GPA.2","packageName":"app","productId":"${C2CInAppProduct.currentProduct.productId}","purchaseTime":1,
            "purchaseState":0,"purchaseToken":"token-2","obfuscatedAccountId":"$boughtFor","acknowledged":false}""", "signature-2"
    )

    // opens the screen from a recipe view as its companion does, and runs it until it finishes
    private fun buy(whileOpen: (C2CBillingActivity) -> Unit = {}): Int {
        val recipeView = Robolectric.buildActivity(Activity::class.java).setup().also { screens += it }.get()
        // Kotlin reads C2CBillingActivity.Companion as the nested class, not the Java static field: a new companion
        // (it holds nothing) runs the same startBilling
        C2CBillingActivity.Companion(null).startBilling(recipeView)
        val started = shadowOf(recipeView).nextStartedActivityForResult
        assertEquals(11, started.requestCode)
        val controller = Robolectric.buildActivity(C2CBillingActivity::class.java, started.intent).also { screens += it }
        val activity = controller.setup().get()
        whileOpen(activity)
        val end = System.currentTimeMillis() + 5000
        while (!activity.isFinishing && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("the purchase screen ends", activity.isFinishing)
        return shadowOf(activity).resultCode
    }

    // the screen takes the recipe's product, offers it, and the store's sheet ends cancelled (unpaid)
    @Test
    fun buyingTheRecipeEndsCancelledWithoutAPlayStorePurchase() {
        signInAsCook7()
        installPlayStore()
        val result = buy { activity ->
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(C2CInAppProduct.currentProduct, activity.productObservable.blockingFirst())
        }
        assertEquals(Activity.RESULT_CANCELED, result)
        assertNull("cancelled, not an error", ShadowToast.getTextOfLatestToast())
        assertEquals(1, server.requestCount)
    }

    // without the Play Store's billing service the screen says so and ends cancelled
    @Test
    fun aDeviceWithoutInAppBillingIsTold() {
        assertEquals(Activity.RESULT_CANCELED, buy())
        assertEquals("This device doesn't support in-app purchases through Google Play.", ShadowToast.getTextOfLatestToast())
    }

    // a purchase the test gives the store account is sent to the API, which refuses it: the network error shows
    @Test
    fun aStoredPurchaseIsVerifiedWithTheApiWhichRefusesIt() {
        signInAsCook7()
        installPlayStore()
        LocalBillingClient.setPurchases(listOf(recipePurchase(boughtFor = "7")), ProductType.INAPP)
        server.enqueue(MockResponse(code = 422, body = """{"code":"purchase_not_verified","message":"No purchase can be verified","error_contexts":[]}"""))

        assertEquals(Activity.RESULT_CANCELED, buy())
        val notification = server.takeRequest()
        assertEquals(notifications, notification.url.encodedPath)
        assertTrue(notification.body!!.utf8().contains("signature-2"))
        assertEquals("An error occurred. Please try again.", ShadowToast.getTextOfLatestToast())
    }

    // the API accepting the stored purchase ends the screen with the recipe bought
    @Test
    fun aStoredPurchaseTheApiAcceptsEndsBought() {
        signInAsCook7()
        installPlayStore()
        LocalBillingClient.setPurchases(listOf(recipePurchase(boughtFor = "7")), ProductType.INAPP)
        server.enqueue(MockResponse(code = 204))

        assertEquals(Activity.RESULT_OK, buy())
        assertEquals(notifications, server.takeRequest().url.encodedPath)
    }

    // the store account's purchase was made for another user: refused before anything reaches the API
    @Test
    fun aPurchaseMadeForAnotherUserIsRefused() {
        signInAsCook7()
        installPlayStore()
        LocalBillingClient.setPurchases(listOf(recipePurchase(boughtFor = "8")), ProductType.INAPP)

        assertEquals(Activity.RESULT_CANCELED, buy())
        assertEquals(1, server.requestCount)
        assertEquals("The purchase could not be verified. It may already be in use for another account.", ShadowToast.getTextOfLatestToast())
    }
}
