package challenges

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import android.os.Looper
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.actions.RecipeActionAddedToChallenge
import app.auth.repository.AuthTokenStore
import app.events.EventPipelines
import app.openapi.AuthorizationApi
import app.openapi.RecipeApi
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.ids.ChallengeId
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.challenges.ChallengeBundle
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import navargs.ChallengeWebviewFragmentArgs
import puree.PureeKmpHelper
import com.torvera.android.openapi.data.AuthenticationRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyWrapperDTO
import com.torvera.android.repository.currentuser.CurrentUserRepository
import kotlinx.coroutines.runBlocking
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import java.time.Duration
import java.time.Instant
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.StandInTest
import com.torvera.android.challenges.webview.ChallengeWebviewFragment
import com.torvera.android.entity.DeepLink
import deeplink.DeepLinkHandler
import deeplinkcallback.DeepLinkCallback
import feature.toggle.FeatureToggle
import feature.toggle.FeatureToggleStore
import java.net.URI

/** The challenges, opened as the screen host opens a home-graph destination, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class ChallengesTest : StandInTest() {
    // the list shows the open and the coming challenges under their sections
    @Test
    fun challengeListShowsTheChallengesByState() {
        val now = Instant.now()
        // Started an hour ago and ending in three days, this contest is open now; the next one
        // starts in two days, so it falls under coming soon.
        standIn.store.addContest("Pasta week", now.minus(Duration.ofHours(1)), now.plus(Duration.ofDays(3)))
        standIn.store.addContest("Soup month", now.plus(Duration.ofDays(2)), now.plus(Duration.ofDays(30)))

        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.challengeList, Bundle()
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.challengesRecyclerView)
        // Header rows have no cardDetail view and are read as TextViews themselves, so headers and
        // cards both give their text. Only laid-out children are read, so rows that have not been
        // bound are not seen.
        fun rows() = (0 until list.childCount).map { index ->
            val row = list.getChildAt(index)
            (row.findViewById<TextView>(R.id.cardDetail) ?: row as TextView).text.toString()
        }
        // Pumps the main looper in 20 ms steps with short real sleeps, so background loading can
        // complete. After 8 s it gives up without failing and leaves the assertion that follows to
        // report.
        fun idleUntil(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 8000
            while (!condition() && System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
                Thread.sleep(5)
            }
        }
        // The expected order is header, card, header, card, so three rows are enough for the first
        // check.
        idleUntil { rows().size >= 3 }
        // Each header carries its section's count, one contest each here.
        assertEquals(listOf("Open challenges (1)", "Pasta week", "Coming soon (1)"), rows().take(3))
        // The fourth item, index 3, may lie outside the laid-out rows; scrolling to it brings it
        // in so its text can be read.
        list.scrollToPosition(3)
        idleUntil { "Soup month" in rows() }
        // Four items: two section headers and two contests.
        assertEquals(4, list.adapter!!.itemCount)
        assertEquals("Soup month", rows().last())
    }

    // once a recipe is entered into a challenge, the list reloads from its first page with its section headers
    @Test
    fun theReloadedChallengeListKeepsItsSections() = runBlocking {
        val now = Instant.now()
        // The contest is kept for its id, which is needed to fetch the challenge further down.
        val contest = standIn.store.addContest("Pasta week", now.minus(Duration.ofHours(1)), now.plus(Duration.ofDays(3)))
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.challengeList, Bundle())
        val list = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
            .findViewById<RecyclerView>(R.id.challengesRecyclerView)
        fun rows() = (0 until list.childCount).map { list.getChildAt(it) }
            .map { (it.findViewById<TextView>(R.id.cardDetail) ?: it as TextView).text.toString() }
        // Waits until the first page has loaded, so the count taken next is the one before the
        // reload.
        awaitMain { rows().takeIf { "Pasta week" in it } }
        // This count includes the section headers.
        val shown = list.adapter!!.itemCount
        // Bread week is added only after the first load, so it can show up only once the list
        // reloads.
        standIn.store.addContest("Bread week", now.minus(Duration.ofHours(1)), now.plus(Duration.ofDays(3)))
        val challenge = koin.get<ChallengesRepository>().getChallenge(ChallengeId(contest.id.toLong()))
        // Emitting RecipeActionAddedToChallenge on notificationEvents is what the test uses to
        // trigger the list's reload.
        koin.get<EventPipelines>().notificationEvents.emit(RecipeActionAddedToChallenge(challenge))
        awaitMain { rows().takeIf { "Bread week" in it } }
        // one row more, the new challenge, under the same section headers as before
        assertEquals(shown + 1, list.adapter!!.itemCount)
    }

    // the challenge's entry screen lists the cook's published recipe; picked and confirmed, it is entered into the
    // open challenge and the challenge's page opens
    @Test
    fun aCookEntersHisRecipeIntoAnOpenChallenge() = runBlocking {
        val signIn = AuthenticationRequestBodyDTO("pasta.cook@example.com", "secret", null, null, null, null, null, null)
        val token = koin.get<AuthorizationApi>().createAuthorization(signIn).body()!!.result.authorization!!
        // The token is stored as the user id in text form with the token string, before the
        // current user is fetched and the recipe is created.
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(token.userId.toString(), token.token))
        koin.get<CurrentUserRepository>().requireFreshUser()
        // The title is what the eligible-recipe row is matched on further down.
        val body = RecipeRequestBodyDTO("Cacio e pepe", "2", null, null, null, null, null, null, null,
            emptyList(), emptyList(), emptyList(), emptyList())
        // The id is kept as text for publishRecipe and is compared as an Int with the contest's
        // entry keys at the end.
        val recipeId = koin.get<RecipeApi>().createRecipe(RecipeRequestBodyWrapperDTO(body)).result.id.toString()
        koin.get<RecipeApi>().publishRecipe(recipeId)
        val now = Instant.now()
        // The contest is added after the recipe is published and is open now.
        val contest = standIn.store.addContest("Pasta week", now.minus(Duration.ofHours(1)), now.plus(Duration.ofDays(3)))
        val challengeId = ChallengeId(contest.id.toLong())
        // The challenge id travels to the screen under the argument key "challengeId".
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.eligibleRecipeList, bundleOf("challengeId" to challengeId))
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.recipesRecyclerView)
        // Waits until the first row shows the recipe's title, then clicks its content layout to
        // pick it.
        awaitMain { list.getChildAt(0)?.takeIf { it.findViewById<TextView>(R.id.cardLayoutTitle).text == "Cacio e pepe" } }
            .findViewById<View>(R.id.cardContentLayout).performClick()
        // The pick opens a confirmation dialog, and its positive button confirms the entry.
        awaitMain { ShadowDialog.getLatestDialog() as? AlertDialog }.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val navController = (activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        // The move to the challenge's web page is what marks the end of the entry.
        awaitMain { navController.currentDestination?.id?.takeIf { it == R.id.challengeWebviewFragment } }

        assertEquals(listOf(recipeId.toInt()), contest.entries.keys.toList())
        val repository = koin.get<ChallengesRepository>()
        assertEquals(1, repository.getChallenge(challengeId).entriesCount)
        // Once entered, the recipe no longer comes back on the first page of eligible recipes.
        assertEquals(emptyList<Any>(), repository.getEligibleRecipes(challengeId, 1).result)
    }

    // a challenge opened from the list shows its web page and logs the visit; the entry link of the site's
    // challenge page opens the cook's eligible recipes and logs it (the challenge's id leads its page's address)
    @Test
    fun aChallengeOpenedFromTheListAndItsEntryLinkAreLogged() {
        val signIn = AuthenticationRequestBodyDTO("soup.entrant@example.com", "secret", null, null, null, null, null, null)
        // This test is not itself inside runBlocking, so the suspending sign-in is wrapped here.
        val token = runBlocking { koin.get<AuthorizationApi>().createAuthorization(signIn).body()!!.result.authorization!! }
        koin.get<AuthTokenStore>().setAuthToken(AuthToken(token.userId.toString(), token.token))
        val now = Instant.now()
        val contest = standIn.store.addContest("Soup week", now.minus(Duration.ofHours(1)), now.plus(Duration.ofDays(3)))
        // Unlike the first test's helper, this one fails through check after 8 s instead of
        // leaving the failure to the next assertion.
        fun idleUntil(condition: () -> Boolean) {
            val end = System.currentTimeMillis() + 8000
            while (!condition()) {
                check(System.currentTimeMillis() < end) { "timed out" }
                shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
                Thread.sleep(5)
            }
        }
        fun open(destination: Int, args: Bundle) = Robolectric.buildActivity(
            NavWrapperActivity::class.java, NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), destination, args)
        ).setup().also { screens += it }.get()
        fun NavWrapperActivity.navController() = (supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController

        val list = open(Destinations.challengeList, Bundle())
        val rows = list.findViewById<RecyclerView>(R.id.challengesRecyclerView)
        // A card is found by its cardDetail text. Header rows have no cardDetail, so the safe call
        // gives null and they never match.
        fun row(title: String) = (0 until rows.childCount).map { rows.getChildAt(it) }
            .firstOrNull { it.findViewById<TextView>(R.id.cardDetail)?.text?.toString() == title }
        idleUntil { row("Soup week") != null }
        row("Soup week")!!.performClick()
        // The pull-to-refresh layout appearing shows that the challenge's web screen is up.
        idleUntil { list.findViewById<android.view.View>(R.id.swipeRefreshLayout) != null }
        assertEquals(R.id.challengeWebviewFragment, list.navController().currentDestination?.id)
        // the page's web view, which the screen puts into its pull-to-refresh layout
        fun NavWrapperActivity.webView() = findViewById<android.view.ViewGroup>(R.id.swipeRefreshLayout)
            .run { (0 until childCount).map(::getChildAt) }.filterIsInstance<WebView>().single()
        idleUntil { shadowOf(list.webView()).lastLoadedUrl != null }
        assertEquals("${standIn.baseUrl}/challenges/${contest.id}?ref=challenge_list_page", shadowOf(list.webView()).lastLoadedUrl)

        // Robolectric's shadow WebView records loadUrl calls without fetching anything, so this
        // site address does not need to answer.
        val sitePage = "https://recipes.example/gb/challenges/${contest.id}-soup-week"
        val bundle = ChallengeBundle(sitePage, "Soup week", ChallengeId(contest.id.toLong()), LoggingContext(LegacyFindMethod.CHALLENGE_LIST_PAGE))
        // Opens the web screen directly with its navigation arguments, the way a site link reaches
        // it, and not from the list.
        val site = open(R.id.challengeWebviewFragment, ChallengeWebviewFragmentArgs(bundle).toBundle())
        val webView = site.webView()
        idleUntil { shadowOf(webView).lastLoadedUrl != null }
        // The stored token is sent as a Bearer Authorization header among the load's extra
        // headers.
        assertEquals("Bearer ${token.token}", shadowOf(webView).lastAdditionalHttpHeaders["Authorization"])
        // Simulates a user tapping the page's entry link: a main-frame GET with a gesture to
        // <sitePage>/entries/new.
        shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse("$sitePage/entries/new")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        })
        idleUntil { site.navController().currentDestination?.id == Destinations.eligibleRecipeList }

        // Parses each stored log body's events array and keeps the events whose name starts with
        // "challenge"; an event with no name becomes an empty string and is dropped.
        fun events() = standIn.store.activityLogs.toList()
            .flatMap { Json.parseToJsonElement(it).jsonObject.getValue("events").jsonArray }
            .map { it.jsonObject }
            .filter { it["event"]?.jsonPrimitive?.content.orEmpty().startsWith("challenge") }
        idleUntil { runBlocking { koin.get<PureeKmpHelper>().flush() }; events().size >= 2 }
        // The visit is logged before the move to the recipe selector, and both carry the contest
        // id as text.
        assertEquals(
            listOf("challenge.visit", "challenge_recipe_selector.navigate_to").map { it to contest.id.toString() },
            events().map { it.getValue("event").jsonPrimitive.content to it.getValue("contest_id").jsonPrimitive.content },
        )
    }

    // a challenge's link is fetched by the challenge launcher and opens the challenge's page in the screen host
    @Test
    fun aChallengeLinkOpensTheChallengesPage() {
        standIn.store.features += FeatureToggle.CHALLENGE_VISIBILITY.toggleName
        runBlocking { koin.get<FeatureToggleStore>().runLiveUpdate { true } }
        val now = Instant.now()
        val contest = standIn.store.addContest("Soup week", now.minus(Duration.ofHours(1)), now.plus(Duration.ofDays(3)))
        // A plain FragmentActivity supplies the context and lifecycle the link handler needs.
        val activity = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().also { screens += it }.get()
        // The callbacks do nothing; the test watches for the activity the handler starts instead.
        val callback = object : DeepLinkCallback {
            override fun onFinished() = Unit
            override fun onCancelled() = Unit
            override fun showLoading() = Unit
            override fun hideLoading() = Unit
        }
        koin.get<DeepLinkHandler>().handleDeepLink(activity, activity.lifecycle, DeepLink(URI("https://recipes.example/gb/challenges/${contest.id}")), callback)
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        // Polls until the handler has started an activity and hands back its intent.
        val intent = awaitMain { app.nextStartedActivity }
        standIn.store.features -= FeatureToggle.CHALLENGE_VISIBILITY.toggleName
        // The caught intent is started as the screen host, so its arguments decide what opens.
        val host = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val navHost = host.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // Waits until the host's primary navigation fragment is the challenge's web page.
        val page = awaitMain { navHost.childFragmentManager.primaryNavigationFragment as? ChallengeWebviewFragment }
        // The page's arguments carry the seeded contest's name as their title.
        assertEquals("Soup week", ChallengeWebviewFragmentArgs.fromBundle(page.requireArguments()).bundle.title)
    }
}
