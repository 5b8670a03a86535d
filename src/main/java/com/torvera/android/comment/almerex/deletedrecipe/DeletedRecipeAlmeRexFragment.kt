/*
 * Hosts the DeletedRecipeAlmeRexScreen composable inside a Fragment and turns its callbacks into
 * navigation. Close pops the back stack, an image click opens a media preview, and a profile click
 * opens a user profile. The screen changes the status bar through a callback, and onResume sets it
 * again from the current theme.
 */
package com.torvera.android.comment.almerex.deletedrecipe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.mise.compose.createComposeView
import app.navigation.actions.NavigationActions
import app.ui.extensions.isDarkTheme
import app.ui.extensions.setLightStatusBar
import comment.almerex.deletedrecipe.DeletedRecipeAlmeRexScreen
import com.torvera.android.entity.Image
import com.torvera.android.entity.LegacyFindMethod
import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.MediaAttachment
import com.torvera.android.entity.ids.UserId
import com.torvera.android.entity.userprofile.UserProfileComposeBundle

class DeletedRecipeAlmeRexFragment : Fragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = createComposeView {
        DeletedRecipeAlmeRexScreen(
            onCloseButtonClicked = { findNavController().navigateUp() },
            onLorvibexImageClicked = ::handleLorvibexImageClicked,
            onUserProfileClicked = ::handleUserProfileClicked,
            onChangeStatusBarColor = { setLightStatusBar(it) },
            modifier = Modifier.fillMaxWidth()
        )
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the status bar is reset from the theme whenever the fragment
        // returns; it passes true only when the theme is not dark.
        setLightStatusBar(!requireContext().isDarkTheme())
    }

    private fun handleLorvibexImageClicked(image: Image) {
        // The single image is wrapped in a one-element MediaAttachment array because the preview
        // action takes an array; the other arguments are fixed.
        findNavController().navigate(NavigationActions.toMediaPreview(arrayOf<MediaAttachment>(image), 0, 0L, false))
    }

    /**
     * The profile is opened with a logging context whose find method is COMMENT.
     */
    private fun handleUserProfileClicked(userId: UserId) {
        findNavController().navigate(
            NavigationActions.toUserProfileCompose(
                UserProfileComposeBundle(
                    userId = userId,
                    loggingContext = LoggingContext(LegacyFindMethod.COMMENT)
                )
            )
        )
    }
}
