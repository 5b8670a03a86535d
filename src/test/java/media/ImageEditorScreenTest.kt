package media

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.webkit.MimeTypeMap
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.actions.NavigationActions
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.decode.BitmapFactoryDecoder
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.media.editor2.EditorUiEvent
import com.torvera.android.ui.views.media.editor2.ImageEditor2ViewModel
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import media.chooser.MediaChooserResponse
import navigation.Destinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import java.io.File

@RunWith(AndroidJUnit4::class)
class ImageEditorScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() {
        // the device's picture decoding and file types, as MediaChooserScreenTest sets them
        SingletonImageLoader.setUnsafe(ImageLoader.Builder(ApplicationProvider.getApplicationContext()).components { add(BitmapFactoryDecoder.Factory()) }.build())
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("jpg", "image/jpeg")
    }

    @After
    fun tearDown() {
        SingletonImageLoader.reset()
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // the image editor, opened as the recipe editor opens it for its photo (toImageCaptureLocal, request 64): the
    // picture turned a quarter and framed is saved into the edited folder and handed back under "Request.Image.Edit"
    // with the frame's focus, as the recipe editor reads it
    @Test
    fun editorTurnsThePictureAndHandsTheFileBack() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val photo = File(context.cacheDir, "dish.jpg").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.BLUE) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val action = NavigationActions.toImageCaptureLocal(Uri.fromFile(photo), 64, true)
        val intent = NavWrapperActivity.createIntent(context, Destinations.imageEditor, action.arguments)
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().get()
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        var result: Bundle? = null
        host.childFragmentManager.setFragmentResultListener("Request.Image.Edit", activity) { _, bundle -> result = bundle }
        val editor: Fragment = host.childFragmentManager.primaryNavigationFragment!!
        val viewModel = editor.getViewModel<ImageEditor2ViewModel>()

        // what the screen sends: the rotate button, the framed picture's size, OK
        viewModel.onViewEvent(EditorUiEvent.OnRotateImageClicked)
        compose.waitUntil(10_000) { idle(); viewModel.state.value.processedImageUri != null }
        viewModel.onViewEvent(EditorUiEvent.OnScaledImageSizeChanged(Size(300f, 400f)))
        viewModel.onViewEvent(EditorUiEvent.OnOkButtonClicked)
        compose.waitUntil(10_000) { idle(); result != null }

        val response = MediaChooserResponse.fromBundle(result!!)
        assertEquals(64, response.requestCode)
        val edited = File(response.requireUri())
        assertEquals(File(context.cacheDir, "images/edited"), edited.parentFile)
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(edited.path, bounds)
        assertEquals(48 to 64, bounds.outWidth to bounds.outHeight)
        assertEquals(0.5f, response.focusOption!!.relativeCenterPointX)
        assertEquals(1f, response.focusOption!!.zoomRatio)
    }
}
