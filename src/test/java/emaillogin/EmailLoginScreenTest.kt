package emaillogin

import android.app.Dialog
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isEnabled
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.entity.cookpadid.TorveraIdChangeContext
import com.torvera.android.onboarding.providerlogin.ProviderLoginActivity
import com.torvera.android.onboarding.registration.AccountRegistrationActivity
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.StandInTest
import java.time.Duration

/** The e-mail login and sign-up screens, opened as their actions open them, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class EmailLoginScreenTest : StandInTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    // a known account signed in with the wrong password: the server refuses it and the screen shows the password
    // error; the right password signs in and goes home
    @Test
    fun aRefusedPasswordShowsThePasswordErrorAndTheRightOneGoesHome() {
        val store = standIn.store
        StandInStore.User(store.newId(), "cook@example.com", "right", store.now()).also { store.users[it.id] = it }
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), R.id.providerLoginFragment, Bundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<EditText>(R.id.emailEditText).setText("cook@example.com")
        activity.findViewById<EditText>(R.id.loginPasswordEditText).setText("wrong")
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<Button>(R.id.loginButton).performClick()

        assertEquals("The password is not correct.", shownMessage("The password is not correct."))

        ShadowDialog.getLatestDialog().dismiss()
        activity.findViewById<EditText>(R.id.loginPasswordEditText).setText("right")
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<Button>(R.id.loginButton).performClick()
        for (attempt in 1..300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(activity).peekNextStartedActivity() != null) break
            Thread.sleep(10)
        }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    // the e-mail login through the older sign-in host: the e-mail it is given is filled in, and the right password goes home
    @Test
    fun theOlderSignInHostSignsInAndGoesHome() {
        val store = standIn.store
        StandInStore.User(store.newId(), "older@example.com", "right", store.now()).also { store.users[it.id] = it }
        val intent = android.content.Intent(ApplicationProvider.getApplicationContext(), ProviderLoginActivity::class.java)
            .putExtra(ProviderLoginActivity.EXTRA_EMAIL, "older@example.com")
        val activity = Robolectric.buildActivity(ProviderLoginActivity::class.java, intent).setup().also { screens += it }.get()
        assertEquals("older@example.com", activity.findViewById<TextView>(R.id.identityEditText).text.toString())

        activity.findViewById<EditText>(R.id.passwordEditText).setText("right")
        activity.findViewById<Button>(R.id.provider_login_button).performClick()
        for (attempt in 1..300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(activity).peekNextStartedActivity() != null) break
            Thread.sleep(10)
        }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    // the sign-up through the older sign-up host: a new e-mail opens the account under the name typed, and goes home
    @Test
    fun theOlderSignUpHostOpensTheAccountAndGoesHome() {
        val intent = android.content.Intent(ApplicationProvider.getApplicationContext(), AccountRegistrationActivity::class.java)
        val activity = Robolectric.buildActivity(AccountRegistrationActivity::class.java, intent).setup().also { screens += it }.get()
        activity.findViewById<EditText>(R.id.nameEditText).setText("Older Cook")
        activity.findViewById<EditText>(R.id.emailAddressEditText).setText("older.new@example.com")
        activity.findViewById<EditText>(R.id.passwordEditText).setText("secret")
        activity.findViewById<Button>(R.id.accountRegistrationButton).performClick()
        for (attempt in 1..300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (shadowOf(activity).peekNextStartedActivity() != null) break
            Thread.sleep(10)
        }
        assertEquals(HomeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertEquals("Older Cook", standIn.store.users.values.single { it.email == "older.new@example.com" }.name)
    }

    // sign-up with an e-mail that already has an account under another password: the server refuses it and the screen
    // goes on to the e-mail login, in an activity of its own (the sign-up's closes), where the right password signs in
    @Test
    fun signingUpWithAKnownEmailGoesToTheLogin() {
        val store = standIn.store
        StandInStore.User(store.newId(), "known@example.com", "right", store.now()).also { store.users[it.id] = it }
        val arguments = Bundle().apply { putString("origin", "sign_up_from_onboarding") }
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), R.id.accountRegistrationFragment, arguments)
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<EditText>(R.id.nameEditText).setText("Known Cook")
        activity.findViewById<EditText>(R.id.emailAddressEditText).setText("known@example.com")
        activity.findViewById<EditText>(R.id.passwordEditText).setText("other")
        activity.findViewById<CheckBox>(R.id.termsCheckBox).isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<Button>(R.id.submitButton).performClick()

        val started = awaitMain { shadowOf(activity).nextStartedActivity }
        assertEquals(R.id.providerLoginFragment, started.getIntExtra("startDestId", -1))
        assertTrue(activity.isFinishing)
        val login = Robolectric.buildActivity(NavWrapperActivity::class.java, started).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<EditText>(R.id.emailEditText).setText("known@example.com")
        login.findViewById<EditText>(R.id.loginPasswordEditText).setText("right")
        shadowOf(Looper.getMainLooper()).idle()
        login.findViewById<Button>(R.id.loginButton).performClick()
        assertEquals(HomeActivity::class.java.name, awaitMain { shadowOf(login).nextStartedActivity }.component!!.className)
    }

    // a new account from the login wall's sign-up goes on to pick the user's id (the profiles part's handle change,
    // in its sign-up context); the picked handle is saved and the cook goes home, with neither the sign-up nor the wall
    // left behind
    @Test
    fun signingUpANewAccountPicksTheHandleAndGoesHome() {
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), R.id.solsaNiaFragment, Bundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Sign up or log in").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Sign up or log in").performClick()
        shadowOf(Looper.getMainLooper()).idle()

        activity.findViewById<EditText>(R.id.nameEditText).setText("Bram Ostler")
        activity.findViewById<EditText>(R.id.emailAddressEditText).setText("bram@example.com")
        activity.findViewById<EditText>(R.id.passwordEditText).setText("secret")
        activity.findViewById<CheckBox>(R.id.termsCheckBox).isChecked = true
        shadowOf(Looper.getMainLooper()).idle()
        activity.findViewById<Button>(R.id.submitButton).performClick()

        val navController = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        awaitMain { navController.currentBackStackEntry?.takeIf { it.destination.id == R.id.torveraIdChangeFragment } }
        assertEquals(TorveraIdChangeContext.SIGN_UP, navController.currentBackStackEntry!!.arguments!!.get("torveraIdChangeContext"))
        val bram = standIn.store.users.values.single { it.email == "bram@example.com" }
        assertEquals("Bram Ostler", bram.name)

        compose.waitUntil(5000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasSetTextAction()).performTextReplacement("bram_ostler")
        compose.waitUntil(8000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.onAllNodes(hasText("Use this handle") and isEnabled()).fetchSemanticsNodes().isNotEmpty()
        }
        compose.onNodeWithText("Use this handle").performClick()
        val home = awaitMain { shadowOf(activity).nextStartedActivity }
        assertEquals(HomeActivity::class.java.name, home.component!!.className)
        assertEquals("bram_ostler", bram.torveraId)
        // the sign-up's activity (the wall and the form) closes, so back from home leads to neither
        assertTrue(activity.isFinishing)
        val homeActivity = Robolectric.buildActivity(HomeActivity::class.java, home).setup().also { screens += it }.get()
        assertEquals(R.id.search, homeActivity.findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId)
        // the search home, under home's first-visit tutorial once that opens
        (homeActivity.supportFragmentManager.findFragmentById(R.id.navigationHostFragment) as NavHostFragment).navController
            .getBackStackEntry(R.id.searchHomeFragment)
    }

    /** The message of the dialog on screen once the reply is in (the call runs on the stand-in's own thread). */
    private fun shownMessage(expected: String): String? {
        var message: String? = null
        for (attempt in 1..300) {
            shadowOf(Looper.getMainLooper()).idle()
            message = ShadowDialog.getLatestDialog()?.takeIf(Dialog::isShowing)
                ?.findViewById<TextView>(android.R.id.message)?.text?.toString()
            if (message == expected) break
            Thread.sleep(10)
        }
        return message
    }
}
