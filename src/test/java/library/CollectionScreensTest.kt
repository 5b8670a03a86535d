/*
 * Drives the library's collection, saved, cooked and comments screens in Robolectric against the
 * API server behind standIn. Data is seeded either through LibraryPartTest.signInAndPublish or by
 * writing straight into standIn.store. Each screen then opens as NavWrapperActivity with generated
 * navigation arguments, or through a legacy activity's Companion start call replayed from the
 * recorded intent. Loading is asynchronous, so checks poll with idleUntil and then assert on the
 * rendered RecyclerView rows and on standIn.store. Every activity controller is added to the
 * inherited screens list.
 */
package library

import android.content.DialogInterface
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.StoredRecipeCollection
import apistub.recipeCollections
import com.google.android.material.appbar.MaterialToolbar
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.collections.detailedcollection.DetailedCollectionFragmentArgs
import com.torvera.android.collections.picker.PickerArgs
import androidx.appcompat.widget.SearchView
import bookmark.BookmarkRepository
import app.bookmark.BookmarkRecipeUseCase
import com.torvera.android.entity.bookmark.BookmarkButtonState
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.recipe.uncooked.UncookedRecipeActivity
import com.torvera.android.recipe.cooked.CookedRecipeActivity
import com.torvera.android.recipe.mirerix.MireRixActivity
import com.torvera.android.entity.CommentTarget
import apistub.StandInStore
import com.google.android.material.tabs.TabLayout
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.RecipeCollectionParams
import com.torvera.android.recipe.collection.RecipeCollectionListFragment
import com.torvera.android.recipe.list.host.RecipeCollectionHostFragmentArgs
import kotlinx.coroutines.runBlocking
import com.torvera.android.repository.currentuser.CurrentUserRepository
import com.torvera.android.collections.picker.RecipeCollectionPickerFragment
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.StandInTest

