/*
 * Tests the picture preview-and-crop screen, reached as the dorveTo destination of
 * NavWrapperActivity, and its DorveToViewModel on its own. picture() writes solid blue JPEGs into
 * the cache directory. The screen test opens the activity with their URIs and a request key and
 * listens for the fragment result on the nav host's child fragment manager. It drives swipes and
 * clicks through Compose and polls the view model, idling the main looper in each poll. The second
 * test builds the view model directly from a SavedStateHandle and Koin's UriUtils2 and checks the
 * list that awaitCroppedImages gives back.
 */
package media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.webkit.MimeTypeMap
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipe
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.media.UriUtils2
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import dorveto.DorveToViewModel
import kotlinx.coroutines.runBlocking
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import testsupport.AppTest

@RunWith(AndroidJUnit4::class)
class DorveToScreenTest : AppTest() {
    /**
     * An empty rule launches no activity; the test builds its own with Robolectric and queries
     * whatever Compose content it shows.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    /**
     * Only the first test sets this, so closeScreens does nothing in the second.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    @Before
    fun setUp() {
        // the file types of the cache's pictures, as the other media tests set them
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
    }

    override fun closeScreens() {
        // Runs the activity down through pause, stop and destroy, in that order.
        screen?.pause()?.stop()?.destroy()
    }

    /**
     * Runs all tasks queued on the Robolectric main looper; the waits below call it in each poll
     * because the looper does not advance on its own.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Writes a width-by-height ARGB bitmap filled with blue as a quality-90 JPEG at cacheDir/name,
     * replacing any file there, and returns its file Uri.
     */
    private fun picture(name: String, width: Int, height: Int): Uri = Uri.fromFile(
        File(context.cacheDir, name).apply {
            outputStream().use { Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        },
    )

    // two picked pictures previewed as pages: the second page, cropped to its top left quarter (a first crop is
    // cancelled), comes back to the caller under its request key as a file of the edited folder, the first as it was
    @Test
    fun previewCropsTheShownPageAndHandsTheFilesBack() {
        val soup = picture("soup.jpg", 40, 40)
        // The second page is 64x48, so the later crop of its quarter can be checked by size.
        val bread = picture("bread.jpg", 64, 48)
        val args = bundleOf("selectedImageUris" to arrayOf(soup.toString(), bread.toString()), "requestKey" to "Request.Image.Preview")
        // setup() takes the activity through create, start and resume; the pages are passed as URI
        // strings with the request key.
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, NavWrapperActivity.createIntent(context, Destinations.dorveTo, args)).setup()
        val activity = screen!!.get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        var result: Bundle? = null
        // The listener sits on the nav host's child fragment manager, where the screen's fragment
        // sets its result, and stays tied to the activity's lifecycle.
        host.childFragmentManager.setFragmentResultListener("Request.Image.Preview", activity) { _, bundle -> result = bundle }
        // This is the same view model instance the shown fragment uses, so its state reflects the
        // clicks.
        val viewModel = host.childFragmentManager.primaryNavigationFragment!!.getViewModel<DorveToViewModel>()

        compose.onNode(hasScrollAction()).performTouchInput { swipeLeft() }
        // Index 1 means the swipe moved to the bread page.
        compose.waitUntil(5_000) { idle(); viewModel.currentPreviewIndex.value == 1 }
        // the screen's buttons: back, crop (the header's edit button), done
        compose.onAllNodes(hasClickAction())[0].assert(hasContentDescription("Close"))

        // a crop cancelled leaves the page as it was
        compose.onAllNodes(hasClickAction())[1].performClick()
        awaitCropper()
        compose.onNodeWithContentDescription("Cancel").performClick()
        // The cropper is closed once no node is described as Crop.
        compose.waitUntil(5_000) { idle(); compose.onAllNodesWithContentDescription("Crop").fetchSemanticsNodes().isEmpty() }
        // The cancelled crop leaves the page's cropped value null.
        assertEquals(null, viewModel.imageListState().value[1].cropped)

        // the bottom right corner of the 64x48 picture dragged to its middle
        compose.onAllNodes(hasClickAction())[1].performClick()
        awaitCropper()
        // The drag targets the root that holds the Crop button, the cropper's own window.
        compose.onNode(isRoot() and hasAnyDescendant(hasContentDescription("Crop"))).performTouchInput {
            // the cropper's area: under its top bar, 24dp in from its sides; the picture fitted in its middle
            val top = 72.dp.toPx()
            val side = 24.dp.toPx()
            // The scale fits 64x48 into the free area. For example, at density 1 on a 320x470
            // root, side is 24 and top is 72, so scale is min(272/64, 374/48) = 4.25.
            val scale = minOf((width - 2 * side) / 64f, (height - top - side) / 48f)
            // In that example the centre is (160, 259).
            val centre = Offset(width / 2f, (top + height - side) / 2f)
            // The start is the picture's bottom-right corner, 2px inside, at (294, 359) in the
            // example. Dragging it to the centre keeps the top-left quarter.
            swipe(start = centre + Offset(32 * scale - 2, 24 * scale - 2), end = centre, durationMillis = 500)
        }
        compose.onNodeWithContentDescription("Crop").performClick()
        // A non-null cropped value shows the second crop was accepted.
        compose.waitUntil(5_000) { idle(); viewModel.imageListState().value[1].cropped != null }

        compose.onAllNodes(hasClickAction())[2].performClick()
        // Up to 10 seconds are allowed for the result to come back under the request key.
        compose.waitUntil(10_000) { idle(); result != null }
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val handedBack = result!!.getSerializable("Arguments.ImagePreviewResponseCroppedDataKey") as List<Uri>
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        assertEquals(listOf(soup, bread), result!!.getSerializable("Arguments.ImagePreviewResponseOriginalDataKey") as List<Uri>)
        // The uncropped first page comes back as the same Uri.
        assertEquals(soup, handedBack[0])
        val cropped = File(handedBack[1].path!!)
        // The cropped file has been moved into images/edited under the cache directory.
        assertEquals(File(context.cacheDir, "images/edited"), cropped.parentFile)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Decoding bounds only reads the size without building the bitmap.
        BitmapFactory.decodeFile(cropped.path, bounds)
        // A quarter of 64x48 is 32x24; the ±4 range allows for the drag landing inside the corner.
        // The message shows the actual size.
        assertTrue("${bounds.outWidth}x${bounds.outHeight}", bounds.outWidth in 28..36 && bounds.outHeight in 20..28)
    }

