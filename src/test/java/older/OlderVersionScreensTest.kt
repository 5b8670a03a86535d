/*
 * Each test starts a screen through its own start or launch helper, called on the opener activity,
 * and reads the intent that helper started back from Robolectric with nextStartedActivity. open
 * checks that intent's target class and builds the activity from it, next clicks a screen's next
 * button and returns what it started, and pick lays a list out so its rows exist before clicking
 * one. State set by one screen is checked through OnboardingPreferencesStore, the Koin-provided
 * repositories or standIn.store. Every activity built here is added to screens.
 */
package older

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import android.net.Uri
import android.widget.Spinner
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StandInStore
import com.sellevik.android.recipe.search.chat_bottom_sheet.ShareBottomSheetLauncher
import com.sellevik.android.recipe.search.gateway.GatewayActivity
import com.sellevik.android.recipe.search.login.LoginActivity
import com.sellevik.android.recipe.search.puree.logs.RecipeShareLog
import com.torvera.android.lorvibex.post.LorvibexPostActivity
import com.torvera.android.onboarding.providerlogin.ProviderLoginActivity
import com.torvera.android.repository.chat.ChatRepository
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import language.ProviderLanguage
import locale.settings.LocaleConfigurationRepository
import java.io.File
import com.google.gson.Gson
import com.sellevik.android.recipe.search.achievement_history.AchievementHistoryActivity
import com.sellevik.android.recipe.search.data.models.IntroItem
import com.sellevik.android.recipe.search.data.models.OnboardingPreferences
import com.sellevik.android.recipe.search.data.models.RecipeTagGroup
import com.sellevik.android.recipe.search.onboarding.OnboardingPreferencesStore
import com.sellevik.android.recipe.search.onboarding.intro.IntroActivity
import com.sellevik.android.recipe.search.onboarding.messages.CreateAccountMessageActivity
import com.sellevik.android.recipe.search.onboarding.messages.WelcomeMessageActivity
import com.sellevik.android.recipe.search.onboarding.preferences.CulinaryPreferenceListActivity
import com.sellevik.android.recipe.search.onboarding.preferences.FoodRestrictionListActivity
import com.sellevik.android.recipe.search.onboarding.recipe_selection.FollowUserActivity
import com.sellevik.android.recipe.search.onboarding.recipe_selection.RecipeSelectionListActivity
import com.sellevik.android.recipe.search.onboarding.requests.RecipeSelectionLoadingActivity
import com.sellevik.android.recipe.search.onboarding.requests.UploadOnboardingDataActivity
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.app.home.HomeActivity
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.User
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.UserId
import com.torvera.android.openapi.data.ChimeNotificationTypeDTO
import com.torvera.android.openapi.data.InboxItemDTO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import testsupport.RxInLine
import testsupport.StandInTest

/**
 * The older version's screens: its onboarding, each step opened by the start intent that the step before
 * sends, its achievement history, its login picker, share target and share-to-chats sheet.
 */
@RunWith(AndroidJUnit4::class)
class OlderVersionScreensTest : StandInTest() {
    @get:Rule
    val rxInLine = RxInLine()

    /**
     * A plain activity whose only role is to call the screens' start helpers; it is created
     * lazily, on first use.
     */
    private val opener by lazy { Robolectric.buildActivity(Activity::class.java).setup().also { screens += it }.get() }