/** The recipe collections' screens as the program opens them, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class CollectionScreensTest : StandInTest() {
    /**
     * Polls condition for at most 8 seconds, advancing the main looper's clock by 20 ms and
     * sleeping 5 ms between checks. idleFor also runs posts that become due as the clock moves,
     * which a plain idle() leaves waiting. On timeout it returns silently, so callers follow it
     * with their own assertions.
     */
    private fun idleUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 8000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20))
            Thread.sleep(5)
        }
    }

    /**
     * Reads the text of view id in every child that is currently attached, in child order. Rows
     * not laid out are not seen, and a child without that id fails with a null pointer.
     */
    private fun texts(list: RecyclerView, id: Int) =
        (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(id).text.toString() }

    /** A signed-in cook's collection [name] holding recipes of the given titles (added in that order). */
    private fun collectionOf(email: String, name: String, vararg titles: String): StoredRecipeCollection {
        // The returned recipe ids are strings; they become Ints below for the collection's
        // recipeIds.
        val ids = LibraryPartTest.signInAndPublish(koin, email, *titles)
        // first() throws if no stored user has that email.
        val user = standIn.store.users.values.first { it.email == email }
        return StoredRecipeCollection(standIn.store.newId(), user.id, name).also { collection ->
            collection.recipeIds += ids.map(String::toInt)
            // Registered directly in standIn.store under a fresh id, so screens find it without
            // any create call through the app.
            standIn.store.recipeCollections[collection.id] = collection
        }
    }

    // a collection opened by its id (actionGlobalRecipeCollection's arguments) shows its recipes, newest added first
    private fun openCollection(collection: StoredRecipeCollection): NavWrapperActivity {
        // Built from the collection's id and name plus the two fixed strings, and handed to the
        // destination as its argument bundle.
        val args = DetailedCollectionFragmentArgs(collection.id.toString(), collection.name, "normal", "all_collections")
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.detailedCollection, args.toBundle(),
        )
        return Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
    }

    /**
     * The cast fails if the latest dialog is of another type. The tests call this for the name and
     * confirm dialogs only.
     */
    private fun latestAlertDialog() = ShadowDialog.getLatestDialog() as AlertDialog

    private fun openHost(type: RecipeCollectionParams.Type): NavWrapperActivity {
        // The host opens for the given type with YOU_TAB as its find method.
        val args = RecipeCollectionHostFragmentArgs(RecipeCollectionParams(type, FindMethod.YOU_TAB))
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.recipeCollectionHost, args.toBundle(),
        )
        return Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
    }

    /** The titles the list shown now (the resumed one) holds. */
    private fun shownTitles(activity: NavWrapperActivity): List<String> {
        // single() requires exactly one fragment under the NavHostFragment, the host destination.
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!.childFragmentManager.fragments.single()
        // Tabbed types can hold several list fragments at once, and only the resumed one is on
        // screen. Null before it is ready gives an empty list rather than an error.
        val list = host.childFragmentManager.fragments.filterIsInstance<RecipeCollectionListFragment>().singleOrNull { it.isResumed }
        // Reads only the attached rows, so the result grows as loading finishes; idleUntil calls
        // rely on that.
        return list?.view?.findViewById<RecyclerView>(R.id.recipeCollectionList)?.let { texts(it, R.id.recipeCollectionRecipeTitle) }.orEmpty()
    }

    // the saved, not yet cooked recipes in one list, its search box's hint counting them; a query narrows the list
    @Test
    fun theCollectionHostListsTheSavedRecipesAndTheSearchNarrowsThem() {
        val ids = LibraryPartTest.signInAndPublish(koin, "host@example.com", "Plum cake", "Pear tart")
        // Bookmarking both makes them saved and not cooked, which is what the Uncooked type lists.
        runBlocking { ids.forEach { koin.get<BookmarkRepository>().bookmarkRecipe(it) } }
        val activity = openHost(RecipeCollectionParams.Type.Uncooked)
        idleUntil { shownTitles(activity).size == 2 }
        // Pear tart, bookmarked second, is listed first.
        assertEquals(listOf("Pear tart", "Plum cake"), shownTitles(activity))
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.recipeCollectionToolbar)
        assertEquals("Saved recipes", toolbar.title.toString())
        val search = toolbar.menu.findItem(R.id.menuItemSearch).actionView as SearchView
        // The hint counts the list. Two recipes give the plural form here, and one gives the
        // singular after the query below.
        assertEquals("Search 2 saved recipes", search.queryHint.toString())

        // false only sets the text without submitting, so the narrowing follows the text change
        // alone.
        search.setQuery("plum", false)
        idleUntil { shownTitles(activity).size == 1 }
        assertEquals(listOf("Plum cake"), shownTitles(activity))
        assertEquals("Search 1 saved recipe", search.queryHint.toString())
    }

    // a tabbed type shows its tabs and opens on its default one (the user's own published recipes)
    @Test
    fun theCollectionHostShowsTheTabsOfItsType() {
        LibraryPartTest.signInAndPublish(koin, "tabs@example.com", "Rye loaf")
        runBlocking { koin.get<CurrentUserRepository>().refreshCache() }
        val activity = openHost(RecipeCollectionParams.Type.MyPublic())
        val tabs = activity.findViewById<TabLayout>(R.id.recipeCollectionTabLayout)
        assertEquals(listOf("All", "Mine", "Others"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Position 1 is Mine, the middle of All, Mine and Others.
        assertEquals(1, tabs.selectedTabPosition)
        idleUntil { shownTitles(activity).isNotEmpty() }
        assertEquals(listOf("Rye loaf"), shownTitles(activity))
    }

    // the picker checks the collections that hold the recipe; taps check and uncheck them, a collection created
    // there is checked, and Done puts the recipe into the checked ones and out of the unchecked ones on the server
    @Test
    fun thePickerPutsTheRecipeIntoTheCheckedCollections() {
        // Soups holds the single recipe, and Breads, added by the test for the same owner, starts
        // empty.
        val soups = collectionOf("picker@example.com", "Soups", "Leek soup")
        val recipeId = soups.recipeIds.single()
        val breads = StoredRecipeCollection(standIn.store.newId(), soups.userId, "Breads")
            .also { standIn.store.recipeCollections[it.id] = it }
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.recipeCollectionPicker,
            PickerArgs(recipeId.toString()).toBundle(),
        )
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
        // Both lambdas look the picker up again on every call. single() throws if the picker
        // fragment is missing or doubled.
        val picker = { host.childFragmentManager.fragments.filterIsInstance<RecipeCollectionPickerFragment>().single().requireView() }
        val list = { picker().findViewById<RecyclerView>(R.id.collectionsRecyclerView) }
        fun checked() = (0 until list().childCount).map { list().getChildAt(it) }
            .filter { it.findViewById<View>(R.id.collectionSelectedCheck).visibility == View.VISIBLE }
            .map { it.findViewById<TextView>(R.id.collectionName).text.toString() }
        // Two rows mean both collections have loaded.
        idleUntil { list().childCount == 2 }
        // Breads comes first, and Soups is checked because it already holds the recipe.
        assertEquals(listOf("Breads", "Soups"), texts(list(), R.id.collectionName))
        assertEquals(listOf("Soups"), checked())

        list().getChildAt(0).performClick()
        // Row 0 is Breads and row 1 is Soups, so these clicks check Breads and uncheck Soups.
        list().getChildAt(1).performClick()
        // Checking happens in the list alone at this point; nothing reaches the server before
        // Done.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Breads"), checked())

        picker().findViewById<View>(R.id.createCollectionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The create dialog's name field takes the new name, and the positive button creates it.
        latestAlertDialog().findViewById<EditText>(R.id.collectionNameEditText)!!.setText("Stews")
        latestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { list().childCount == 3 }
        // A collection created in the picker is added checked and at the top, so checked() reads
        // Stews before Breads.
        assertEquals(listOf("Stews", "Breads"), checked())

        picker().findViewById<View>(R.id.doneButton).performClick()
        // The picker leaving the host marks that Done has finished its work.
        idleUntil { host.childFragmentManager.fragments.none { it is RecipeCollectionPickerFragment } }
        // On the server the recipe now sits in Breads and Stews only.
        val holding = standIn.store.recipeCollections.values.filter { recipeId in it.recipeIds }.map { it.name }
        assertEquals(listOf("Breads", "Stews"), holding)
        // The objects the test stored are changed in place: Soups lost the recipe and Breads
        // gained it.
        assertEquals(emptyList<Int>(), soups.recipeIds)
        assertEquals(listOf(recipeId), breads.recipeIds)
    }

    // the user's collections, newest first, with their recipe counts; the toolbar's button creates one on the
    // server, a long press renames one, and a tile opens the collection's recipes (actionGlobalRecipeCollection)
    @Test
    fun theCollectionListCreatesRenamesAndOpensCollections() {
        val soups = collectionOf("lister@example.com", "Soups", "Leek soup")
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.allCollections, Bundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        idleUntil { texts(list, R.id.collectionName).isNotEmpty() }
        assertEquals(listOf("Soups"), texts(list, R.id.collectionName))
        // One recipe gives the singular count label.
        assertEquals(listOf("1 recipe"), texts(list, R.id.collectionRecipeCount))

        activity.findViewById<View>(R.id.createCollectionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        latestAlertDialog().findViewById<EditText>(R.id.collectionNameEditText)!!.setText("Breads")
        latestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { texts(list, R.id.collectionName).size == 2 }
        // The screen shows Breads above Soups. The store lists Soups then Breads, the order they
        // were put there.
        assertEquals(listOf("Breads", "Soups"), texts(list, R.id.collectionName))
        val user = standIn.store.users.values.first { it.email == "lister@example.com" }
        assertEquals(listOf("Soups", "Breads"), standIn.store.recipeCollections.values.filter { it.userId == user.id }.map { it.name })

        // Row 1 is Soups, and a long press opens the name dialog for renaming it.
        list.getChildAt(1).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        latestAlertDialog().findViewById<EditText>(R.id.collectionNameEditText)!!.setText("Broths")
        latestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Waits for the whole list, so the renamed Broths shows in Soups' place under Breads.
        idleUntil { texts(list, R.id.collectionName) == listOf("Breads", "Broths") }
        // The rename reached the server under the same id.
        assertEquals("Broths", standIn.store.recipeCollections.getValue(soups.id).name)

        // The tile opens the collection's recipes in the same activity, and the toolbar then
        // carries the new name.
        list.getChildAt(1).performClick()
        idleUntil { activity.findViewById<RecyclerView>(R.id.collectionRecipesList)?.let { texts(it, R.id.recipeTitle) }.orEmpty().isNotEmpty() }
        assertEquals(listOf("Leek soup"), texts(activity.findViewById(R.id.collectionRecipesList), R.id.recipeTitle))
        assertEquals("Broths", activity.findViewById<MaterialToolbar>(R.id.detailedCollectionToolbar).title.toString())
    }

    @Test
    fun aCollectionShowsItsRecipesAndIsRenamedAndDeleted() {
        // Leek soup is added first and Borscht second.
        val collection = collectionOf("collector@example.com", "Soups", "Leek soup", "Borscht")
        val activity = openCollection(collection)
        val list = activity.findViewById<RecyclerView>(R.id.collectionRecipesList)
        idleUntil { texts(list, R.id.recipeTitle).size == 2 }
        // Newest added first puts Borscht on top.
        assertEquals(listOf("Borscht", "Leek soup"), texts(list, R.id.recipeTitle))
        val toolbar = activity.findViewById<MaterialToolbar>(R.id.detailedCollectionToolbar)
        assertEquals("Soups", toolbar.title.toString())

        // the menu's edit renames it on the server, and the toolbar shows the new name
        toolbar.menu.performIdentifierAction(R.id.menuItemEdit, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // The name is typed with spaces around it; both the toolbar and the stored name come back
        // trimmed.
        latestAlertDialog().findViewById<EditText>(R.id.collectionNameEditText)!!.setText("  Winter soups ")
        latestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idleUntil { toolbar.title.toString() == "Winter soups" }
        assertEquals("Winter soups", toolbar.title.toString())
        assertEquals("Winter soups", standIn.store.recipeCollections.getValue(collection.id).name)

        // delete asks first; confirmed, the collection is gone from the server and the screen closes
        toolbar.menu.performIdentifierAction(R.id.menuItemDelete, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // Delete first asks in an AlertDialog, and the positive button confirms it.
        latestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The screen finishing is the sign the delete is done; the store lookup then returns null.
        idleUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
        assertEquals(null, standIn.store.recipeCollections[collection.id])
    }

    // the more button's sheet takes a recipe out of the collection on the server and off the list; a collection
    // emptied so shows its empty state
    @Test
    fun aRecipeRemovedFromTheCollectionLeavesItAndTheLastOneLeavesItEmpty() {
        val collection = collectionOf("remover@example.com", "Bakes", "Rye loaf", "Scones")
        val activity = openCollection(collection)
        val list = activity.findViewById<RecyclerView>(R.id.collectionRecipesList)
        idleUntil { texts(list, R.id.recipeTitle).size == 2 }

        // Each pass opens the top row's more sheet and taps remove. 1 - removed expects 1 row
        // after pass 0 and 0 rows after pass 1.
        repeat(2) { removed ->
            list.getChildAt(0).findViewById<TextView>(R.id.recipeMoreButton).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            // Taken as a plain dialog, since the remove sheet is not looked up as an AlertDialog.
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.removeRecipeText).performClick()
            idleUntil { texts(list, R.id.recipeTitle).size == 1 - removed }
        }
        // The store's recipe list for the collection is empty after both removals.
        assertEquals(emptyList<Int>(), standIn.store.recipeCollections.getValue(collection.id).recipeIds)
        // isShown needs the view and every ancestor to be visible.
        assertTrue(activity.findViewById<TextView>(R.id.emptyState).isShown)
    }

    // the legacy uncooked list, started as its launcher starts it, lists the saved recipes not cooksnapped yet;
    // the search field narrows it, and a recipe unsaved elsewhere leaves it
    @Test
    fun theUncookedListShowsTheSavedRecipesAndFollowsTheSearchAndBookmarks() {
        val ids = LibraryPartTest.signInAndPublish(koin, "uncooked@example.com", "Plum cake", "Pear tart")
        runBlocking { ids.forEach { koin.get<BookmarkRepository>().bookmarkRecipe(it) } }
        val launcher = Robolectric.buildActivity(android.app.Activity::class.java).setup().also { screens += it }.get()
        // start only records its intent on the plain launcher activity. nextStartedActivity below
        // turns that intent into the real screen.
        UncookedRecipeActivity.Companion(null).start(launcher, FindMethod.YOU_TAB)
        val intent = shadowOf(launcher).nextStartedActivity
        val activity = Robolectric.buildActivity(UncookedRecipeActivity::class.java, intent).setup().also { screens += it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.uncookedRecipesList)
        idleUntil { list.childCount == 2 }
        // Pear tart, bookmarked later, comes first.
        assertEquals(listOf("Pear tart", "Plum cake"), texts(list, R.id.uncookedRecipeTitle))

        // plum matches Plum cake despite the capital letter, so matching ignores case.
        activity.findViewById<EditText>(R.id.uncookedRecipesSearch).setText("plum")
        idleUntil { list.childCount == 1 }
        assertEquals(listOf("Plum cake"), texts(list, R.id.uncookedRecipeTitle))

        runBlocking {
            // Passing the Bookmarked state takes ids[0], Plum cake, out of the saved recipes. The
            // filtered list held only it, so it empties without reopening.
            koin.get<BookmarkRecipeUseCase>().bookmarkRecipe(RecipeId(ids[0]), BookmarkButtonState.Bookmarked)
        }
        idleUntil { list.childCount == 0 }
        assertEquals(0, list.childCount)
    }

    // the legacy cooked list, started as its launcher starts it with a query, lists the recipes the user
    // cooksnapped for it; a query matching none shows the empty state
    @Test
    fun theCookedListShowsTheCooksnappedRecipesAndAnEmptySearch() {
        val ids = LibraryPartTest.signInAndPublish(koin, "cooked@example.com", "Plum cake", "Pear tart", "Pea soup")
        val user = standIn.store.users.values.first { it.email == "cooked@example.com" }
        // Only the first two recipes get a cooksnap, written straight into the store, so Pea soup
        // stays uncooked.
        listOf(ids[0], ids[1]).forEach { recipeId ->
            val id = standIn.store.newId().toLong()
            standIn.store.comments[id] = StandInStore.Comment(id, user.id, recipeId.toInt(), null, "Made it", StandInStore.COOKSNAP,
                emptyList(), "2026-12-15T10:00:00Z")
        }
        val launcher = Robolectric.buildActivity(android.app.Activity::class.java).setup().also { screens += it }.get()
        // The query p matches all three titles, yet only the two cooksnapped recipes list.
        CookedRecipeActivity.Companion(null).start(launcher, "p", FindMethod.YOU_TAB)
        val activity = Robolectric.buildActivity(CookedRecipeActivity::class.java, shadowOf(launcher).nextStartedActivity)
            .setup().also { screens += it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.cookedRecipesList)
        idleUntil { list.childCount == 2 }
        // Compared as sets, so the order of the two rows is not checked.
        assertEquals(setOf("Plum cake", "Pear tart"), texts(list, R.id.cookedRecipeTitle).toSet())

        // soup only matches Pea soup, which has no cooksnap, so the list empties and the empty
        // view shows.
        activity.findViewById<EditText>(R.id.cookedRecipesSearch).setText("soup")
        idleUntil { activity.findViewById<View>(R.id.cookedRecipesEmpty).visibility == View.VISIBLE }
        assertEquals(0, list.childCount)
    }

    // a cooked recipe's options button opens its options sheet; Remove, once the dialog confirms it, deletes the
    // user's cooksnaps of the recipe on the server, and the list loads again without it
    @Test
    fun aCookedRecipeRemovedFromItsOptionsLeavesTheList() {
        val ids = LibraryPartTest.signInAndPublish(koin, "remove@example.com", "Plum cake", "Pear tart")
        val user = standIn.store.users.values.first { it.email == "remove@example.com" }
        ids.forEach { recipeId ->
            val id = standIn.store.newId().toLong()
            standIn.store.comments[id] = StandInStore.Comment(id, user.id, recipeId.toInt(), null, "Made it", StandInStore.COOKSNAP,
                emptyList(), "2026-12-15T10:00:00Z")
        }
        val launcher = Robolectric.buildActivity(android.app.Activity::class.java).setup().also { screens += it }.get()
        // With an empty query, every cooksnapped recipe lists.
        CookedRecipeActivity.Companion(null).start(launcher, "", FindMethod.YOU_TAB)
        val activity = Robolectric.buildActivity(CookedRecipeActivity::class.java, shadowOf(launcher).nextStartedActivity)
            .setup().also { screens += it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.cookedRecipesList)
        idleUntil { list.childCount == 2 }
        (0 until list.childCount).map(list::getChildAt)
            .first { it.findViewById<TextView>(R.id.cookedRecipeTitle).text == "Plum cake" }
            .findViewById<View>(R.id.cookedRecipeOptions).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The options sheet is the single child fragment of the fragment in android.R.id.content.
        val sheet = activity.supportFragmentManager.findFragmentById(android.R.id.content)!!.childFragmentManager.fragments.single()
        sheet.requireView().findViewById<View>(R.id.cookedRecipeRemove).performClick()
        // Remove asks first in an AlertDialog, and the positive button confirms it.
        latestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The list reloads without Plum cake, leaving one row.
        idleUntil { list.childCount == 1 }
        assertEquals(listOf("Pear tart"), texts(list, R.id.cookedRecipeTitle))
        // Plum cake's cooksnap count on the server drops to 0.
        assertEquals(0, standIn.store.cooksnapCount(standIn.store.recipes.getValue(ids[0].toInt())))
    }

    // the legacy recipe comments, started as the inbox's launcher starts them (a recipe and the comment to show),
    // list the recipe's cooksnaps with their authors from the server
    @Test
    fun theRecipeCommentsListTheRecipesCooksnaps() {
        val ids = LibraryPartTest.signInAndPublish(koin, "comments@example.com", "Plum cake")
        // Renaming the stored user is what both rows' author labels must show.
        val user = standIn.store.users.values.first { it.email == "comments@example.com" }.apply { name = "Ana" }
        val cooksnaps = listOf("Made it twice", "Lovely").map { body ->
            standIn.store.newId().toLong().also { id ->
                standIn.store.comments[id] = StandInStore.Comment(id, user.id, ids[0].toInt(), null, body, StandInStore.COOKSNAP,
                    emptyList(), "2026-12-15T10:00:00Z")
            }
        }
        val launcher = Robolectric.buildActivity(android.app.Activity::class.java).setup().also { screens += it }.get()
        // The target names the second cooksnap as the root comment to show.
        val target = CommentTarget("${cooksnaps[1]}", false, "${cooksnaps[1]}", "Ana", CommentTarget.Type.ROOT_COMMENT, "")
        // launchFromInbox records its intent on the launcher, and the screen is built from it
        // below.
        MireRixActivity.Companion(null).launchFromInbox(launcher, ids[0], target)
        val activity = Robolectric.buildActivity(MireRixActivity::class.java, shadowOf(launcher).nextStartedActivity)
            .setup().also { screens += it }.get()
        val list = activity.findViewById<RecyclerView>(R.id.mireRixList)
        idleUntil { list.childCount == 2 }
        // Both cooksnaps list, not only the targeted one, compared without order.
        assertEquals(setOf("Made it twice", "Lovely"), texts(list, R.id.mireRixBody).toSet())
        // Both rows name the one author.
        assertEquals(listOf("Ana", "Ana"), texts(list, R.id.mireRixAuthor))
    }
}
