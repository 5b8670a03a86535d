package media

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Intent
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.actions.NavigationActions
import com.torvera.android.entity.MediaChooserHostMode
import com.torvera.android.entity.MediaChooserLaunchFrom
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import media.chooser.MediaChooserResponse
import navigation.Destinations
import org.junit.Before
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.decode.BitmapFactoryDecoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import java.io.File
import testsupport.AppTest
import testsupport.find
import android.Manifest
import android.app.Application
import androidx.recyclerview.widget.RecyclerView
import com.torvera.android.ui.views.image.chooser.ImageChooserActivity
import android.os.Bundle
import com.sellevik.android.recipe.search.restoftheworld.R
import org.junit.Assert.assertNotNull

@RunWith(AndroidJUnit4::class)
class MediaChooserScreenTest : AppTest() {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun decodeThroughBitmapFactory() {
        // Robolectric's ImageDecoder reads no file descriptor, so Coil decodes pictures through BitmapFactory (a
        // decoder added to the loader comes before its own; surefire opens java.io to Robolectric's BitmapFactory)
        SingletonImageLoader.setUnsafe(ImageLoader.Builder(ApplicationProvider.getApplicationContext()).components { add(BitmapFactoryDecoder.Factory()) }.build())
    }

    override fun cleanUp() {
        SingletonImageLoader.reset()
    }

