/*
 * Checks how the launcher's gateway pieces turn their inputs into AppDestination values:
 * AppShortcutHandler by intent action, WidgetDestinationResolver by widget payload, and
 * DeepLinkParser with DeferredDeepLinkUseCase for links. Each test looks these up in the global
 * Koin context. The shortcut test changes the session partway through by storing a token and a
 * registered user, then checks the same actions again. tearDown stops the global context after
 * every test, so no test reuses the previous test's context.
 */
package home

import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.auth.repository.AuthTokenStore
import app.gateway.AppShortcutHandler
import app.gateway.DeepLinkParser
import app.gateway.DeferredDeepLinkUseCase
import app.gateway.WidgetDestinationResolver
import app.preferences.PreferencesStore
import com.torvera.android.app.gateway.AppDestination
import com.torvera.android.entity.AuthToken
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.widget.WidgetDestination
import com.torvera.android.entity.widget.WidgetNavData
import com.torvera.android.entity.widget.WidgetState
import com.torvera.android.repository.currentuser.CurrentUserRepository
import android.net.Uri
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin

/**
 * AndroidJUnit4 runs these local tests under Robolectric, which gives Intent and Uri working
 * implementations.
 */
@RunWith(AndroidJUnit4::class)
class LauncherDestinationsTest {
    /**
     * A getter rather than a stored value, so each access reads the current global context and
     * never keeps one that tearDown has stopped.
     */
    private val koin get() = GlobalContext.get()

    @After
    fun tearDown() {
        // Stops the context after each test, so the token and cached user stored in the shortcut
        // test don't reach the other tests through it.
        stopKoin()
    }

    /**
     * The intent carries only an action, "com.torvera.android.app.shortcut." plus the name (for
     * example "create_recipe"), and no component, so the handler can choose by the action alone.
     */
    private fun shortcut(name: String) = koin.get<AppShortcutHandler>()
        .resolveDestination(Intent("com.torvera.android.app.shortcut.$name"))

    // the launcher's shortcuts: a guest is sent to sign in for create and saved; a signed-in registered user gets the
    // editor and the saved tab; search opens for both; an unknown action opens nothing
    @Test
    fun shortcutsPickTheirScreenBySession() {
        // No token is stored yet, so these four results are the guest's.
        assertEquals(AppDestination.LogIn, shortcut("create_recipe"))
        assertEquals(AppDestination.LogIn, shortcut("saved_recipe"))
        assertEquals(AppDestination.EditorDestination.NewRecipeEditor, shortcut("search_recipe"))
        assertEquals(AppDestination.EmptyDestination, shortcut("other"))

        // Storing a token for user "7" signs the session in; the cached copy of the stored user
        // preference, flagged registered, makes it a registered user's session for the checks
        // below.
        koin.get<AuthTokenStore>().setAuthToken(AuthToken("7", "token-7"))
        val users = koin.get<CurrentUserRepository>()
        users.cacheUser(koin.get<PreferencesStore>().userPreference.get().copy(registered = true))
        assertEquals(AppDestination.EditorDestination.RecipeEditor(), shortcut("create_recipe"))
        assertEquals(AppDestination.EditorDestination.GalvoVelEditor, shortcut("saved_recipe"))
        assertEquals(AppDestination.EditorDestination.NewRecipeEditor, shortcut("search_recipe"))
    }

    // the widget's taps: sign-in, the saved tab, a recipe (an empty id when it has none), and an unknown payload
    @Test
    fun widgetTapsPickTheirScreen() {
        val widget = koin.get<WidgetDestinationResolver>()
        // Every tap uses SAVED_RECIPE_STATE; only the destination and the optional recipe id vary.
        fun tap(destination: WidgetDestination, recipeId: String? = null) =
            widget.resolveDestination(WidgetNavData(WidgetState.SAVED_RECIPE_STATE, destination, recipeId))
        assertEquals(AppDestination.LogIn, tap(WidgetDestination.LOGIN))
        assertEquals(AppDestination.EditorDestination.GalvoVelEditor, tap(WidgetDestination.SAVED_TAB))
        assertEquals(AppDestination.RecipeView(Recipe(RecipeId("42")), false), tap(WidgetDestination.RECIPE_VIEW, "42"))
        // With no id passed, the resolver still returns a recipe view, built around
        // RecipeId.empty.
        assertEquals(AppDestination.RecipeView(Recipe(RecipeId.empty), false), tap(WidgetDestination.RECIPE_VIEW))
        // A null payload opens nothing rather than failing.
        assertEquals(AppDestination.EmptyDestination, widget.resolveDestination(null))
    }

    // links: an OAuth redirect carries the deferred web link it was opened for; other links carry none
    @Test
    fun deferredLinkComesFromTheOAuthRedirect() {
        val parser = koin.get<DeepLinkParser>()
        val deferred = koin.get<DeferredDeepLinkUseCase>()
        // Uri.encode escapes the web link's colon and slashes, so the whole link travels as the
        // single value of deferred_url.
        val redirect = parser.parse(Uri.parse("torvera://oauth2redirect?deferred_url=" + Uri.encode("https://recipes.example/us/recipes/12")))
        // The parser decodes the parameter, so the deferred link's uri equals the original web
        // link.
        assertEquals("https://recipes.example/us/recipes/12", deferred.resolveDeferredLink(redirect)!!.uri.toString())
        // A plain web link parses to a link, but it carries no deferred link, so the result is
        // null.
        assertNull(deferred.resolveDeferredLink(parser.parse(Uri.parse("https://recipes.example/us/recipes/12"))))
        // An empty URI yields no parsed link at all.
        assertNull(parser.parse(Uri.parse("")))
    }
}
