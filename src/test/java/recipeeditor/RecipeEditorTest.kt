/*
 * Exercises the Compose recipe editor at two levels. Through NavWrapperActivity and the Compose
 * rule, fields are found by test tag and typed into, and results are read from standIn.store, from
 * the navigation controller's destination, or from what an installed image loader last drew.
 * Through RecipeEditComposeViewModel taken from koin with a SavedStateHandle whose "bundle" is an
 * EditRecipeBundle, events are submitted and viewState and viewEffects are polled. Recipes with a
 * photo are made beforehand with UploadImageRepository and RecipeApi.createRecipe, and their id is
 * passed as recipeId. Outside Compose's own waits, polling goes through the private await, which
 * idles the main looper between reads.
 */
package recipeeditor

import android.app.Application
import android.os.Looper
import android.graphics.Bitmap
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import androidx.compose.ui.geometry.Size
import androidx.core.os.bundleOf
import coil3.SingletonImageLoader
import coil3.decode.BitmapFactoryDecoder
import coil3.EventListener
import coil3.ImageLoader
import coil3.request.ErrorResult
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import com.torvera.android.recipe.edit.RecipeEditComposeFragment
import com.torvera.android.ui.views.media.editor2.EditorUiEvent
import com.torvera.android.ui.views.media.editor2.ImageEditor2Fragment
import com.torvera.android.ui.views.media.editor2.ImageEditor2ViewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.torvera.android.entity.recipe.edit.StepAttachmentBundle
import com.torvera.android.entity.StepAttachment
import com.torvera.android.entity.LocalId
import com.sellevik.android.recipe.search.restoftheworld.R
import androidx.navigation.fragment.NavHostFragment
import androidx.fragment.app.FragmentActivity
import com.torvera.android.entity.DeepLink
import com.torvera.android.entity.LegacyFindMethod
import deeplink.DeepLinkHandler
import deeplinkcallback.DeepLinkCallback
import java.net.URI
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.onAllNodesWithTag
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.compose.foundation.text.input.setTextAndPlaceCursorAtEnd
import androidx.lifecycle.SavedStateHandle
import app.recipeedit.RecipeEditDialog
import app.recipeedit.RecipeEditNavigation
import app.recipeedit.RecipeEditorEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.core.parameter.parametersOf
import recipe.edit.RecipeEditComposeViewModel
import recipe.edit.components.RecipeEditSection
import androidx.core.os.BundleCompat
import app.navigation.actions.NavigationActions
import com.torvera.android.entity.Recipe
import com.torvera.android.entity.recipe.EditRecipeBundle
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import library.LibraryPartTest
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import recipe.edit.RecipeEditComposeFragmentArgs
import app.openapi.RecipeApi
import com.torvera.android.openapi.data.RecipeRequestBodyDTO
import com.torvera.android.openapi.data.RecipeRequestBodyWrapperDTO
import java.io.File
import kotlinx.coroutines.runBlocking
import repository.image.ImagableType
import repository.image.UploadImageRepository
import testsupport.StandInTest

