/*
 * One Robolectric test opens the photoComment destination with the arguments that
 * NavigationActions.toImageChooser builds for a temporary photo and the text "Nice". It then sends
 * through PhotoCommentViewModel. The result is caught by a fragment result listener for
 * "Request.Image.Comment" on the nav host's child fragment manager. It must carry the text,
 * trimmed, and a photo Uri.
 */
package comments

import android.net.Uri
import android.os.Bundle
import android.os.Looper
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import app.navigation.actions.NavigationActions
import com.sellevik.android.recipe.search.restoftheworld.R
import com.torvera.android.comment.mirerix.photo.PhotoCommentViewEvent
import com.torvera.android.comment.mirerix.photo.PhotoCommentViewModel
import com.torvera.android.comment.mirerix.photo.ViewState
import com.torvera.android.entity.ImageChooserData
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import navigation.Destinations
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File
import testsupport.AppTest

/** The photo comment, opened by NavigationActions.toImageChooser's destination; it acts on the screen's view model. */
@RunWith(AndroidJUnit4::class)
class PhotoCommentScreenTest : AppTest() {
    /**
     * This stays null until the test builds the activity. closeScreens leaves out pause, since the
     * activity is only started.
     */
    private var screen: ActivityController<NavWrapperActivity>? = null

    override fun closeScreens() {
        screen?.stop()?.destroy()
    }

    // the picked photo is shown with the text typed before, and a send hands both back to the screen below
    @Test
    fun aPhotoCommentIsHandedBack() {
        val photo = File.createTempFile("comment", ".jpg").apply { writeBytes(byteArrayOf(-1, -40, -1, -32, 0, 16)) }
        val direction = NavigationActions.toImageChooser(ImageChooserData(photo.toURI().toString(), "Nice"), false)
        val intent = NavWrapperActivity.createIntent(ApplicationProvider.getApplicationContext(), Destinations.photoComment, direction.arguments)
        // started, not shown (see DeletedRecipeCooksnapScreenTest)
        screen = Robolectric.buildActivity(NavWrapperActivity::class.java, intent).create().start().postCreate(null)
        val host = screen!!.get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        var result: Bundle? = null
        // The listener is registered on the child fragment manager that holds the destination
        // fragment, before the looper is idled, with the activity as its lifecycle owner. The
        // lambda stores the bundle in result.
        host.childFragmentManager.setFragmentResultListener("Request.Image.Comment", screen!!.get()) { _, bundle -> result = bundle }
        shadowOf(Looper.getMainLooper()).idle()
        val viewModel = host.childFragmentManager.primaryNavigationFragment!!.getViewModel<PhotoCommentViewModel>()
        // Only the Idle state holds the image that the send event takes.
        val shown = awaitMain { viewModel.state.value as? ViewState.Idle }
        assertEquals("Nice", viewModel.textFieldState.text.toString())

        // The text is sent with spaces around it, and the assertion below expects "Nice pie", so
        // the text handed back is trimmed.
        viewModel.onViewEvent(PhotoCommentViewEvent.SendButtonPressed(shown.image, " Nice pie "))
        // result stays null until the listener has run, so the wait ends only once the screen has
        // handed its result back.
        val returned = awaitMain { result }
        assertEquals("Nice pie", returned.getString("Arguments.CommentText"))
        // Only the presence of the Uri is checked, not which file it points to.
        assertNotNull(returned.getParcelable<Uri>("Arguments.UriKey"))
    }
}
