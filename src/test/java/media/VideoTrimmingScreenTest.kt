/*
 * Drives the video trimming screen end to end with a fake media store and a fake demuxer.
 * cutsTheChosenRange registers a MediaStore provider that serves a 16-byte source file for reads
 * and saved.mp4 for writes, and answers an insert with row 100; it also gives ShadowMediaExtractor
 * one video track for that source. It then opens the screen host at the trimming destination, sets
 * the slider range, clicks the button and polls the main looper until the fragment result arrives.
 * The two tests differ only in whether the track's format carries KEY_MAX_INPUT_SIZE. tearDown
 * resets the static shadows, so the next test starts with no tracks and no descriptor transform.
 */
package media

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.pm.ProviderInfo
import android.media.MediaFormat
import android.net.Uri
import android.os.Bundle
import android.os.Looper
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.widget.Button
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.actions.NavigationActions
import com.google.android.material.slider.RangeSlider
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import java.io.File
import java.net.URI

@RunWith(AndroidJUnit4::class)
class VideoTrimmingScreenTest {
    /**
     * Kept so tearDown can close the activity; it stays null if setup fails.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    @After
    fun tearDown() {
        screen?.pause()?.stop()?.destroy()
        // The transform and the added tracks are static in Robolectric, so leaving them set would
        // carry over into later tests.
        DataSource.setFileDescriptorTransform(null)
        ShadowMediaExtractor.reset()
        stopKoin()
    }

    // the trimming screen, opened as the recipe editor opens it for a step video (toVideoPreview, 30 s): the range
    // chosen on its slider (5 s to 25 s) is cut into a new video of the media store, handed back under
    // "Request.Video.Trim"
    @Test
    fun chosenRangeComesBackAsANewVideo() =
        cutsTheChosenRange(MediaFormat.createVideoFormat("video/avc", 320, 240).apply { setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 4096) })

    // a video whose track tells no max input size (the demuxer leaves it out) is cut all the same, read in 1 MiB
    @Test
    fun aVideoWithoutAMaxInputSizeIsCutToo() = cutsTheChosenRange(MediaFormat.createVideoFormat("video/avc", 320, 240))

    private fun cutsTheChosenRange(format: MediaFormat) {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // The bytes are never parsed, since the shadowed extractor answers from the track added
        // below; the file only has to exist and open.
        val source = File(context.cacheDir, "step.mp4").apply { writeBytes(ByteArray(16)) }
        val saved = File(context.cacheDir, "saved.mp4")
        // the device's media store: the step video, and the row the trimmed copy is written into
        val provider = object : ContentProvider() {
            override fun onCreate() = true
            // Mode "r" is the read of the source video; any other mode is the write of the trimmed
            // copy, which creates saved.mp4 if needed.
            override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
                if (mode == "r") ParcelFileDescriptor.open(source, ParcelFileDescriptor.MODE_READ_ONLY)
                else ParcelFileDescriptor.open(saved, ParcelFileDescriptor.MODE_WRITE_ONLY or ParcelFileDescriptor.MODE_CREATE)
            // Appends row id 100 to the collection uri it is given, which is where the "/100" in
            // the expected result comes from.
            override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, 100)
            override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 1
            override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) = null
            override fun getType(uri: Uri) = "video/mp4"
            override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        }
        provider.attachInfo(context, ProviderInfo().apply { authority = MediaStore.AUTHORITY })
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, provider)
        // the device's demuxer: the step video holds one video track, one 4 KB sample
        DataSource.setFileDescriptorTransform { _, _ -> "step.mp4" }
        // The sample is 4096 bytes, the same as KEY_MAX_INPUT_SIZE in the first test.
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("step.mp4"), format, ByteArray(4096) { it.toByte() })

        val video = URI("content://media/external/video/media/7")
        // The source lasts 30_000 ms; 65 is the request code.
        val action = NavigationActions.toVideoPreview(video, 30_000, null, 65, null)
        val intent = NavWrapperActivity.createIntent(context, Destinations.videoTrimming, action.arguments)
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val activity = screen!!.get()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        var result: Bundle? = null
        host.childFragmentManager.setFragmentResultListener("Request.Video.Trim", activity) { _, bundle -> result = bundle }

        // Values are in milliseconds: the range 5 s to 25 s, inside the 30 s source.
        activity.findViewById<RangeSlider>(R.id.videoRangeSliderTrack).values = listOf(5_000f, 25_000f)
        activity.findViewById<Button>(R.id.button).performClick()
        // Each round runs the main looper, then sleeps 10 ms so work on other threads can go on;
        // after 200 rounds, about 2 s, a missing result fails at the !! below.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (result != null) break
            Thread.sleep(10)
        }

        // getParcelable(String) is deprecated on newer API levels, hence the suppression.
        @Suppress("DEPRECATION")
        assertEquals(Uri.parse("content://media/external_primary/video/media/100"), result!!.getParcelable<Uri>("Arguments.UriKey"))
        // A non-empty saved.mp4 shows the trimmed copy was written through the provider's
        // write-mode descriptor.
        assertTrue(saved.length() > 0)
    }
}