    /** The device's media store: two pictures and a video, each a row of its collection and a file. */
    private fun mediaStoreWithTwoPicturesAndAVideo(context: Context) {
        val photo = File(context.cacheDir, "photo.jpg").apply {
            outputStream().use { Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.RED) }.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        }
        val images = listOf(Triple(1L, "soup.jpg", 100L), Triple(2L, "bread.jpg", 200L))
        val videos = listOf(Triple(3L, "stirring.mp4", 150L))
        val provider = object : ContentProvider() {
            override fun onCreate() = true
            private fun isVideo(uri: Uri) = uri.pathSegments.contains("video")
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
                MatrixCursor(projection).apply { (if (isVideo(uri)) videos else images).forEach { (id, name, added) -> addRow(arrayOf<Any>(id, name, added)) } }
            override fun getType(uri: Uri) = if (isVideo(uri)) "video/mp4" else "image/jpeg"
            override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor = ParcelFileDescriptor.open(photo, ParcelFileDescriptor.MODE_READ_ONLY)
            override fun insert(uri: Uri, values: ContentValues?): Uri? = null
            override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
        }
        provider.attachInfo(context, ProviderInfo().apply { authority = MediaStore.AUTHORITY })
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider)
    }

    // the older image chooser, started for a result by its own launch: with storage readable the grid shows the camera,
    // the device's picker and the device's pictures; the picture tapped comes back as a file, with the caller's positions
    @Test
    fun olderChooserHandsBackThePictureTapped() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        mediaStoreWithTwoPicturesAndAVideo(context)
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().also { screens += it }.get()
        ImageChooserActivity.launchWithPositions(caller, 7, false, 2, 1)
        val intent = shadowOf(caller).nextStartedActivityForResult.intent
        val chooser = Robolectric.buildActivity(ImageChooserActivity::class.java, intent).setup().also { screens += it }.get()
        val grid = chooser.findViewById<RecyclerView>(R.id.galleryGridView)

        awaitMain { grid.findViewHolderForAdapterPosition(3) }
        assertEquals(4, grid.adapter!!.itemCount)
        grid.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        assertEquals(ImageChooserActivity.resultWithImage, shadowOf(chooser).resultCode)
        val result = shadowOf(chooser).resultIntent
        assertEquals(2, result.getIntExtra(ImageChooserActivity.getPositionSelectedKey(), -1))
        assertTrue(File(result.getParcelableExtra<Uri>(ImageChooserActivity.getUriKey())!!.path!!).length() > 0)
        assertTrue(chooser.isFinishing)
    }

    // the older image chooser's tile of the device's picker: the picture the picker hands back comes back as a file
    @Test
    fun olderChooserHandsBackThePickersPicture() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        mediaStoreWithTwoPicturesAndAVideo(context)
        shadowOf(context).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        val caller = Robolectric.buildActivity(Activity::class.java).setup().also { screens += it }.get()
        ImageChooserActivity.launch(caller, 7, false)
        val intent = shadowOf(caller).nextStartedActivityForResult.intent
        val chooser = Robolectric.buildActivity(ImageChooserActivity::class.java, intent).setup().also { screens += it }.get()
        val grid = chooser.findViewById<RecyclerView>(R.id.galleryGridView)

        awaitMain { grid.findViewHolderForAdapterPosition(1) }.itemView.performClick()
        val picked = Intent().setData(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 2))
        shadowOf(chooser).receiveResult(shadowOf(chooser).nextStartedActivityForResult.intent, Activity.RESULT_OK, picked)

        assertEquals(ImageChooserActivity.resultWithImage, shadowOf(chooser).resultCode)
        assertTrue(File(shadowOf(chooser).resultIntent.getParcelableExtra<Uri>(ImageChooserActivity.getUriKey())!!.path!!).length() > 0)
    }

    // the camera page, opened by its id in the screen host: a device without a camera (as under Robolectric) gets the
    // page's own notice, and the page ends its host
    @Test
    fun cameraPageWithoutACameraShowsItsNoticeAndEnds() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        val intent = NavWrapperActivity.createIntent(context, Destinations.cameraPreview, Bundle())
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        awaitMain { activity.isFinishing.takeIf { it } }
        assertNotNull(activity.window.decorView.find(context.getString(R.string.camera_preview_fatal_error)))
    }

    // the chooser sheet, screens through the screen host with the arguments of NavigationActions.toMediaChooser (the
    // editor's step photos: pictures and videos, several pictures), lists the media store's pictures and video; two
    // pictures picked come back, resized into files, as the result the caller reads with MediaChooserResponse
    @Test
    fun chooserListsTheMediaStoreAndReturnsThePickedPictures() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        mediaStoreWithTwoPicturesAndAVideo(context)
        val action = NavigationActions.toMediaChooser(
            MediaChooserLaunchFrom.RECIPE_STEP, 61, null, false, null, null, null,
            MediaChooserHostMode.IMAGE_AND_VIDEO_CHOOSER, true, 0, false
        )
        val intent = NavWrapperActivity.createIntent(context, Destinations.mediaChooser, action.arguments)
        val activity = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
        shadowOf(Looper.getMainLooper()).idle()
        compose.waitUntil(5000) { compose.onAllNodesWithContentDescription("stirring.mp4").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithContentDescription("bread.jpg").performClick()
        compose.onNodeWithContentDescription("soup.jpg").performClick()
        compose.onNodeWithText("Done (2)").performClick()
        compose.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).resultIntent != null
        }

        assertEquals(Activity.RESULT_FIRST_USER, shadowOf(activity).resultCode)
        val response = MediaChooserResponse.fromBundle(shadowOf(activity).resultIntent.extras!!)
        assertEquals(61, response.requestCode)
        val files = response.requireUriList().map { File(it) }
        assertEquals(2, files.size)
        assertTrue(files.all { it.exists() && it.parentFile == context.cacheDir })
    }

    /** The chooser sheet in the screen host, as the step photos open it (pictures and videos). */
    private fun openSheetInHost(context: Context): NavWrapperActivity {
        val action = NavigationActions.toMediaChooser(
            MediaChooserLaunchFrom.RECIPE_STEP, 61, null, false, null, null, null,
            MediaChooserHostMode.IMAGE_AND_VIDEO_CHOOSER, true, 0, false
        )
        val intent = NavWrapperActivity.createIntent(context, Destinations.mediaChooser, action.arguments)
        return Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup().also { screens += it }.get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    // "Close" on the sheet in the screen host ends the host with a cancelled result, not an empty host left open
    @Test
    fun closeEndsTheHostCancelled() {
        val activity = openSheetInHost(ApplicationProvider.getApplicationContext())
        compose.onNodeWithText("Close").performClick()
        awaitMain { activity.isFinishing.takeIf { it } }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
    }

    // "Record a video" on a device with a camera and a camera app starts the camera app's recording
    @Test
    fun recordVideoStartsTheCameraAppsRecording() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        shadowOf(context.packageManager).addResolveInfoForIntent(
            Intent(MediaStore.ACTION_VIDEO_CAPTURE),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "camera.Record" } },
        )
        val activity = openSheetInHost(context)
        compose.onNodeWithText("Record a video").performClick()
        assertEquals(MediaStore.ACTION_VIDEO_CAPTURE, awaitMain { shadowOf(activity).nextStartedActivityForResult }.intent.action)
    }
}