    /**
     * Fails early when the intent targets another class than T, so a wrong step shows up here
     * rather than as a missing view; after setup the main looper is drained, so work the screen
     * posted has run before the test reads its views.
     */
    private inline fun <reified T : Activity> open(intent: Intent): T {
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().also { screens += it }.get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * nextStartedActivity removes the intent it returns, so each call yields the next one started,
     * or null when there is none.
     */
    private fun Activity.next(): Intent {
        findViewById<View>(R.id.nextButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return shadowOf(this).nextStartedActivity
    }

    private fun Activity.pick(row: Int) {
        // The RecyclerView is measured and laid out at 1080 by 1920 so that it creates its row
        // views; without this it has no children and getChildAt returns null.
        val list = findViewById<RecyclerView>(R.id.recyclerView).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        list.getChildAt(row).performClick()
    }

    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()

    // intro, then the food restrictions and the culinary preferences; the picks are kept for the upload
    @Test
    fun theQuestionnaireKeepsThePicksAndGoesOnToTheRecipes() {
        // Two groups, restrictions first and preferences second, each tag carrying an id and a
        // name.
        val groups = Gson().fromJson(
            """[{"id":"2","name":"Food restrictions","onboarding_tags":[{"id":"21","name":"Vegan"},{"id":"22","name":"No nuts"}]},
               {"id":"1","name":"What you like","onboarding_tags":[{"id":"11","name":"Baking"}]}]""",
            Array<RecipeTagGroup>::class.java
        ).toList()
        // The intro's start takes a view with a transition name together with the intro pages and
        // the tag groups.
        IntroActivity.start(opener, View(opener).apply { transitionName = "logo" }, listOf(IntroItem("Cook", "at home")), groups)
        val intro = open<IntroActivity>(shadowOf(opener).nextStartedActivity)

        val restrictions = open<FoodRestrictionListActivity>(intro.next())
        assertEquals("Food restrictions", restrictions.text(R.id.titleTextView))
        // Row 1 of the restrictions is "No nuts".
        restrictions.pick(1)
        val preferences = open<CulinaryPreferenceListActivity>(restrictions.next())
        assertEquals("What you like", preferences.text(R.id.titleTextView))
        // Row 0 of the preferences is "Baking", id 11.
        preferences.pick(0)
        // The recipe step is only checked by its class here; the next test opens it.
        assertEquals(RecipeSelectionLoadingActivity::class.java.name, preferences.next().component!!.className)
        // The preference is kept by its id, "11", and the restriction by its name, "No nuts".
        assertEquals(OnboardingPreferences(listOf("11"), listOf("No nuts")), OnboardingPreferencesStore.load())
    }

    // the recipes for the picks (curated by the server: the stand-in has none to give) show the error with retry;
    // a picked recipe's cook is shown to follow, and following is kept before the create-account message
    @Test
    fun aPickedRecipesCookIsKeptToFollow() {
        RecipeSelectionLoadingActivity.start(opener)
        val loading = open<RecipeSelectionLoadingActivity>(shadowOf(opener).nextStartedActivity)
        // With no recipes to give, the loading screen shows its error text and makes the retry
        // button visible.
        assertEquals(loading.getString(R.string.loading_recipes_error), loading.text(R.id.loadingTextView))
        assertEquals(View.VISIBLE, loading.findViewById<View>(R.id.retryButton).visibility)

        val cook = User(userId = UserId(42), name = "Ana Cook")
        // One recipe whose cook has user id 42; picking it leads to that cook's follow screen.
        RecipeSelectionListActivity.launch(opener, listOf(Recipe(id = RecipeId("7"), title = "Leek soup", user = cook)))
        val recipes = open<RecipeSelectionListActivity>(shadowOf(opener).nextStartedActivity)
        recipes.pick(0)
        val follow = open<FollowUserActivity>(recipes.next())
        assertEquals("Ana Cook", follow.text(R.id.usernameTextView))
        assertEquals(CreateAccountMessageActivity::class.java.name, follow.next().component!!.className)
        // Following the cook keeps only the followee's id as a string, with following set to true.
        assertEquals(OnboardingPreferences(userIdToFollow = "42", following = true), OnboardingPreferencesStore.load())
    }

    // once signed in, the picks are uploaded and the cook followed; the welcome greets by first name, then home
    @Test
    fun theAnswersAreSentThenTheWelcomeOpensHome() {
        // Two new cooks; the assertions below expect the upload to act for the second, user, and
        // to follow the first.
        val cook = signInNewCook("followed-cook@example.com")
        val user = signInNewCook("new-user@example.com")
        // Preferences as the earlier steps would leave them: tag "11", restriction "No nuts", the
        // cook's id and following true.
        OnboardingPreferencesStore.update { OnboardingPreferences(listOf("11"), listOf("No nuts"), cook.id.toString(), true) }
        UploadOnboardingDataActivity.start(opener, User(name = "Ana Maria"))
        val upload = open<UploadOnboardingDataActivity>(shadowOf(opener).nextStartedActivity)

        // Both the preference id and the restriction name are stored for the user, in that order.
        assertEquals(listOf("11", "No nuts"), standIn.store.onboardingTagIds[user.id])
        assertTrue((user.id to cook.id) in standIn.store.follows)
        val welcome = open<WelcomeMessageActivity>(shadowOf(upload).nextStartedActivity)
        // "Ana Maria" is greeted by the first word of the name only.
        assertEquals("Welcome, Ana!", welcome.text(R.id.titleTextView))
        // After the upload the stored preferences are back to their defaults.
        assertEquals(OnboardingPreferences(), OnboardingPreferencesStore.load())
        assertEquals(HomeActivity::class.java.name, welcome.next().component!!.className)
    }

    // a failed upload (here: no signed-in user) shows the error with retry rather than going on
    @Test
    fun aFailedUploadOffersARetry() {
        OnboardingPreferencesStore.update { OnboardingPreferences(tagIds = listOf("11")) }
        UploadOnboardingDataActivity.start(opener, User(name = "Ana"))
        val upload = open<UploadOnboardingDataActivity>(shadowOf(opener).nextStartedActivity)
        assertEquals(upload.getString(R.string.uploading_onboarding_data_error), upload.text(R.id.loadingTextView))
        // Nothing was started, so the screen stays on the error instead of moving on.
        assertEquals(null, shadowOf(upload).nextStartedActivity)
    }

    // the achievement history lists the user's achievement notices, which the service sets (here the test's own call)
    @Test
    fun theAchievementHistoryListsOnlyTheAchievements() {
        val service = signInNewCook()
        val cook = signInNewCook()
        // Adds a notice of the given type and text to the store for cook, with service as the
        // other user.
        val notify = { type: ChimeNotificationTypeDTO, text: String ->
            standIn.store.notify(cook.id, service, InboxItemDTO.Action.CREATE, InboxItemDTO.TargetType.RECIPE, type, null, text) { null }
        }
        notify(ChimeNotificationTypeDTO.RECIPE_GETS_ACHIEVEMENT_GROUPED, "Your soup was viewed 100 times")
        notify(ChimeNotificationTypeDTO.NEW_FOLLOWER_GROUPED, "A new follower")
        AchievementHistoryActivity.start(opener)
        val history = open<AchievementHistoryActivity>(shadowOf(opener).nextStartedActivity)
        val list = history.findViewById<RecyclerView>(R.id.achievementList).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        // Of the two notices only the achievement type is listed, so the adapter holds one row.
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals("Your soup was viewed 100 times", list.getChildAt(0).findViewById<TextView>(R.id.achievementTextView).text.toString())
    }

    // after the onboarding's create-account message, the login picker: a language picked is kept and the screen
    // opens again in it; e-mail sign-up and sign-in open the built screens; Google's sign-in is not available here
    @Test
    fun theLoginPickerKeepsTheLanguageAndOpensTheEmailScreens() {
        CreateAccountMessageActivity.start(opener)
        val message = open<CreateAccountMessageActivity>(shadowOf(opener).nextStartedActivity)
        // The create-account message's next button leads to the login picker.
        val login = open<LoginActivity>(message.next())

        login.findViewById<View>(R.id.continueWithEmailButton).performClick()
        val signUp = shadowOf(login).nextStartedActivity
        assertEquals(NavWrapperActivity::class.java.name, signUp.component!!.className)
        // E-mail sign-up opens NavWrapperActivity with the registration fragment as its start
        // destination.
        assertEquals(R.id.accountRegistrationFragment, signUp.getIntExtra("startDestId", 0))
        login.findViewById<View>(R.id.createAccountTextView).performClick()
        assertEquals(ProviderLoginActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        login.findViewById<View>(R.id.continueWithGoogleButton).performClick()
        // The Google button starts nothing in this setting.
        assertEquals(null, shadowOf(login).nextStartedActivity)

        val spinner = login.findViewById<Spinner>(R.id.selectLanguageSpinner)
        // Finds the index of the "Español" entry by comparing each spinner item with the string.
        spinner.setSelection((0 until spinner.count).first { spinner.getItemAtPosition(it) == "Español" })
        shadowOf(Looper.getMainLooper()).idle()
        // The pick is stored as the selected provider's language, and the picker finishes and
        // starts a new LoginActivity, which opens in that language.
        assertEquals(ProviderLanguage.ES, koin.get<LocaleConfigurationRepository>().selectedProvider.language)
        assertTrue(login.isFinishing)
        assertEquals(LoginActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    // a picture shared from another app reaches the older gateway (the share filter), is copied into the cache
    // and opens the cooksnap post with the copy
    @Test
    fun aSharedPictureIsCachedAndOpensTheCooksnapPost() {
        signInNewCook()
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // A three-byte file in filesDir stands in as the shared picture; its bytes are compared
        // with the copy later.
        val picture = File(context.filesDir, "dish.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val share = Intent(Intent.ACTION_SEND).setType("image/png").putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture))
        // resolveActivity shows the manifest routes an image/png ACTION_SEND to GatewayActivity.
        assertEquals(GatewayActivity::class.java.name, context.packageManager.resolveActivity(share, 0)!!.activityInfo.name)

        // setClass makes the intent explicit, so it has the component that open asserts on.
        val gateway = open<GatewayActivity>(share.setClass(context, GatewayActivity::class.java))
        val post = shadowOf(gateway).nextStartedActivity
        assertEquals(LorvibexPostActivity::class.java.name, post.component!!.className)
        // The post screen gets the copy's file URI under "photoReportImageUriKey"; the copy must
        // sit under cacheDir and hold the same three bytes.
        val copy = File(post.getParcelableExtra<Uri>("photoReportImageUriKey")!!.path!!)
        assertTrue(copy.path.startsWith(context.cacheDir.path))
        assertEquals(listOf<Byte>(1, 2, 3), copy.readBytes().toList())
        assertTrue(gateway.isFinishing)
    }

    // a signed-out user's share opens the login picker, and the gateway closes, so back leaves the login
    @Test
    fun aSignedOutShareOpensTheLoginAndClosesTheGateway() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // No user is signed in here, and the share carries no stream extra.
        val gateway = open<GatewayActivity>(Intent(Intent.ACTION_SEND).setType("image/png").setClass(context, GatewayActivity::class.java))
        assertEquals(LoginActivity::class.java.name, shadowOf(gateway).nextStartedActivity.component!!.className)
        assertTrue(gateway.isFinishing)
    }

    // the share sheet lists the user's chats; the picked one gets the recipe with the message
    @Test
    fun theShareSheetSendsTheRecipeToThePickedChat() {
        val friend = signInNewCook().apply { name = "Ana Cook" }
        signInNewCook()
        // requireFreshUser suspends, so runBlocking waits for it to finish before the chat is
        // created.
        kotlinx.coroutines.runBlocking { koin.get<com.torvera.android.repository.currentuser.CurrentUserRepository>().requireFreshUser() }
        val store = standIn.store
        // blockingFirst waits for the first value the chat's creation emits.
        val chat = koin.get<ChatRepository>().createPrivateChat(friend.id.toString()).blockingFirst()
        val recipeId = store.newId()
        // The recipe is written into the store directly, with title "Stew" and published at its
        // creation time.
        store.recipes[recipeId] = StandInStore.Recipe(recipeId, friend.id, store.now()).apply { title = "Stew"; publishedAt = createdAt }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens += it }.get()

        ShareBottomSheetLauncher.show(
            host.supportFragmentManager, com.torvera.android.entity.Recipe(id = RecipeId(recipeId.toString())), RecipeShareLog.EventRef.RECIPE_VIEW
        )
        // Runs the fragment transaction, so the sheet and its view exist before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet is found by the launcher's TAG; requireView throws if its view was never
        // created.
        val sheet = host.supportFragmentManager.findFragmentByTag(ShareBottomSheetLauncher.TAG)!!.requireView()
        val list = sheet.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.chatList).apply { measure(0, 0); layout(0, 0, 1080, 1920) }
        // Each chat row is a TextView holding the chat's name; the only chat is the one with the
        // friend.
        assertEquals("Ana Cook", (list.getChildAt(0) as TextView).text.toString())
        list.getChildAt(0).performClick()
        sheet.findViewById<TextView>(R.id.messageEditText).text = "Try this one"
        sheet.findViewById<View>(R.id.sendButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Chats are keyed by Int in the store, so the chat's id is converted; single requires
        // exactly one message.
        val sent = store.chats[chat.id.toInt()]!!.messages.single()
        assertEquals(recipeId to "Try this one", sent.recipeId to sent.body)
    }
}
