/*
 * Drives the cookbook screens through NavWrapperActivity destinations under Robolectric. Data
 * comes from LibraryPartTest.signInAndPublish or is written directly into standIn.store, and every
 * store access here holds synchronized(standIn.store). open launches a destination and host
 * returns its nav host. shown waits for a fragment of a given type that has a view, and await
 * polls a condition while idling the main looper, failing after ten seconds. texts flattens views
 * into their TextView strings so lists can be compared as text, and awaitLog flushes the app's
 * activity logs and searches the log bodies that reached the store.
 */
package cookbooks

import android.os.Looper
import android.view.View
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import com.torvera.android.cookbooks.create.CookbookCreateBottomSheetDialogFragment
import com.torvera.android.cookbooks.create.CookbookCreateBottomSheetDialogFragment.Companion.ADD_TO_COOKBOOK_REQUEST_KEY
import com.torvera.android.cookbooks.create.CookbookCreateBottomSheetDialogFragment.Companion.ADD_TO_COOKBOOK_RESPONSE_DATA_KEY
import com.torvera.android.cookbooks.landing.CookbooksLandingFragment
import addtocookbook.AddToCookbookArgs
import apistub.CookbookEntry
import caption.CookbookRecipeEntryCaptionFragmentArgs
import com.torvera.android.cookbooks.entrycaption.recipepreview.CookbookRecipeEntryCaptionV2Fragment
import invite.CookbookCollaboratorsFragmentArgs
import recipecaption.RecipeCaptionArgs
import com.torvera.android.cookbooks.entrycaption.CookbookRecipeEntryCaptionFragment
import com.torvera.android.cookbooks.recipeadd.bottomsheet.AddToCookbookBottomSheetDialogFragment
import com.torvera.android.entity.ids.RecipeId
import com.torvera.android.entity.ids.CookbookId
import cookbookcreate.CookbookCreateArgs
import com.torvera.android.cookbooks.detail.CookbookDetailFragment
import com.torvera.android.cookbooks.editor.CookbookEditorFragment
import com.torvera.android.cookbooks.detail.CookbookDetailFragmentArgs
import com.torvera.android.cookbooks.followers.CookbookFollowersFragment
import com.torvera.android.cookbooks.invite.CookbookCollaboratorsFragment
import com.torvera.android.cookbooks.invite.bottomsheet.CookbookInviteBottomSheetDialogFragment
import com.torvera.android.cookbooks.invite.search.CookbookSearchCollaboratorsBottomSheetDialogFragment
import com.torvera.android.entity.FindMethod
import com.torvera.android.entity.cookbooks.CookbookDetailBundle
import org.robolectric.shadows.ShadowDialog
import app.search6.PastQueryDao
import com.torvera.android.cookbooks.recipesearch.results.CookbookRecipeSearchResultsFragment
import com.torvera.android.cookbooks.recipesearch.suggestions.CookbookRecipeSearchSuggestionsFragment
import com.torvera.android.cookbooks.editor.CookbookEditorFragmentArgs
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import apistub.Cookbook
import apistub.StandInStore
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.cookbooks.landing.CookbooksLandingFragmentArgs
import com.torvera.android.entity.Via
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import library.LibraryPartTest
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.Rule
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import puree.PureeKmpHelper
import android.widget.ViewFlipper
import androidx.core.os.bundleOf
import asktojoin.AskToJoinInboxItem
import com.torvera.android.cookbooks.inbox.AskToJoinConfirmBottomSheetDialog
import com.torvera.android.entity.UserThumbnail
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.recipe.RelatedCookbooksListBundle
import testsupport.StandInTest