/** The recipe editor and the published screen, opened as NavigationActions opens them, against the API stand-in. */
@RunWith(AndroidJUnit4::class)
class RecipeEditorTest : StandInTest() {
    /**
     * Empty: the rule launches nothing; each test builds its own activity, and the rule reads
     * whatever Compose content that activity shows.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    // a new recipe: a title and an ingredient typed, saved; the draft reaches the server, unpublished
    @Test
    fun aSavedRecipeReachesTheServerAsADraft() {
        LibraryPartTest.signInAndPublish(koin, "editor@example.com")
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.recipeEdit,
            RecipeEditComposeFragmentArgs(EditRecipeBundle()).toBundle()
        )
        // Not added to screens: this test tears the controller down itself at its end.
        val screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        // Runs the work queued on the main looper before Compose is waited on.
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitUntil(5000) { compose.onAllNodesWithTag("recipe_title_text_field").fetchSemanticsNodes().isNotEmpty() }

        // the text set as the field's semantics set it: a focused field's cursor blinks for ever under the test's clock,
        // which Compose's idling never sees the end of; typed until it stays (the editor's load, once the server's
        // limits are in, writes the new recipe's empty texts and items into the fields)
        fun typeUntilItStays(tag: String, text: String) = await {
            // [0] takes the first matching node, where onNodeWithTag would fail if several
            // matched.
            compose.onAllNodesWithTag(tag)[0].performTextReplacement(text)
            screen.get().window.decorView.findFocus()?.clearFocus()
            // Unit only if the field reads back the text on three checks, each 300 ms apart and
            // after an idle, so about 900 ms in all; a load that overwrites the field in that time
            // gives null, and await types again.
            Unit.takeIf {
                (1..3).all {
                    Thread.sleep(300)
                    compose.waitForIdle()
                    compose.onAllNodesWithTag(tag)[0].fetchSemanticsNode().config.getOrNull(SemanticsProperties.EditableText)?.text == text
                }
            }
        }
        typeUntilItStays("recipe_title_text_field", "Plum jam")
        // Scrolled in two hops until the ingredient field is composed, since its tag cannot be
        // found before that.
        compose.onNodeWithTag("recipe_edit_list").performScrollToNode(hasText("1 hour 30 mins")) // the cooking time's hint
        compose.onNodeWithTag("recipe_edit_list").performScrollToNode(hasTestTag("recipe_ingredient_text_field"))
        typeUntilItStays("recipe_ingredient_text_field", "1 kg plums")
        compose.onNodeWithTag("recipe_edit_list").performScrollToNode(hasText("Add step")) // the step button's text
        compose.onNodeWithText("Save").performClick()

        // The store is read under its lock; any rather than single, so the wait ends on the first
        // match.
        compose.waitUntil(10_000) { synchronized(standIn.store) { standIn.store.recipes.values.any { it.title == "Plum jam" } } }
        // single throws if the save stored the title twice.
        val draft = standIn.store.recipes.values.single { it.title == "Plum jam" }
        assertEquals(listOf("1 kg plums"), draft.ingredients.map { it.quantityAndName })
        assertEquals(false, draft.published)
        // Lets pending Compose work finish before the controller is destroyed.
        compose.waitForIdle()
        screen.pause().stop().destroy()
    }

    // publishing a saved draft without a photo asks first; confirmed, the server has it published and the editor goes
    // on to the published screen with the published recipe
    @Test
    fun aDraftWithoutAPhotoIsPublishedOnceConfirmed() {
        LibraryPartTest.signInAndPublish(koin, "publisher@example.com")
        // The koin parameter is the SavedStateHandle the editor reads its "bundle" from; an empty
        // EditRecipeBundle opens a new recipe.
        val editor = koin.get<RecipeEditComposeViewModel> { parametersOf(SavedStateHandle(mapOf("bundle" to EditRecipeBundle()))) }
        val effects = mutableListOf<RecipeEditNavigation>()
        // Collected on Dispatchers.Default, so effects reach the list off the main thread while
        // await reads it from the test thread.
        CoroutineScope(Dispatchers.Default).launch { editor.viewEffects.collect { effects += it } }
        // the editor has loaded (the new recipe with the server's character limits)
        await { editor.viewState.value.maxLengthMap.takeIf { it.isNotEmpty() } }
        // typed until it stays (the load writes the loaded recipe's texts into the fields right after its limits)
        await {
            editor.nameField.setTextAndPlaceCursorAtEnd("Plum cake")
            editor.titleField.setTextAndPlaceCursorAtEnd("Grandma's")
            // Gives the load a moment to overwrite the fields before they are checked.
            Thread.sleep(50)
            // Unit only when both fields still hold the typed text; otherwise await types them
            // again.
            Unit.takeIf { editor.nameField.text.toString() == "Plum cake" && editor.titleField.text.toString() == "Grandma's" }
        }
        // A snapshot of the items after the load: the new recipe's first ingredient and first step
        // are filled in place through their text states, and first() throws if either kind is
        // missing.
        val items = editor.viewState.value.recipeEditItemList
        items.filterIsInstance<RecipeEditSection.SingleIngredient>().first().textFieldState.setTextAndPlaceCursorAtEnd("6 plums")
        items.filterIsInstance<RecipeEditSection.Step>().first().textFieldState.setTextAndPlaceCursorAtEnd("Bake for an hour")
        editor.submitViewEvent(RecipeEditorEvent.OnSaveButtonClicked)
        // The wait ends once the save has stored a recipe with this title.
        await { standIn.store.recipes.values.firstOrNull { it.title == "Plum cake" } }

        editor.submitViewEvent(RecipeEditorEvent.OnPublishButtonClicked)
        // A publish with no image shows this dialog first; the wait ends once it is the current
        // dialog.
        await { editor.viewState.value.dialogsViewState as? RecipeEditDialog.PublishRecipeWithoutImageDialog }
        editor.submitViewEvent(RecipeEditorEvent.OnPublishRecipeWithoutImageButtonClicked)

        // The first published-screen effect; its recipe must carry the new title.
        val opened = await { effects.filterIsInstance<RecipeEditNavigation.LaunchRecipePublishedSuccessfully>().firstOrNull() }
        val stored = standIn.store.recipes.values.single { it.title == "Plum cake" }
        // One list holds the stored published flag, the effect's title and the single step's text;
        // single() fails if the save kept more than one step.
        assertEquals(listOf(true, "Plum cake", "Bake for an hour"), listOf(stored.published, opened.recipe.title, stored.steps.single().description))
    }

    // a draft whose photo is removed in the editor asks before it is published without one
    @Test
    fun aDraftWhosePhotoIsRemovedAsksBeforeItIsPublished() {
        LibraryPartTest.signInAndPublish(koin, "unframed@example.com")
        val photo = File.createTempFile("tart", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        // Made on the server before the editor opens: the photo is uploaded first, and its id is
        // set as the recipe's image.
        val id = runBlocking {
            val image = koin.get<UploadImageRepository>().sendImage(photo.toURI(), ImagableType.Recipe, null)
            // The third argument is the text the editor later shows in titleField, as the wait
            // below checks.
            val body = RecipeRequestBodyDTO("Fig tart", "2", "Grandma's", null, image.id, null, null, null, null, emptyList(), emptyList(), emptyList(), emptyList())
            koin.get<RecipeApi>().createRecipe(RecipeRequestBodyWrapperDTO(body)).result.id.toString()
        }
        val editor = koin.get<RecipeEditComposeViewModel> { parametersOf(SavedStateHandle(mapOf("bundle" to EditRecipeBundle(recipeId = id)))) }
        // Waits for both the loaded image id and the loaded title text, so the recipe is fully in
        // before its photo is removed.
        await { editor.viewState.value.recipeData.mainImage?.id?.takeIf { editor.titleField.text.toString() == "Grandma's" } }

        editor.submitViewEvent(RecipeEditorEvent.OnDeleteMainImageConfirmationButtonClicked)
        // The main image stays non-null after removal but reads as empty.
        await { editor.viewState.value.recipeData.mainImage?.takeIf { it.isEmpty() } }
        editor.submitViewEvent(RecipeEditorEvent.OnPublishButtonClicked)
        // The same without-image dialog as for a recipe that never had a photo.
        await { editor.viewState.value.dialogsViewState as? RecipeEditDialog.PublishRecipeWithoutImageDialog }
    }

    // a draft with a photo opens in the editor, its photo's placeholder shown while the photo loads
    @Test
    fun aDraftWithAPhotoOpensInTheEditor() {
        LibraryPartTest.signInAndPublish(koin, "photographer@example.com")
        val photo = File.createTempFile("tart", ".jpg").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val id = runBlocking {
            val image = koin.get<UploadImageRepository>().sendImage(photo.toURI(), ImagableType.Recipe, null)
            // As above, but with no third text, since this test checks only the photo.
            val body = RecipeRequestBodyDTO("Fig tart", "2", null, null, image.id, null, null, null, null, emptyList(), emptyList(), emptyList(), emptyList())
            koin.get<RecipeApi>().createRecipe(RecipeRequestBodyWrapperDTO(body)).result.id.toString()
        }
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.recipeEdit,
            RecipeEditComposeFragmentArgs(EditRecipeBundle(recipeId = id)).toBundle()
        )
        // Added to screens, so the controller is torn down with the rest.
        screens += Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        // Each try idles the main looper before looking for the image's description.
        compose.waitUntil(5000) {
            shadowOf(Looper.getMainLooper()).idle()
            compose.onAllNodesWithContentDescription("Main recipe image").fetchSemanticsNodes().isNotEmpty()
        }
    }

    // a photo picked in the chooser and confirmed in the image editor shows in the editor's photo box at once, and still
    // once its upload is in: the image loader (decoding as the media tests set it) loads the picked file
    @Test
    fun thePickedPhotoShowsInTheEditor() {
        LibraryPartTest.signInAndPublish(koin, "picker@example.com")
        val context = ApplicationProvider.getApplicationContext<Application>()
        // A real 64 by 48 yellow JPEG at quality 90, unlike the three-byte files elsewhere, so
        // BitmapFactory can decode it.
        val photo = File(context.cacheDir, "pear.jpg").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.YELLOW) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        // online: the editor uploads a picked photo only while a network reaches the internet
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork,
            ShadowNetworkCapabilities.newInstance().also { shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) })
        // what the loader drew last: the loaded data, or "error"
        var shown: String? = null
        // setUnsafe replaces the app's singleton loader, so every image the editor requests goes
        // through this one: it decodes with BitmapFactoryDecoder and records in shown each
        // success's request data, or "error".
        SingletonImageLoader.setUnsafe(ImageLoader.Builder(context).components { add(BitmapFactoryDecoder.Factory()) }.eventListener(object : EventListener() {
            override fun onSuccess(request: ImageRequest, result: SuccessResult) { shown = request.data.toString() }
            override fun onError(request: ImageRequest, result: ErrorResult) { shown = "error" }
        }).build())
        val intent = NavWrapperActivity.createIntent(context, Destinations.recipeEdit, RecipeEditComposeFragmentArgs(EditRecipeBundle()).toBundle())
        val screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }
        // The nav host: its child fragment manager receives the chooser's result and holds the
        // current destination's fragment.
        val host = screen.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        compose.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodesWithTag("recipe_title_text_field").fetchSemanticsNodes().isNotEmpty() }

        // the chooser's answer, as its sheet hands it back, then the image editor's OK
        host.childFragmentManager.setFragmentResult("Request.Image.SingleSelected", bundleOf("Arguments.UriKey" to Uri.fromFile(photo), "Arguments.RequestCode" to 0))
        // The result moves the nav host to the image editor; its view model is taken once that
        // fragment is the primary navigation fragment.
        val imageEditor = await { host.childFragmentManager.primaryNavigationFragment as? ImageEditor2Fragment }.getViewModel<ImageEditor2ViewModel>()
        imageEditor.onViewEvent(EditorUiEvent.OnScaledImageSizeChanged(Size(300f, 400f)))
        imageEditor.onViewEvent(EditorUiEvent.OnOkButtonClicked)
        // True once the last successful load was the picked file's URI; each check idles the main
        // looper first.
        val showsThePhoto = { shadowOf(Looper.getMainLooper()).idle(); shown == Uri.fromFile(photo).toString() }
        // The first wait: the photo shows as soon as it is confirmed, before any upload.
        compose.waitUntil(10_000, showsThePhoto)

        // Back in the editor after OK, its fragment is the primary navigation fragment again.
        val editor = await { host.childFragmentManager.primaryNavigationFragment as? RecipeEditComposeFragment }.getViewModel<RecipeEditComposeViewModel>()
        // A url on the main image marks the upload as done.
        await { editor.viewState.value.recipeData.mainImage?.url }
        compose.waitForIdle()
        // The same check after the upload: the data shown must still be the local file.
        compose.waitUntil(10_000, showsThePhoto)
    }

    // the published screen, as the editor's NavigationActions.toRecipe opens it: the recipe is published, the
    // notification permission is asked for
    @Test
    fun thePublishedScreenShows() {
        // The arguments come from toRecipe, so the screen gets the same bundle the editor's
        // navigation passes.
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.recipePublished,
            NavigationActions.toRecipe(Recipe(title = "Plum cake")).arguments
        )
        // No sign-in here, and the controller is not added to screens; it is destroyed at the end
        // of the test.
        val screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitUntil(5000) { compose.onAllNodesWithText("Your recipe is published!").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Get notified").assertExists()
        screen.pause().stop().destroy()
    }

    // the CREATE_RECIPE link (creation menu and auto-generation off) opens the editor for a new recipe, found by deep link
    @Test
    fun theCreateRecipeLinkOpensTheEditor() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().also { screens += it }
        val callback = object : DeepLinkCallback {
            override fun onFinished() = Unit
            override fun onCancelled() = Unit
            override fun showLoading() = Unit
            override fun hideLoading() = Unit
        }
        // handleDeepLink reports whether the link was handled; the callback ignores loading and
        // finishing.
        val handled = koin.get<DeepLinkHandler>()
            .handleDeepLink(host.get(), host.get().lifecycle, DeepLink(URI("https://recipes.example/us/publish")), callback)
        shadowOf(Looper.getMainLooper()).idle()
        // The activity the handler started, read from the application's shadow.
        val started = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        // getIntExtra defaults to 0, so a missing startDestId fails the comparison.
        assertEquals(listOf(true, Destinations.recipeEdit), listOf(handled, started.getIntExtra("startDestId", 0)))
        // The extras nest a Bundle under "bundle", which holds the EditRecipeBundle under "bundle"
        // again; each !! fails the test if its value is missing.
        val bundle = BundleCompat.getParcelable(started.getBundleExtra("bundle")!!, "bundle", EditRecipeBundle::class.java)!!
        assertEquals(LegacyFindMethod.SEARCH_DEEP_LINK, bundle.findMethod)

        // Launched from that intent unchanged, to show that the link's destination really opens
        // the editor.
        screens += Robolectric.buildActivity(NavWrapperActivity::class.java, started).setup()
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitUntil(5000) { compose.onAllNodesWithTag("recipe_title_text_field").fetchSemanticsNodes().isNotEmpty() }
    }

    // a step's photo opens its sheet (NavigationActions.stepAttachmentAction, as the editor opens it); "change" closes the
    // sheet and the editor, told so, opens the media chooser for the step
    @Test
    fun theStepAttachmentSheetHandsItsChoiceToTheEditor() {
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.recipeEdit,
            RecipeEditComposeFragmentArgs(EditRecipeBundle()).toBundle()
        )
        val screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }
        // The nav controller is read so the test can navigate and check destinations itself.
        val navController = (screen.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment).navController
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitUntil(5000) { compose.onAllNodesWithTag("recipe_title_text_field").fetchSemanticsNodes().isNotEmpty() }

        // Navigates with a new LocalId and an empty image attachment.
        navController.navigate(NavigationActions.stepAttachmentAction(StepAttachmentBundle(LocalId(), StepAttachment.ImageStepAttachment())))
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(Destinations.stepAttachmentSheet, navController.currentDestination?.id)
        compose.waitUntil(5000) { compose.onAllNodesWithText("Change").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Change").performClick()
        // await needs a non-null value, so takeIf keeps it waiting while the sheet is still
        // current; the first other destination must be the media chooser.
        assertEquals(Destinations.mediaChooser, await { navController.currentDestination?.id?.takeIf { it != Destinations.stepAttachmentSheet } })
    }

    // a step, then a named ingredient section, each deleted as its menu asks: each in its own dialog, confirmed, leaves
    // the editor's list
    @Test
    fun aStepAndASectionAreDeletedOnceConfirmed() {
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), Destinations.recipeEdit,
            RecipeEditComposeFragmentArgs(EditRecipeBundle()).toBundle()
        )
        val screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }
        val host = screen.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        compose.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodesWithTag("recipe_title_text_field").fetchSemanticsNodes().isNotEmpty() }
        // The editor's view model, taken from its fragment once that fragment is the nav host's
        // primary navigation fragment.
        val editor = await { host.childFragmentManager.primaryNavigationFragment as? RecipeEditComposeFragment }.getViewModel<RecipeEditComposeViewModel>()
        // loaded: the new recipe's items are written with the server's limits
        await { editor.viewState.value.maxLengthMap.takeIf { it.isNotEmpty() } }
        // Reads the current list on each call, unlike a snapshot, so the waits below see the
        // deletions.
        fun items() = editor.viewState.value.recipeEditItemList
        // Waits for the dialog's message, then presses its Delete button; the two dialogs are each
        // confirmed this way, told apart by their messages.
        fun confirm(message: String) {
            compose.waitUntil(5000) { shadowOf(Looper.getMainLooper()).idle(); compose.onAllNodesWithText(message).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Delete").performClick()
        }

        // The new recipe's first step; its id is kept to check that it is gone.
        val step = items().filterIsInstance<RecipeEditSection.Step>().first()
        editor.submitViewEvent(RecipeEditorEvent.OnStepDeleteStepButtonClicked(step.stepId))
        confirm("Delete this step?")
        // The step must leave the list, matched by id so that other steps don't count.
        await { Unit.takeIf { items().none { it is RecipeEditSection.Step && it.stepId == step.stepId } } }

        editor.submitViewEvent(RecipeEditorEvent.OnAddIngredientSectionButtonClicked(null))
        // Waits for the section the event adds; it is named before it is deleted.
        val section = await { items().filterIsInstance<RecipeEditSection.IngredientSection>().firstOrNull() }
        section.textFieldState.setTextAndPlaceCursorAtEnd("For the crust")
        editor.submitViewEvent(RecipeEditorEvent.OnIngredientSectionDeleteButtonClicked(section.sectionId))
        confirm("Delete this section?")
        // No section of any kind may be left.
        await { Unit.takeIf { items().none { it is RecipeEditSection.IngredientSection } } }
    }

    /**
     * Polls up to 500 times: each try idles the main looper so work posted there runs, returns the
     * first non-null read, and otherwise sleeps 10 ms; after about five seconds plus the time the
     * reads take, it throws AssertionError. The non-null bound lets callers use the result without
     * !!.
     */
    private fun <T : Any> await(read: () -> T?): T {
        repeat(500) {
            shadowOf(Looper.getMainLooper()).idle()
            read()?.let { return it }
            Thread.sleep(10)
        }
        throw AssertionError("not reached in time")
    }
}
