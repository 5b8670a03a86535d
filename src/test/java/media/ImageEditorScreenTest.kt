package media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.MimeTypeMap
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.actions.NavigationActions
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.decode.BitmapFactoryDecoder
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.media.editor.ImageEditorFragment
import com.torvera.android.ui.views.media.editor2.EditorUiEvent
import com.torvera.android.ui.views.media.editor2.ImageEditor2ViewModel
import com.torvera.android.ui.views.media.iconeditor.IconEditorViewModel
import com.torvera.android.ui.views.media.iconeditor.ViewEvent
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import media.chooser.MediaChooserResponse
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import testsupport.AppTest

@RunWith(AndroidJUnit4::class)
class ImageEditorScreenTest : AppTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        // the device's picture decoding and file types, as MediaChooserScreenTest sets them
        SingletonImageLoader.setUnsafe(ImageLoader.Builder(ApplicationProvider.getApplicationContext()).components { add(BitmapFactoryDecoder.Factory()) }.build())
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
    }

    private var screen: ActivityController<NavWrapperActivity>? = null

    // the screen is closed, and the main looper run, before the test ends: left open, the icon editor's
    // composition wrote Compose state after the looper's last run, Compose posted its snapshot drain to the main
    // looper, Robolectric dropped the post with the test, and Compose's main dispatcher (AndroidUiDispatcher,
    // one per JVM), waiting for it, ran nothing again: later Compose screens of the suite never went idle
    override fun closeScreens() {
        screen?.pause()?.stop()?.destroy()
    }

    override fun cleanUp() {
        SingletonImageLoader.reset()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // the image editor, opened as the recipe editor opens it for its photo (toImageCaptureLocal, request 64): the
    // picture turned a quarter and framed is saved into the edited folder and handed back under "Request.Image.Edit"
    // with the frame's focus, as the recipe editor reads it
    @Test
    fun editorTurnsThePictureAndHandsTheFileBack() {
        val editor = open(Destinations.imageEditor) { NavigationActions.toImageCaptureLocal(it, 64, true) }
        val viewModel = editor.getViewModel<ImageEditor2ViewModel>()

        // what the screen sends: the rotate button, the framed picture's size, OK
        viewModel.onViewEvent(EditorUiEvent.OnRotateImageClicked)
        compose.waitUntil(10_000) { idle(); viewModel.state.value.processedImageUri != null }
        viewModel.onViewEvent(EditorUiEvent.OnScaledImageSizeChanged(Size(300f, 400f)))
        viewModel.onViewEvent(EditorUiEvent.OnOkButtonClicked)
        val response = awaitResult()
        assertEquals(64, response.requestCode)
        assertEquals(48 to 64, editedSize(response))
        assertEquals(0.5f, response.focusOption!!.relativeCenterPointX)
        assertEquals(1f, response.focusOption!!.zoomRatio)
    }

    // the profile icon editor, opened as the profile editor opens it (toImageCapture): the picture zoomed twice is
    // cut to the circle's square around its centre and handed back under "Request.Image.Edit"
    @Test
    fun iconEditorCutsTheZoomedSquareAndHandsTheFileBack() {
        val editor = open(Destinations.iconEditor) { NavigationActions.toImageCapture(it, 70, true) }
        val viewModel = editor.getViewModel<IconEditorViewModel>()

        viewModel.onViewEvent(ViewEvent.OnZoomFactorChanged(2f))
        viewModel.onViewEvent(ViewEvent.OnOkButtonClicked)

        val response = awaitResult()
        assertEquals(70, response.requestCode)
        assertEquals(24 to 24, editedSize(response))
    }

    // a turn shows the picture anew, unzoomed (the screen's zoom starts over with the turned picture): OK then cuts
    // the turned picture's whole square, not the square of the zoom before the turn
    @Test
    fun iconEditorTurnedAfterAZoomCutsTheWholeSquare() {
        val editor = open(Destinations.iconEditor) { NavigationActions.toImageCapture(it, 70, true) }
        val viewModel = editor.getViewModel<IconEditorViewModel>()

        viewModel.onViewEvent(ViewEvent.OnZoomFactorChanged(2f))
        viewModel.onViewEvent(ViewEvent.OnRotateImageClicked)
        compose.waitUntil(10_000) { idle(); viewModel.state.value.editedUri != null }
        viewModel.onViewEvent(ViewEvent.OnOkButtonClicked)

        assertEquals(48 to 48, editedSize(awaitResult()))
    }

    // the older square-crop editor, opened by NavigationActions.toSelectedImage from the screen host: OK cuts the
    // picture's centred square into a new cache file and hands it back to the activity under "Request.Image.Edit"
    @Test
    fun squareEditorHandsTheSquareCropBack() {
        val editor = open(Destinations.squareImageEditor) { NavigationActions.toSelectedImage(it, true, 12, null) }
        val activity = editor.requireActivity()
        var response: ImageEditorFragment.ImageEditResponseData? = null
        activity.supportFragmentManager.setFragmentResultListener("Request.Image.Edit", activity) { _, bundle ->
            response = ImageEditorFragment.readResult(bundle)
        }
        idle()
        editor.requireView().findViewById<View>(R.id.confirmButton).performClick()
        compose.waitUntil(10_000) { idle(); response != null }
        assertEquals(12, response!!.requestCode)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(response!!.uri.path, bounds)
        assertEquals(48 to 48, bounds.outWidth to bounds.outHeight)
    }

    private val context: Context get() = ApplicationProvider.getApplicationContext()
    private var result: Bundle? = null

    /** Opens [destination] in the screen host with a 64x48 photo, as [action] hands it; the editor fragment. */
    private fun open(destination: Int, action: (Uri) -> NavDirections): Fragment {
        val photo = File(context.cacheDir, "dish.jpg").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val intent = NavWrapperActivity.createIntent(context, destination, action(Uri.fromFile(photo)).arguments)
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val activity = screen!!.get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.childFragmentManager.setFragmentResultListener("Request.Image.Edit", activity) { _, bundle -> result = bundle }
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun awaitResult(): MediaChooserResponse {
        compose.waitUntil(10_000) { idle(); result != null }
        return MediaChooserResponse.fromBundle(result!!)
    }

    /** The handed-back file's size; it lies in the edited folder. */
    private fun editedSize(response: MediaChooserResponse): Pair<Int, Int> {
        val edited = File(response.requireUri())
        assertEquals(File(context.cacheDir, "images/edited"), edited.parentFile)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(edited.path, bounds)
        return bounds.outWidth to bounds.outHeight
    }
}
