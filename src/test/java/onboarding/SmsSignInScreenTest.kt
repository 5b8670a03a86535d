package onboarding

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.appcompat.app.AlertDialog
import apistub.StandInStore
import app.auth.repository.AuthTokenStore
import com.google.android.material.textfield.TextInputLayout
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.onboarding.smslanding.SmsLandingActivity
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import java.time.Duration
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import testsupport.StandInTest

/** The SMS sign-up and its code check, in the screen host, against the API stand-in (which keeps the code it sends). */
@RunWith(AndroidJUnit4::class)
class SmsSignInScreenTest : StandInTest() {
    /**
     * Two controller fields, because the landing test builds SmsLandingActivity while the others
     * build the host. closeScreens destroys whichever exists.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null
    private var landing: ActivityController<SmsLandingActivity>? = null

    override fun closeScreens() {
        screen?.pause()?.stop()?.destroy()
        landing?.pause()?.stop()?.destroy()
    }

    /**
     * The check comes before each idle, so an already met condition returns at once. Each pass
     * advances the paused main looper's clock by 50 ms, so delayed posts also run. The 5000 ms
     * deadline is measured on the wall clock, because the answer is produced off the main thread.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "condition not met" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /**
     * Idling after setup lets the start destination's fragment create its views before callers use
     * findViewById.
     */
    private fun openTheSignUp(): NavWrapperActivity {
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.smsSignup, Bundle())
        return Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screen = it }.get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * Fills the number field and submits it. This works on whichever host currently shows the
     * number form.
     */
    private fun NavWrapperActivity.sendTheNumber(number: String) {
        findViewById<EditText>(R.id.phoneNumberEditText).setText(number)
        findViewById<TextView>(R.id.submitButton).performClick()
    }

    // the SMS landing shows its entry screen, whose buttons open the sign-up and the login in the screen host
    @Test
    fun theLandingLeadsToTheSignUpAndTheLogin() {
        // Kept in landing so closeScreens destroys it.
        val activity = Robolectric.buildActivity(SmsLandingActivity::class.java).setup().also { landing = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        // Clicks a button, pops the intent it started and checks its target and start destination.
        // It returns that intent so it can be answered with receiveResult.
        fun open(button: Int, destination: Int) = shadowOf(activity).run {
            activity.findViewById<TextView>(button).performClick()
            nextStartedActivity.also { next ->
                assertEquals(NavWrapperActivity::class.java.name, next.component!!.className)
                assertEquals(destination, next.getIntExtra("startDestId", 0))
            }
        }
        val signUp = open(R.id.smsEntrySignUpButton, Destinations.smsSignup)
        // a sign-up that confirmed a phone without an account comes back with its uuid: its last step opens with it
        shadowOf(activity).receiveResult(signUp, Activity.RESULT_OK, Intent().putExtra("confirmed_phone_uuid", "phone-uuid"))
        shadowOf(Looper.getMainLooper()).idle()
        // The sign-up intent was already popped by open, so this is the finish-registration intent
        // the result caused.
        val finish = shadowOf(activity).nextStartedActivity
        assertEquals(Destinations.smsFinishRegistration, finish.getIntExtra("startDestId", 0))
        assertEquals("phone-uuid", finish.getBundleExtra("bundle")!!.getString("temporaryUserToken"))
        open(R.id.smsEntryLoginButton, Destinations.smsLogin)
    }

    // a new phone's number gets a code (with the region's calling code); in the code check a wrong code shows the
    // server's message, the sent one confirms the phone and comes back with its uuid; the last step opens the phone's
    // account with a name, e-mail and password, signs it in and goes home
    @Test
    fun aNewPhoneSignsUpWithTheSentCode() {
        val activity = openTheSignUp()
        val callingCode = activity.findViewById<TextView>(R.id.callingCodeTextView).text.toString()
        // The message shows the actual text if it is not "+" followed by digits. The value builds
        // the stored phone number below.
        assertTrue(callingCode, callingCode.matches(Regex("\\+\\d+")))
        activity.sendTheNumber("090-2222-3333")
        // The verify button only exists once the code check has replaced the number form, so
        // finding it means the server answered.
        waitUntil { activity.findViewById<TextView>(R.id.verifyButton) != null }
        // With calling code "+81", "090-2222-3333" is expected to be stored as "+819022223333":
        // the dashes and the leading 0 are dropped.
        val phone = "${callingCode}9022223333"
        // single fails unless exactly one verification has this number.
        val sent = standIn.store.phoneVerifications.values.single { it.phoneNumber == phone }.code
        // One field per digit, so the sent code is typed in character by character. This needs the
        // code to have at least six characters.
        val digits = listOf(R.id.smsCodeEditText1, R.id.smsCodeEditText2, R.id.smsCodeEditText3,
            R.id.smsCodeEditText4, R.id.smsCodeEditText5, R.id.smsCodeEditText6).map { activity.findViewById<EditText>(it) }
        val verify = activity.findViewById<TextView>(R.id.verifyButton)

        // Picks a code that surely differs from the sent one. If sent is "123456", then wrong is
        // "654321".
        val wrong = if (sent == "123456") "654321" else "123456"
        digits.forEachIndexed { index, field -> field.setText(wrong[index].toString()) }
        verify.performClick()
        waitUntil { activity.findViewById<TextView>(R.id.statusText).text.toString() == "The code is not the one sent" }
        // A dialog also shows the error. It is dismissed so it does not stay over the second try.
        ShadowDialog.getLatestDialog().dismiss()
        // A wrong code signs nobody in.
        assertNull(koin.get<AuthTokenStore>().getAuthToken())

        digits.forEachIndexed { index, field -> field.setText(sent[index].toString()) }
        verify.performClick()
        // The code check finishes its activity instead of navigating on.
        waitUntil { activity.isFinishing }
        val uuid = shadowOf(activity).resultIntent.getStringExtra("confirmed_phone_uuid")!!
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // Even the right code leaves no token, since the phone has no account yet.
        assertNull(koin.get<AuthTokenStore>().getAuthToken())

        // The code-check host is destroyed first, because the field is reused for the
        // finish-registration host.
        screen?.pause()?.stop()?.destroy()
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.smsFinishRegistration,
            Bundle().apply { putString("temporaryUserToken", uuid) })
        val finish = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screen = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val submit = finish.findViewById<TextView>(R.id.submitButton)
        finish.findViewById<EditText>(R.id.nameEditText).setText("Hana")
        finish.findViewById<EditText>(R.id.emailAddressEditText).setText("hana")
        finish.findViewById<EditText>(R.id.passwordEditText).setText("sesame")
        // The submit button is enabled with "hana", so the e-mail format is only checked on click.
        assertTrue(submit.isEnabled)
        submit.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // "hana" has no domain, so the click is expected to put login_error_email on the e-mail
        // layout.
        assertEquals(finish.getString(R.string.login_error_email), finish.findViewById<TextInputLayout>(R.id.emailInputLayout).error)
        finish.findViewById<EditText>(R.id.emailAddressEditText).setText("hana@example.com")
        submit.performClick()
        waitUntil { shadowOf(finish).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(finish).nextStartedActivity.component!!.className)
        // The new account's identity is the full number with its calling code.
        val signedIn = standIn.store.users.values.single { it.identity == phone }
        assertEquals("Hana" to "hana@example.com", signedIn.name to signedIn.email)
        // The stored token belongs to the account just created, so the sign-up also signed it in.
        assertEquals(signedIn.id.toString(), koin.get<AuthTokenStore>().getAuthToken()!!.userId)
    }

    // the calling-code choice lists the countries; a searched country picked there becomes the sign-up's calling
    // code, and the number is sent with it
    @Test
    fun aPickedCallingCodeIsSentWithTheNumber() {
        val activity = openTheSignUp()
        val callingCode = activity.findViewById<TextView>(R.id.callingCodeTextView)
        callingCode.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(R.id.recyclerView)
        // The country list fills asynchronously. More than 200 items is taken as the full list
        // having arrived.
        waitUntil { (list.adapter?.itemCount ?: 0) > 200 }
        sheet.findViewById<EditText>(R.id.searchEditText).setText("japan")
        // childCount is also waited on, so the filtered row has been laid out before
        // getChildAt(0).
        waitUntil { list.adapter?.itemCount == 1 && list.childCount == 1 }
        list.getChildAt(0).performClick()
        // Both are needed: the chosen code shown and the sheet closed, so the number form is
        // reachable again.
        waitUntil { callingCode.text.toString() == "+81" && !sheet.isShowing }
        activity.sendTheNumber("090-1234-5678")
        waitUntil { activity.findViewById<TextView>(R.id.verifyButton) != null }
        // single also proves that only this one code request was made.
        assertEquals("+819012345678", standIn.store.phoneVerifications.values.single().phoneNumber)
    }

    // the phone-number login signs the phone's account in with its password (the number with the calling code is
    // its identity) and goes home; a wrong password shows the server's message
    @Test
    fun aPhoneLogsInWithItsPassword() {
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.smsLogin, Bundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screen = it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        val callingCode = activity.findViewById<TextView>(R.id.callingCodeTextView).text.toString()
        // The account's identity uses the calling code the screen shows, so it matches whatever
        // region the screen starts with.
        val account = StandInStore.User(standIn.store.newId(), "${callingCode}9012345678", "sesame", standIn.store.now())
        standIn.store.users[account.id] = account
        activity.findViewById<EditText>(R.id.phoneNumberEditText).setText("090-1234-5678")
        val password = activity.findViewById<EditText>(R.id.passwordEditText)
        val login = activity.findViewById<TextView>(R.id.loginButton)

        password.setText("open")
        login.performClick()
        // The as? keeps the wait going while there is no dialog or a different kind is showing.
        waitUntil { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        val refused = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Wrong password", refused.findViewById<TextView>(android.R.id.message)!!.text.toString())
        refused.dismiss()
        // A refused password leaves no token.
        assertNull(koin.get<AuthTokenStore>().getAuthToken())

        password.setText("sesame")
        login.performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // The token's user id is the seeded account's id, since its identity is the calling code
        // plus "9012345678".
        assertEquals(account.id.toString(), koin.get<AuthTokenStore>().getAuthToken()!!.userId)
    }

    // a number the server refuses is shown as the number's error, with the server's message, and no code is sent
    @Test
    fun aRefusedNumberIsShownAsTheNumbersError() {
        val activity = openTheSignUp()
        // "12" is expected to be refused by the server, not by a check on the screen.
        activity.sendTheNumber("12")
        val layout = activity.findViewById<TextInputLayout>(R.id.phoneNumberInputLayout)
        waitUntil { layout.error?.toString() == "Not a phone number" }
        ShadowDialog.getLatestDialog().dismiss()
        // Nothing was stored, so no code exists for the refused number.
        assertTrue(standIn.store.phoneVerifications.isEmpty())
    }
}