    // the view model's rules: a page cropped again keeps its last crop only; a crop whose file can't be moved into the
    // edited folder goes back from where it is
    @Test
    fun recropKeepsTheLastCropAndAnUnmovableCropGoesBackAsItIs() = runBlocking {
        // These are the same argument keys the screen receives; these files are never read, as
        // each page's crop replaces its URI.
        val args = SavedStateHandle(mapOf("selectedImageUris" to arrayOf("file:///soup.jpg", "file:///bread.jpg"), "requestKey" to "key"))
        // UriUtils2 comes from the global Koin the app test set up.
        val viewModel = DorveToViewModel(args, get(UriUtils2::class.java))
        // This file is never created, so it cannot be moved.
        val gone = Uri.fromFile(File(context.cacheDir, "gone.jpg"))
        viewModel.updateImageUri(0, gone)
        viewModel.updateImageUri(1, picture("first.jpg", 8, 8))
        // The second crop of page 1 replaces the first.
        viewModel.updateImageUri(1, picture("second.jpg", 8, 8))

        val handedBack = viewModel.awaitCroppedImages()

        // The unmovable crop goes back as its own Uri, while second.jpg is moved into
        // images/edited keeping its name.
        assertEquals(listOf(gone, Uri.fromFile(File(context.cacheDir, "images/edited/second.jpg"))), handedBack)
        // The replaced crop's file is left where it was, not moved.
        assertTrue(File(context.cacheDir, "first.jpg").exists())
    }

    /**
     * Each poll idles the main looper, then waits up to 5 seconds for a node described as Crop.
     */
    private fun awaitCropper() = compose.waitUntil(5_000) {
        idle(); compose.onAllNodesWithContentDescription("Crop").fetchSemanticsNodes().isNotEmpty()
    }
}