/** The cookbook screens (both entry captions; the ask-to-join sheet as the home graph opens it for an inbox item) as the home graph opens them, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class CookbooksScreensTest : StandInTest() {
    /**
     * Holds the last screen open; open overwrites it, and closeScreens only ends that one.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    /**
     * createEmptyComposeRule starts no activity of its own. It is used to find and click the
     * Compose nodes of the media chooser opened by the cover test.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    override fun closeScreens() {
        // A test that reopens a screen destroys the earlier controller itself first, because this
        // only ends the last one.
        screen?.pause()?.stop()?.destroy()
    }

    /**
     * The condition is checked before each idle, so an already true condition returns at once. On
     * timeout, check throws "never: " followed by the description.
     */
    private fun await(what: String, ready: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!ready()) {
            check(System.currentTimeMillis() < end) { "never: $what" }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * Builds the activity all the way to resumed through setup(). Any earlier controller in screen
     * is replaced without being torn down.
     */
    private fun open(destination: Int, args: android.os.Bundle) {
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), destination, args)
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
    }

    private fun host() =
        screen!!.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment

    /**
     * Depth-first in child order. Buttons and EditTexts are TextViews too, so their texts count; a
     * cookbook card gives for example "Soups" then "1 collaborator".
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun newUser(name: String): StandInStore.User = synchronized(standIn.store) {
        StandInStore.User(standIn.store.newId(), "$name@example.com", null, standIn.store.now()).also {
            it.name = name
            standIn.store.users[it.id] = it
        }
    }

    /**
     * Recipe ids arrive as strings and are stored as Ints, so any non-numeric id throws
     * NumberFormatException.
     */
    private fun newCookbook(ownerId: Int, name: String, vararg recipeIds: String): Cookbook = synchronized(standIn.store) {
        Cookbook(standIn.store.newId(), ownerId, standIn.store.now()).also {
            it.name = name
            it.recipeIds += recipeIds.map(String::toInt)
            standIn.store.cookbooks[it.id] = it
        }
    }

    // the landing lists the user's cookbooks, the newest first, each with its number of collaborators
    @Test
    fun theLandingListsTheUsersCookbooks() {
        LibraryPartTest.signInAndPublish(koin, "landing@example.com")
        // signInAndPublish's result is used only as recipe ids, so the user record is found by its
        // unique email.
        val user = synchronized(standIn.store) { standIn.store.users.values.single { it.email == "landing@example.com" } }
        newCookbook(user.id, "Soups")
        newCookbook(user.id, "Cakes")
        // An owner id 1000 above the user's, so this cookbook belongs to someone else and must not
        // be on the landing.
        newCookbook(user.id + 1000, "Someone else's")

        open(Destinations.cookbooksLanding, CookbooksLandingFragmentArgs(Via.CREATE_COOKBOOK_BUTTON).toBundle())
        val grid = { host().requireView().findViewById<RecyclerView>(R.id.cookbooksRecyclerView) }
        await("the cookbooks") { texts(grid()).contains("Soups") }
        // Cakes, made after Soups, comes first. Each card counts one collaborator, for its owner.
        assertEquals(listOf("Cakes", "1 collaborator", "Soups", "1 collaborator"), texts(grid()))
    }

    /**
     * Returns the first fragment of type T among the nav host's children once one of them has a
     * view.
     */
    private inline fun <reified T : androidx.fragment.app.Fragment> shown(): T {
        await("a ${T::class.simpleName}") { host().childFragmentManager.fragments.any { it is T && it.view != null } }
        return host().childFragmentManager.fragments.first { it is T } as T
    }

    /**
     * Each round flushes PureeKmpHelper so queued logs are sent, then copies the store's activity
     * log bodies under the lock. Each body is parsed as JSON with an "events" array, and getValue
     * throws if that array is missing. A match needs the event name and every given field.
     */
    private fun awaitLog(event: String, vararg fields: Pair<String, String>) = await("the log $event ${fields.toList()}") {
        runBlocking { koin.get<PureeKmpHelper>().flush() }
        synchronized(standIn.store) { standIn.store.activityLogs.toList() }.any { body ->
            Json.parseToJsonElement(body).jsonObject.getValue("events").jsonArray.any { sent ->
                val log = sent.jsonObject.mapValues { it.value.toString().trim('"') }
                log["event"] == event && fields.all { (key, value) -> log[key] == value }
            }
        }
    }

    // the landing's create button opens the create sheet; the landing's visit, the sheet's opening, its
    // public toggle turned off and the publish reach the API under their names, with how each screen was reached
    @Test
    fun theCookbookLogsReachTheApi() {
        LibraryPartTest.signInAndPublish(koin, "cookbook.logs@example.com")
        open(Destinations.cookbooksLanding, CookbooksLandingFragmentArgs(Via.CREATE_COOKBOOK_BUTTON).toBundle())
        shown<CookbooksLandingFragment>()
        // The landing's create button opens the create sheet within the same activity.
        host().requireView().findViewById<Button>(R.id.createCookbookButton).performClick()
        val sheet = shown<CookbookCreateBottomSheetDialogFragment>().requireView()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)) // the sheet focuses its title
        sheet.findViewById<EditText>(R.id.cookbook_title_edit_text).setText("Curries")
        // Turning the public toggle off is what later logs the keyword "private" and the metadata
        // {hidden: true}.
        sheet.findViewById<CompoundButton>(R.id.public_toggle).isChecked = false
        val publish = sheet.findViewById<Button>(R.id.publish_button)
        await("publish on") { publish.isEnabled }
        publish.performClick()
        // Publishing from a landing-opened sheet leads to the editor. Its title loading as
        // "Curries" shows that the cookbook was created.
        val title = shown<CookbookEditorFragment>().requireView().findViewById<EditText>(R.id.title)
        await("the loaded form") { title.text.toString() == "Curries" }

        awaitLog("cookbook.cookbooks_landing_page.visit", "find_method" to "cookbook_tab", "via" to "create_cookbook_button")
        awaitLog("cookbook.edit.open", "via" to "cookbooks_landing_page")
        awaitLog("cookbook.edit.add", "via" to "cookbooks_landing_page", "keyword" to "private")
        // The cookbook's id is known only after publishing, so it is found by its name for the
        // publish log.
        val made = synchronized(standIn.store) { standIn.store.cookbooks.values.single { it.name == "Curries" } }
        awaitLog("cookbook.publish", "cookbook_id" to made.id.toString(), "metadata" to "{hidden: true}")
    }

    // publish stays off for a blank title; a title, the toggle turned to private, publish: the cookbook is made
    // hidden on the server and handed back to the add-to-cookbook tray that asked for it
    @Test
    fun theCreateSheetMakesAPrivateCookbookForTheTray() {
        LibraryPartTest.signInAndPublish(koin, "create.sheet@example.com")
        open(Destinations.cookbookCreate, CookbookCreateArgs(Via.RECIPE_PAGE_ADD_TO_COOKBOOK_TRAY).toBundle())
        val sheet = shown<CookbookCreateBottomSheetDialogFragment>()
        var handedBack: CookbookId? = null
        // Registered on the nav host's child manager with the activity as lifecycle owner, before
        // publishing, so the sheet's result is caught when it is set.
        host().childFragmentManager.setFragmentResultListener(ADD_TO_COOKBOOK_REQUEST_KEY, screen!!.get()) { _, result ->
            handedBack = result.getParcelable(ADD_TO_COOKBOOK_RESPONSE_DATA_KEY)
        }
        val view = sheet.requireView()
        val title = view.findViewById<EditText>(R.id.cookbook_title_edit_text)
        val publish = view.findViewById<Button>(R.id.publish_button)
        // A title of only spaces must keep publish off. The idle lets the screen react to the text
        // before the assert.
        title.setText("   ")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(publish.isEnabled)

        title.setText("Breads")
        view.findViewById<CompoundButton>(R.id.public_toggle).isChecked = false
        await("publish on") { publish.isEnabled }
        publish.performClick()
        // The handed-back id carries a string value, and it is turned into an Int to look the
        // cookbook up in the store.
        await("the cookbook handed back") { handedBack != null }
        val made = synchronized(standIn.store) { standIn.store.cookbooks.getValue(handedBack!!.value.toInt()) }
        assertEquals("Breads", made.name)
        assertTrue(made.hidden)
        // After handing the cookbook back, the sheet closes instead of moving on to the editor.
        await("the sheet closed") { host().childFragmentManager.fragments.none { it is CookbookCreateBottomSheetDialogFragment } }
    }

    // the landing to the detail: a tap on a landing's card opens the cookbook's detail (it threw before the detail was a
    // destination), with its title and, for its owner, the edit button
    @Test
    fun aLandingsCardOpensTheCookbooksDetail() {
        LibraryPartTest.signInAndPublish(koin, "landing.detail@example.com")
        val user = synchronized(standIn.store) { standIn.store.users.values.single { it.email == "landing.detail@example.com" } }
        newCookbook(user.id, "Pies").description = "Sweet and savoury"
        open(Destinations.cookbooksLanding, CookbooksLandingFragmentArgs(Via.CREATE_COOKBOOK_BUTTON).toBundle())
        val grid = { host().requireView().findViewById<RecyclerView>(R.id.cookbooksRecyclerView) }
        // Waits until at least one card is laid out, so that child 0 can be clicked.
        await("the cookbooks") { grid().childCount > 0 }
        grid().getChildAt(0).performClick()
        val detail = shown<CookbookDetailFragment>().requireView()
        await("the detail") { detail.findViewById<TextView>(R.id.cookbookDetailTitle).text == "Pies" }
        assertEquals("Sweet and savoury", detail.findViewById<TextView>(R.id.cookbookDetailDescription).text.toString())
        // isShown needs the view and all its ancestors to be visible. The signed-in user owns this
        // cookbook, so the edit button must show.
        assertTrue(detail.findViewById<View>(R.id.cookbookDetailEditButton).isShown)
    }

    // a cookbook published from the create sheet goes on to its create page (the editor), which saves the
    // description and makes it private, then opens the cookbook's detail
    @Test
    fun theCreatePageSavesTheNewCookbook() {
        LibraryPartTest.signInAndPublish(koin, "create.page@example.com")
        // Opened with the create button's Via rather than the tray's, so publishing moves on to
        // the editor.
        open(Destinations.cookbookCreate, CookbookCreateArgs(Via.CREATE_COOKBOOK_BUTTON).toBundle())
        val sheet = shown<CookbookCreateBottomSheetDialogFragment>().requireView()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(300)) // the sheet focuses its title
        sheet.findViewById<EditText>(R.id.cookbook_title_edit_text).setText("Stews")
        val publish = sheet.findViewById<Button>(R.id.publish_button)
        await("publish on") { publish.isEnabled }
        publish.performClick()

        val editor = shown<CookbookEditorFragment>().requireView()
        val title = editor.findViewById<EditText>(R.id.title)
        await("the loaded form") { title.text.toString() == "Stews" }
        editor.findViewById<EditText>(R.id.description).setText("One pot")
        // Marked pressed, as during a tap, and then turned off, making the cookbook private.
        editor.findViewById<CompoundButton>(R.id.publicSwitch).apply { isPressed = true; isChecked = false }
        val save = editor.findViewById<Button>(R.id.saveButton)
        await("save on") { save.isEnabled }
        save.performClick()

        // Saving opens the detail and removes the editor from the back stack, as the last assert
        // checks.
        shown<CookbookDetailFragment>()
        val made = synchronized(standIn.store) { standIn.store.cookbooks.values.single { it.name == "Stews" } }
        assertEquals("One pot", made.description)
        assertTrue(made.hidden)
        assertTrue(host().childFragmentManager.fragments.none { it is CookbookEditorFragment })
    }

    // a save the server refuses (a cookbook the user does not collaborate on) leaves the editor open with save on
    @Test
    fun aRefusedSaveKeepsTheEditorOpen() {
        LibraryPartTest.signInAndPublish(koin, "editor.refused@example.com")
        // Ola owns the cookbook, and the signed-in user neither owns it nor collaborates on it, so
        // the server refuses the save.
        val other = newCookbook(newUser("Ola").id, "Not mine")
        val args = CookbookEditorFragmentArgs(
            Via.COOKBOOK_EDIT_BUTTON, com.torvera.mobile.kmp.type.FindMethod.COOKBOOK_CREATE_PAGE, CookbookId(other.id.toString())
        )
        open(Destinations.cookbookEditor, args.toBundle())
        val editor = shown<CookbookEditorFragment>().requireView()
        val title = editor.findViewById<EditText>(R.id.title)
        await("the loaded form") { title.text.toString() == "Not mine" }
        title.setText("Mine now")
        val save = editor.findViewById<Button>(R.id.saveButton)
        await("save on") { save.isEnabled }
        save.performClick()
        // Once the refusal arrives, save and the title are enabled again and the stored name is
        // unchanged.
        await("save on again") { save.isEnabled && title.isEnabled }
        assertEquals("Not mine", synchronized(standIn.store) { other.name })
        assertTrue(host().childFragmentManager.fragments.any { it is CookbookEditorFragment })
    }

    // the editor's add-cover button opens the cover chooser (imageChooserDestination: the media chooser sheet in
    // its own NavWrapperActivity); the device's picture picked there comes back as the chooser's result, is uploaded,
    // and the save makes it the cookbook's cover
    @Test
    fun theEditorsCoverIsChosenUploadedAndSaved() {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        // Writes a 64 by 48 JPEG at quality 90 into the cache directory, for the provider below to
        // serve.
        val photo = java.io.File(context.cacheDir, "cover.jpg").apply {
            outputStream().use { android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // Answers any query with one row of the values 1, "stew.jpg" and 100, except video
        // queries, which get an empty cursor. Opening any uri gives the photo read-only.
        val mediaStore = object : android.content.ContentProvider() {
            override fun onCreate() = true
            override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
                android.database.MatrixCursor(projection).apply { if (!uri.pathSegments.contains("video")) addRow(arrayOf<Any>(1L, "stew.jpg", 100L)) }
            override fun getType(uri: android.net.Uri) = "image/jpeg"
            override fun openFile(uri: android.net.Uri, mode: String) = android.os.ParcelFileDescriptor.open(photo, android.os.ParcelFileDescriptor.MODE_READ_ONLY)
            override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
            override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = 0
            override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
        }
        // Attaching the provider under MediaStore.AUTHORITY and registering it with
        // ShadowContentResolver sends media store lookups to this provider.
        mediaStore.attachInfo(context, android.content.pm.ProviderInfo().apply { authority = android.provider.MediaStore.AUTHORITY })
        org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(android.provider.MediaStore.AUTHORITY, mediaStore)
        // Robolectric's ImageDecoder reads no file descriptor: the chooser's resize decodes through BitmapFactory
        coil3.SingletonImageLoader.setUnsafe(coil3.ImageLoader.Builder(context).components { add(coil3.decode.BitmapFactoryDecoder.Factory()) }.build())
        LibraryPartTest.signInAndPublish(koin, "cover.owner@example.com")
        val mine = newCookbook(userId("cover.owner@example.com"), "Casseroles")
        val args = CookbookEditorFragmentArgs(
            Via.COOKBOOK_EDIT_BUTTON, com.torvera.mobile.kmp.type.FindMethod.COOKBOOK_CREATE_PAGE, CookbookId(mine.id.toString())
        )
        open(Destinations.cookbookEditor, args.toBundle())
        val editor = shown<CookbookEditorFragment>().requireView()
        await("the loaded form") { editor.findViewById<EditText>(R.id.title).text.toString() == "Casseroles" }
        // The add-cover button starts another activity for a result rather than navigating inside
        // the editor's activity.
        editor.findViewById<View>(R.id.cookbookCoverAddButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Robolectric records the for-result start, and the intent's startDestId names the
        // destination it opens.
        val request = shadowOf(screen!!.get()).nextStartedActivityForResult
        assertEquals(R.id.imageChooserDestination, request.intent.getIntExtra("startDestId", -1))
        // The chooser is built as a second activity from that same intent. The test then passes
        // its result back by hand.
        val chooser = Robolectric.buildActivity(NavWrapperActivity::class.java, request.intent).setup()
        try {
            val sheet = (chooser.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
            await("the chooser sheet") { sheet.childFragmentManager.fragments.any { it is com.torvera.android.ui.views.media.chooser.MediaChooserBottomSheetFragment } }
            // Waits for the chooser's Compose grid to show the provider's single image under its
            // content description.
            compose.waitUntil(5000) { compose.onAllNodesWithContentDescription("stew.jpg").fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithContentDescription("stew.jpg").performClick()
            // Picking the image sets the chooser's result, and the chooser then finishes.
            await("the chooser's result") { shadowOf(chooser.get()).resultIntent != null }
            assertTrue(chooser.get().isFinishing)
            // The chooser's result code and data are delivered to the editor against the original
            // request intent.
            shadowOf(screen!!.get()).receiveResult(request.intent, shadowOf(chooser.get()).resultCode, shadowOf(chooser.get()).resultIntent)
        } finally {
            // The finally block tears down the chooser and resets the global image loader even
            // when the test fails, so later tests do not inherit the BitmapFactory decoder.
            chooser.pause().stop().destroy()
            coil3.SingletonImageLoader.reset()
        }
        val save = editor.findViewById<Button>(R.id.saveButton)
        // The upload is done once save is enabled and the delete-cover button shows.
        await("the uploaded cover") { save.isEnabled && editor.findViewById<View>(R.id.cookbookCoverDeleteButton).isShown }
        save.performClick()
        // The store's image for the cookbook is set only by the save.
        await("the saved cover") { synchronized(standIn.store) { mine.image } != null }
    }

    // the owner opens the followers from the detail, sees them counted in the title, and removes one after
    // confirming: the server drops the follower, the list reloads without them, and the removal is logged
    @Test
    fun theOwnerRemovesAFollower() {
        LibraryPartTest.signInAndPublish(koin, "followers.owner@example.com")
        val user = synchronized(standIn.store) { standIn.store.users.values.single { it.email == "followers.owner@example.com" } }
        val cookbook = newCookbook(user.id, "Breakfasts")
        val ada = newUser("Ada")
        // Both followers are written straight into the store, so the title should count two.
        synchronized(standIn.store) { cookbook.followerIds += listOf(ada.id, newUser("Bo").id) }
        open(Destinations.cookbookDetail, CookbookDetailFragmentArgs(CookbookDetailBundle(CookbookId(cookbook.id.toString()), FindMethod.UNKNOWN)).toBundle())
        val detail = shown<CookbookDetailFragment>().requireView()
        await("the detail") { detail.findViewById<TextView>(R.id.cookbookDetailTitle).text == "Breakfasts" }
        detail.findViewById<Button>(R.id.cookbookDetailFollowersButton).performClick()

        val followers = shown<CookbookFollowersFragment>().requireView()
        val list = followers.findViewById<RecyclerView>(R.id.followersRecycler)
        await("the followers") { texts(list).containsAll(listOf("Ada", "Bo")) }
        assertEquals("2 followers", followers.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        val adaRow = (0 until list.childCount).map { list.getChildAt(it) }.single { "Ada" in texts(it) }
        // The options button opens a dialog whose option text opens an AlertDialog to confirm.
        // Idling after each click lets each dialog show before getLatestDialog reads it.
        adaRow.findViewById<View>(R.id.followerOptionsButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.follower_option_text).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()

        await("the list without Ada") { !texts(list).contains("Ada") && texts(list).contains("Bo") }
        assertEquals(false, synchronized(standIn.store) { ada.id in cookbook.followerIds })
        // The removal log carries the removed follower's id as its metadata.
        awaitLog("cookbook.followers.remove", "metadata" to ada.id.toString(), "cookbook_id" to cookbook.id.toString())
    }

    // the owner opens the collaborators from the detail: counted in the title; the newer header's invite button
    // opens the invite sheet, whose invite-friends opens the search: the users he follows suggested, a query finds
    // another, who is invited on the server (once) and logged; a collaborator is removed after confirming, on the
    // server and from the list, and logged
    @Test
    fun theOwnerManagesTheCollaborators() {
        LibraryPartTest.signInAndPublish(koin, "collaborators.owner@example.com")
        val user = synchronized(standIn.store) { standIn.store.users.values.single { it.email == "collaborators.owner@example.com" } }
        val cookbook = newCookbook(user.id, "Dinners")
        val cy = newUser("Cy")
        val dee = newUser("Dee")
        synchronized(standIn.store) {
            // Cy and the owner make "2 collaborators". Eve is followed by the owner, so she is
            // suggested before any query.
            cookbook.collaboratorIds += cy.id
            standIn.store.follows += user.id to newUser("Eve").id
        }
        open(Destinations.cookbookDetail, CookbookDetailFragmentArgs(CookbookDetailBundle(CookbookId(cookbook.id.toString()), FindMethod.UNKNOWN)).toBundle())
        val detail = shown<CookbookDetailFragment>().requireView()
        await("the detail") { detail.findViewById<TextView>(R.id.cookbookDetailTitle).text == "Dinners" }
        detail.findViewById<Button>(R.id.cookbookDetailCollaboratorsButton).performClick()

        val screen = shown<CookbookCollaboratorsFragment>().requireView()
        val list = screen.findViewById<RecyclerView>(R.id.collaboratorsRecycler)
        await("the collaborators") { texts(list).contains("Cy") }
        assertEquals("2 collaborators", screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        val invite = screen.findViewById<Button>(R.id.inviteCollaboratorsButton)
        await("the invite button") { invite.isShown }
        // The owner gets the newer header with the invite button, and the legacy header is hidden.
        assertFalse(screen.findViewById<View>(R.id.legacyHeaderLayout).isShown)
        invite.performClick()
        shown<CookbookInviteBottomSheetDialogFragment>().requireView().findViewById<Button>(R.id.inviteFriendButton).performClick()

        val search = shown<CookbookSearchCollaboratorsBottomSheetDialogFragment>().requireView()
        val candidates = search.findViewById<RecyclerView>(R.id.collaboratorsRecyclerView)
        await("the suggested") { texts(candidates).contains("Eve") }
        assertTrue(search.findViewById<View>(R.id.suggestedLabel).isShown)
        search.findViewById<EditText>(R.id.searchEditText).setText("dee")
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500)) // the query is debounced
        // A row reads name, @handle and the button text, and the button's text turns from "Invite"
        // to "Invited" once the invite is sent.
        await("Dee found") { texts(candidates) == listOf("Dee", "@${dee.torveraId}", "Invite") }
        assertFalse(search.findViewById<View>(R.id.suggestedLabel).isShown)
        candidates.getChildAt(0).findViewById<Button>(R.id.followerOptionsButton).performClick()
        await("Dee invited") { texts(candidates) == listOf("Dee", "@${dee.torveraId}", "Invited") }
        // A list equal to Dee's id alone shows that the invite was stored only once.
        assertEquals(listOf(dee.id), synchronized(standIn.store) { cookbook.invitedIds.toList() })
        awaitLog("cookbook.collaborators.add", "metadata" to dee.id.toString(), "resource_id" to cookbook.id.toString())
        // Pops back to the collaborators destination, closing the invite sheet and the search on
        // top of it.
        host().navController.popBackStack(Destinations.cookbookCollaborators, false)
        shadowOf(Looper.getMainLooper()).idle()

        val cyRow = (0 until list.childCount).map { list.getChildAt(it) }.single { "Cy" in texts(it) }
        cyRow.findViewById<View>(R.id.followerOptionsButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.removeCollaboratorButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        await("the list without Cy") { !texts(list).contains("Cy") }
        // Only the owner remains among the collaborators on the server.
        assertEquals(listOf(user.id), synchronized(standIn.store) { cookbook.collaboratorIds.toList() })
        awaitLog("cookbook.collaborators.remove", "metadata" to cy.id.toString(), "cookbook_id" to cookbook.id.toString())
    }

    // a collaborator who may invite (not manage) gets the header with the invite link: turned on, the new link is
    // shown and copied; turned off, the server drops it. A follower (who may not invite) gets no header
    @Test
    fun aCollaboratorWhoMayInviteTurnsTheInviteLinkOnAndOff() {
        LibraryPartTest.signInAndPublish(koin, "collaborators.invite@example.com")
        val user = synchronized(standIn.store) { standIn.store.users.values.single { it.email == "collaborators.invite@example.com" } }
        // Flo owns the cookbook and the signed-in user is added only as a collaborator, which gets
        // the legacy header with the invite link.
        val cookbook = newCookbook(newUser("Flo").id, "Brunch")
        synchronized(standIn.store) { cookbook.collaboratorIds += user.id }
        val args = CookbookCollaboratorsFragmentArgs(CookbookId(cookbook.id.toString())).toBundle()
        open(Destinations.cookbookCollaborators, args)

        var view = shown<CookbookCollaboratorsFragment>().requireView()
        val link = view.findViewById<TextView>(R.id.inviteLinkTextView)
        await("the link off") { view.findViewById<View>(R.id.legacyHeaderLayout).isShown && link.text == "The invite link is off" }
        assertFalse(view.findViewById<View>(R.id.headerLayout).isShown)
        view.findViewById<Button>(R.id.inviteLinkButton).performClick()
        // Turning the link on stores an invitation token, and the link text shown ends with that
        // token.
        await("the link on") { synchronized(standIn.store) { cookbook.invitationToken } != null && link.text.endsWith(cookbook.invitationToken!!) }
        val clipboard = ApplicationProvider.getApplicationContext<android.content.Context>()
            .getSystemService(android.content.ClipboardManager::class.java)
        assertEquals(link.text.toString(), clipboard.primaryClip!!.getItemAt(0).text.toString())
        view.findViewById<Button>(R.id.inviteLinkButton).performClick()
        await("the link off again") { synchronized(standIn.store) { cookbook.invitationToken } == null && link.text == "The invite link is off" }

        // The first screen is destroyed by hand because open replaces the controller. The user is
        // then made a follower instead of a collaborator.
        screen!!.pause().stop().destroy()
        synchronized(standIn.store) {
            cookbook.collaboratorIds -= user.id
            cookbook.followerIds += user.id
        }
        open(Destinations.cookbookCollaborators, args)
        view = shown<CookbookCollaboratorsFragment>().requireView()
        await("the collaborators") { texts(view.findViewById(R.id.collaboratorsRecycler)).contains("Flo") }
        // Gives either header 200 ms to appear before asserting that neither shows.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
        assertFalse(view.findViewById<View>(R.id.legacyHeaderLayout).isShown || view.findViewById<View>(R.id.headerLayout).isShown)
    }

    // the detail's search: a query shows the cookbook's recipe titles that hold it; submitted, it is kept in the
    // history and its results list the cookbook's matching recipes (not another's); back on the suggestions, the past
    // query shows and is deleted once confirmed
    @Test
    fun aCookbooksRecipesAreSearched() {
        val ids = LibraryPartTest.signInAndPublish(koin, "cookbook.search@example.com", "Tomato soup", "Pea soup", "Plum cake", "Leek soup")
        val user = synchronized(standIn.store) { standIn.store.users.values.single { it.email == "cookbook.search@example.com" } }
        val cookbook = newCookbook(user.id, "Weekdays")
        synchronized(standIn.store) {
            // Leek soup is published but left out of the cookbook, so the search must not find it.
            ids.dropLast(1).forEach { id ->
                val entry = CookbookEntry(standIn.store.newId(), id.toInt(), user.id, standIn.store.now(), "")
                cookbook.entries[entry.id] = entry
                cookbook.recipeIds += entry.recipeId
            }
        }
        open(Destinations.cookbookDetail, CookbookDetailFragmentArgs(CookbookDetailBundle(CookbookId(cookbook.id.toString()), FindMethod.UNKNOWN)).toBundle())
        val detail = shown<CookbookDetailFragment>().requireView()
        await("the detail") { detail.findViewById<TextView>(R.id.cookbookDetailTitle).text == "Weekdays" }
        detail.findViewById<Button>(R.id.cookbookDetailSearchButton).performClick()

        var search = shown<CookbookRecipeSearchSuggestionsFragment>().requireView()
        val field = search.findViewById<EditText>(R.id.searchEditText)
        await("the hint") { field.hint == "Search Weekdays" }
        field.setText("soup")
        // Plum cake has no "soup" and Leek soup is not in this cookbook, so two titles remain.
        await("the suggestions") { texts(search.findViewById(R.id.suggestionWordListView)) == listOf("Pea soup", "Tomato soup") }
        // The IME search action submits the query, saving it in the history and opening the
        // results.
        field.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)

        val results = shown<CookbookRecipeSearchResultsFragment>().requireView()
        await("the results") { texts(results.findViewById(R.id.cookbookSearchResultsList)) == listOf("Pea soup", "Tomato soup") }
        val history = koin.get<PastQueryDao>()
        assertEquals(listOf("soup"), runBlocking { history.findRecent(10) }.map { it.query })

        // Going back returns to the suggestions. Clearing the field then lists the past queries.
        host().navController.popBackStack()
        search = shown<CookbookRecipeSearchSuggestionsFragment>().requireView()
        val list = search.findViewById<RecyclerView>(R.id.suggestionWordListView)
        search.findViewById<EditText>(R.id.searchEditText).setText("")
        await("the past query") { texts(list) == listOf("soup") }
        // A long press asks for confirmation, and the positive button deletes the query.
        list.getChildAt(0).performLongClick()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        // Also waits until the loading view is hidden, so that an empty list is not mistaken for
        // one that is still loading.
        await("the history emptied") { texts(list).isEmpty() && !search.findViewById<View>(R.id.loadingStateView).isShown }
        assertEquals(emptyList<String>(), runBlocking { history.findRecent(10) }.map { it.query })
    }

    // the tray lists the cookbooks the user may add to (not one he only follows); a cookbook that holds the recipe
    // already is refused and the list shows again; another gets it on the server and is handed back to the caller
    @Test
    fun theTrayAddsTheRecipeToTheChosenCookbook() {
        val recipeId = LibraryPartTest.signInAndPublish(koin, "tray@example.com", "Gumbo").single()
        val user = synchronized(standIn.store) { standIn.store.users.values.single { it.email == "tray@example.com" } }
        val holding = newCookbook(user.id, "Has it")
        // This cookbook already holds the recipe, so adding to it must be refused.
        synchronized(standIn.store) { holding.recipeIds += recipeId.toInt() }
        val target = newCookbook(user.id, "Gumbos")
        // Di owns this cookbook and the user only follows it, so the tray must leave it out.
        synchronized(standIn.store) { newCookbook(newUser("Di").id, "Followed").followerIds += user.id }

        open(Destinations.addToCookbook, AddToCookbookArgs(RecipeId(recipeId), Via.KEBAB_MENU).toBundle())
        var handedBack: CookbookId? = null
        host().childFragmentManager.setFragmentResultListener("ADD_TO_COOKBOOK_REQUEST_KEY", screen!!.get()) { _, result ->
            handedBack = result.getParcelable("ADD_TO_COOKBOOK_RESPONSE_DATA_KEY")
        }
        val list = shown<AddToCookbookBottomSheetDialogFragment>().requireView().findViewById<RecyclerView>(R.id.cookbooksRecyclerView)
        await("the cookbooks") { texts(list).contains("Has it") }
        // The filter drops the collaborator-count lines, leaving only the cookbook names.
        assertEquals(listOf("Gumbos", "Has it"), texts(list).filter { "collaborator" !in it })
        val row = { name: String -> (0 until list.childCount).map { list.getChildAt(it) }.single { name in texts(it) } }

        row("Has it").performClick()
        // The sheet's root is a ViewFlipper, which shows child 1 while an add is running and child
        // 0 for the list.
        val flipper = shown<AddToCookbookBottomSheetDialogFragment>().requireView() as android.widget.ViewFlipper
        await("the add under way") { flipper.displayedChild == 1 }
        await("the list again") { flipper.displayedChild == 0 }
        // A refused add hands nothing back.
        assertEquals(null, handedBack)
        row("Gumbos").performClick()
        await("the cookbook handed back") { handedBack != null }
        assertEquals(target.id.toString(), handedBack!!.value)
        assertEquals(listOf(recipeId.toInt()), synchronized(standIn.store) { target.recipeIds.toList() })
        await("the tray closed") { host().childFragmentManager.fragments.none { it is AddToCookbookBottomSheetDialogFragment } }
        // The tray's open log carries the recipe's id.
        awaitLog("cookbook.recipe_page_add_to_cookbook_tray.open", "recipe_id" to recipeId)
    }

    // an entry's caption is shown for editing; back with a change asks to discard it (kept here); saved, the
    // server holds the new caption
    @Test
    fun anEntrysCaptionIsEditedAndSaved() {
        val recipeId = LibraryPartTest.signInAndPublish(koin, "caption@example.com", "Laksa").single()
        val user = synchronized(standIn.store) { standIn.store.users.values.single { it.email == "caption@example.com" } }
        val cookbook = newCookbook(user.id, "Noodles")
        val entry = synchronized(standIn.store) {
            CookbookEntry(standIn.store.newId(), recipeId.toInt(), user.id, standIn.store.now(), "Old note").also {
                cookbook.entries[it.id] = it
                cookbook.recipeIds += it.recipeId
            }
        }
        // The arguments carry the entry's id as a string, together with its current caption.
        val args = CookbookRecipeEntryCaptionFragmentArgs(CookbookId(cookbook.id.toString()), RecipeId(recipeId), entry.id.toString(), entry.body)
        open(Destinations.cookbookRecipeEntryCaption, args.toBundle())
        val view = shown<CookbookRecipeEntryCaptionFragment>().requireView()
        val field = view.findViewById<EditText>(R.id.captionText)
        await("the caption") { field.text.toString() == "Old note" }

        field.setText("Spicy, make it on Fridays")
        // Going back with an edited caption asks whether to discard it. The negative button keeps
        // the edit, so the save that follows sends it.
        screen!!.get().onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        view.findViewById<Button>(R.id.submit).performClick()
        await("the caption saved") { synchronized(standIn.store) { entry.body } == "Spicy, make it on Fridays" }
    }

    /** Opens the caption with the preview of [recipeId]'s entry (its caption written by Ana) in a cookbook of the user's. */
    private fun openCaptionV2(email: String): Triple<CookbookEntry, Cookbook, () -> CookbookId?> {
        // Ana writes the entry, so the preview reads "Caption by Ana". The result listener is set
        // up before anything is saved or discarded.
        val recipeId = LibraryPartTest.signInAndPublish(koin, email, "Laksa").single()
        val user = synchronized(standIn.store) { standIn.store.users.values.single { it.email == email } }
        val cookbook = newCookbook(user.id, "Noodles")
        val entry = synchronized(standIn.store) {
            CookbookEntry(standIn.store.newId(), recipeId.toInt(), newUser("Ana").id, standIn.store.now(), "Old note").also {
                cookbook.entries[it.id] = it
                cookbook.recipeIds += it.recipeId
            }
        }
        val args = RecipeCaptionArgs(RecipeId(recipeId), FindMethod.RECIPE, Via.RECIPE_PAGE_ADD_TO_COOKBOOK_TRAY, CookbookId(cookbook.id.toString()))
        open(Destinations.cookbookRecipeCaption, args.toBundle())
        var handedBack: CookbookId? = null
        host().childFragmentManager.setFragmentResultListener(ADD_TO_COOKBOOK_REQUEST_KEY, screen!!.get()) { _, result ->
            handedBack = result.getParcelable(ADD_TO_COOKBOOK_RESPONSE_DATA_KEY)
        }
        val view = shown<CookbookRecipeEntryCaptionV2Fragment>().requireView()
        await("the caption") { view.findViewById<EditText>(R.id.captionText).text.toString() == "Old note" }
        // A lambda is returned so that callers read handedBack when they ask for it, after the
        // listener has set it.
        return Triple(entry, cookbook) { handedBack }
    }

    // the caption with the recipe's preview (the recipe's title, the caption's author); back with a change asks
    // to discard it (kept here); saved, the server holds it, it is logged as the recipe's message and the cookbook is
    // handed back to the add-to-cookbook caller
    @Test
    fun theCaptionWithTheRecipesPreviewIsSaved() {
        val (entry, cookbook, handedBack) = openCaptionV2("caption.v2@example.com")
        val view = shown<CookbookRecipeEntryCaptionV2Fragment>().requireView()
        assertEquals("Laksa", view.findViewById<TextView>(R.id.recipeHeaderTitle).text.toString())
        assertEquals("Caption by Ana", view.findViewById<TextView>(R.id.author).text.toString())

        view.findViewById<EditText>(R.id.captionText).setText("Rich and spicy")
        screen!!.get().onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        view.findViewById<Button>(R.id.saveButton).performClick()
        await("the cookbook handed back") { handedBack() != null }
        assertEquals(cookbook.id.toString(), handedBack()!!.value)
        assertEquals("Rich and spicy", synchronized(standIn.store) { entry.body })
        // The log's keyword is the new caption, and via and find_method come from the screen's
        // arguments.
        awaitLog("cookbook.recipe_message.add", "cookbook_id" to cookbook.id.toString(), "keyword" to "Rich and spicy",
            "via" to "recipe_page_add_to_cookbook_tray", "find_method" to "recipe")
    }

    // the discard confirmed leaves the caption as it was and still hands the cookbook back (the recipe is in it)
    @Test
    fun aDiscardedCaptionLeavesTheEntryAsItWas() {
        val (entry, cookbook, handedBack) = openCaptionV2("caption.v2.discard@example.com")
        shown<CookbookRecipeEntryCaptionV2Fragment>().requireView().findViewById<EditText>(R.id.captionText).setText("Not this")
        screen!!.get().onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        await("the cookbook handed back") { handedBack() != null }
        assertEquals(cookbook.id.toString(), handedBack()!!.value)
        assertEquals("Old note", synchronized(standIn.store) { entry.body })
    }

    // the cookbooks that hold a recipe (a hidden one of another cook's not), and a click opens one
    @Test
    fun aRecipesCookbooksAreListedAndOneOpens() {
        val (recipe, other) = LibraryPartTest.signInAndPublish(koin, "related@example.com", "Tomato soup", "Pea soup")
        val cook = synchronized(standIn.store) { standIn.store.users.values.single { it.email == "related@example.com" } }
        newCookbook(cook.id, "Soups", recipe, other)
        // Another owner's hidden cookbook holding the recipe must be left out. Greens holds only
        // the other recipe.
        newCookbook(cook.id + 1000, "Hidden", recipe).hidden = true
        newCookbook(cook.id + 1000, "Greens", other)

        // The list's bundle goes under the key "bundle".
        open(Destinations.relatedCookbooksList, bundleOf("bundle" to RelatedCookbooksListBundle(RecipeId(recipe), null)))
        val list = { host().requireView().findViewById<RecyclerView>(R.id.relatedCookbooksRecyclerView) }
        await("the cookbooks") { texts(list()).contains("Soups") }
        assertEquals(listOf("Soups", "1 collaborator"), texts(list()))
        list().getChildAt(0).performClick()
        // the test ends once the detail has loaded, not while its load runs
        await("the cookbook's detail") {
            host().childFragmentManager.fragments.filterIsInstance<CookbookDetailFragment>().firstOrNull()?.view
                ?.findViewById<TextView>(R.id.cookbookDetailTitle)?.text?.toString() == "Soups"
        }
        assertEquals(Destinations.cookbookDetail, host().navController.currentDestination?.id)
    }

    /**
     * Gives null once the sheet is gone, which is how the wait for it to close is ended.
     */
    private fun sheet() = (screen!!.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment)
        .childFragmentManager.fragments.filterIsInstance<AskToJoinConfirmBottomSheetDialog>().firstOrNull()

    private fun userId(email: String) = synchronized(standIn.store) { standIn.store.users.values.single { it.email == email }.id }

    /** Signs in the asker, then the cookbook's [ownerEmail]'s user, and opens the sheet for the asker's request. */
    private fun openRequest(askerEmail: String, ownerEmail: String, ownerId: (Int) -> Int): Pair<Cookbook, Int> {
        LibraryPartTest.signInAndPublish(koin, askerEmail)
        LibraryPartTest.signInAndPublish(koin, ownerEmail)
        val asker = userId(askerEmail)
        val cookbook = synchronized(standIn.store) {
            Cookbook(standIn.store.newId(), ownerId(userId(ownerEmail)), standIn.store.now()).also {
                it.name = "Soups"
                standIn.store.cookbooks[it.id] = it
            }
        }
        // The item names the asker "Kim" and always marks the viewer as owner, whatever the stored
        // owner is.
        val item = AskToJoinInboxItem(CookbookId(cookbook.id.toString()), "Soups", UserThumbnail(UserId(asker.toLong()), "Kim"), isOwner = true)
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.askToJoinConfirm,
            bundleOf("inboxItem" to item))
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        await("the request") { sheet()?.view?.findViewById<TextView>(R.id.titleTextView)?.text?.toString() == "Kim asks to join Soups" }
        return cookbook to asker
    }

    // the owner approves the request: the asker collaborates on the cookbook and the sheet closes
    @Test
    fun anApprovedRequestMakesTheAskerACollaborator() {
        val (cookbook, asker) = openRequest("asker@example.com", "owner@example.com") { it }
        sheet()!!.requireView().findViewById<Button>(R.id.approveButton).performClick()
        await("the sheet to close") { sheet() == null }
        // After approval the collaborators are the owner followed by the asker.
        assertEquals(listOf(cookbook.ownerId, asker), synchronized(standIn.store) { cookbook.collaboratorIds.toList() })
    }

    // a refused approval (the cookbook is not the user's) shows the error page and adds no one
    @Test
    fun aRefusedApprovalShowsTheErrorPage() {
        val (cookbook, _) = openRequest("asker2@example.com", "owner2@example.com") { it + 1000 }
        sheet()!!.requireView().findViewById<Button>(R.id.approveButton).performClick()
        // The wait is for child 3 of the sheet's ViewFlipper, as the error page.
        await("the error page") { (sheet()!!.requireView() as ViewFlipper).displayedChild == 3 }
        assertEquals(listOf(cookbook.ownerId), synchronized(standIn.store) { cookbook.collaboratorIds.toList() })
    }
}
