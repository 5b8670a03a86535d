/*
 * Drives the media viewer under Robolectric: it starts the screen host activity at the viewer's
 * destination with two attachments, an image and a local video, takes the viewer fragment as the
 * host's primary navigation fragment and checks its pager. Turning to the second item creates the
 * video page, whose player must hold the video's uri and whose audio button must be shown. The
 * activity controller is kept in a field so tearDown can pause, stop and destroy the screen after
 * each test, and Koin is stopped after that.
 */
package media

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.media3.ui.PlayerView
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.viewpager2.widget.ViewPager2
import app.imageviewer.ImageViewerFragment
import app.mediaviewer.MediaViewerFragmentArgs
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.entity.Image
import com.torvera.android.entity.LocalVideo
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.ui.views.media.viewer.MediaViewerFragment
import com.torvera.android.ui.views.media.viewer.videoviewer.VideoViewerFragment
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(AndroidJUnit4::class)
class MediaViewerScreenTest {

    /**
     * Stays null if a test fails before the activity is built, and tearDown then has nothing to
     * close.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    @After
    fun tearDown() {
        // pausing releases the video's player, whose playback thread would go on posting to the main looper
        screen?.pause()?.stop()?.destroy()
        // Stopped last, so the screen's own teardown above still runs while Koin's global context
        // is in place.
        stopKoin()
    }

    /**
     * Runs every task queued on the paused main looper; fragment transactions and pager pages are
     * only carried out when it runs.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    // the media viewer, opened as a comment push opens it (the screen host with mediaViewerFragment), pages an
    // image and then a video, whose player is handed the video's address
    @Test
    fun viewerSwipesFromAnImageToAVideoThatPlays() {
        val attachments = arrayOf<MediaAttachment>(
            Image(url = "http://localhost/photo.jpg"),
            LocalVideo("file:///sdcard/step.mp4", audioEnabled = true),
        )
        val intent = NavWrapperActivity.createIntent(
            ApplicationProvider.getApplicationContext(), R.id.mediaViewerFragment,
            MediaViewerFragmentArgs(attachments).toBundle()
        )
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).setup()
        val activity = screen!!.get()
        // Lets the nav host commit its start destination, so the viewer fragment exists before it
        // is looked up.
        idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        val viewer = host.childFragmentManager.primaryNavigationFragment as MediaViewerFragment
        val pager = viewer.requireView().findViewById<ViewPager2>(R.id.pager)
        // One page per attachment: the image and the video give two.
        assertEquals(2, pager.adapter!!.itemCount)
        assertTrue(viewer.page(0) is ImageViewerFragment)

        // Passing false turns the page at once with no scroll animation; the idle that follows
        // lets the adapter add the fragment for page 1.
        pager.setCurrentItem(1, false)
        idle()
        val video = viewer.page(1) as VideoViewerFragment
        val player = video.requireView().findViewById<PlayerView>(R.id.player).player!!
        assertEquals("file:///sdcard/step.mp4", player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertTrue(video.requireView().findViewById<android.view.View>(R.id.audioButton).isShown)
    }

    /**
     * ViewPager2's fragment adapter tags each page fragment "f" plus its item id; with the default
     * ids that is the position, so page 1 is "f1". Null when that page has not been created yet.
     */
    private fun Fragment.page(position: Int): Fragment? = childFragmentManager.findFragmentByTag("f$position")
}
