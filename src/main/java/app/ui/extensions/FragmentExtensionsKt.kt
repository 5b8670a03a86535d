/*
 * Helpers that let Fragment and DialogFragment code set window-inset padding, choose the
 * status-bar icon style and show snackbars. The three edge-to-edge setters wait until the view
 * lifecycle is at least CREATED and then attach an insets listener to the fragment's root view,
 * which pads the views chosen by the caller. The three public snackbar helpers turn a string
 * resource, a Text or a plain String into a String. All three then go through one private
 * function, which prefers the hosting activity's SnackBarController when there is one.
 */
package app.ui.extensions

import android.view.View
import androidx.annotation.StringRes
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsCompat.Type.navigationBars
import androidx.core.view.WindowInsetsCompat.Type.statusBars
import androidx.core.view.updatePadding
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.withCreated
import app.ui.snackbar.SnackBarController
import app.ui.snackbar.SnackBarController.SnackAction
import com.torvera.android.entity.Text
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

/**
 * Pads [topView] by the top inset and [bottomView] by the larger of the two bottom insets,
 * consuming the insets when [isConsumingInsets] is set.
 */
private fun View.applyEdgeToEdge(
    topView: View? = null,
    bottomView: View? = null,
    isConsumingInsets: Boolean = false
) {
    // A view keeps only one such listener, so calling any edge-to-edge setter again on the same
    // fragment replaces the earlier one. The padding is recomputed on every inset dispatch, and
    // updatePadding touches only the named side. For example, a status-bar bottom of 0 and a
    // navigation-bar bottom of 48 give a bottom padding of 48.
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val statusBarsInsets = insets.getInsets(statusBars())
        val navigationBarsInsets = insets.getInsets(navigationBars())

        topView?.updatePadding(top = statusBarsInsets.top)
        bottomView?.updatePadding(
            bottom = maxOf(statusBarsInsets.bottom, navigationBarsInsets.bottom)
        )

        // Returning CONSUMED stops the insets from being passed further down the view hierarchy,
        // so child views cannot pad themselves again.
        return@setOnApplyWindowInsetsListener if (isConsumingInsets) {
            WindowInsetsCompat.CONSUMED
        } else {
            insets
        }
    }
}

/**
 * If the dialog or its window is null, for example before the dialog is created, the call does
 * nothing.
 */
fun DialogFragment.setDialogLightStatusBar(isLight: Boolean) {
    dialog?.window?.apply {
        val controller = WindowCompat.getInsetsController(this, decorView)
        controller.isAppearanceLightStatusBars = isLight
    }
}

fun Fragment.setLightStatusBar(isLight: Boolean) {
    // requireActivity throws if the fragment is not attached, so call this only while it is
    // attached.
    val controller = WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView)
    controller.isAppearanceLightStatusBars = isLight
}

/**
 * With no lambda, the root view gets both the top and the bottom padding. The lambda runs only
 * once the view lifecycle has reached CREATED, so it can look up child views safely.
 */
fun Fragment.setEdgeToEdgeScreenView(targetView: (() -> View)? = null) {
    lifecycleScope.launch {
        viewLifecycleOwner.withCreated {
            view?.let { fragmentView ->
                fragmentView.applyEdgeToEdge(
                    topView = targetView?.invoke() ?: fragmentView,
                    bottomView = fragmentView
                )
            }
        }
    }
}

/**
 * No bottom view is passed, so only top padding is applied and the insets are passed on to
 * children unconsumed.
 */
fun Fragment.setEdgeToEdgeTopView(targetView: (() -> View)? = null) {
    lifecycleScope.launch {
        viewLifecycleOwner.withCreated {
            view?.let { fragmentView ->
                fragmentView.applyEdgeToEdge(
                    topView = targetView?.invoke() ?: fragmentView,
                    bottomView = null
                )
            }
        }
    }
}

/**
 * Unlike the other setters, a null lambda here means that edge gets no padding at all, with no
 * fallback to the root view, and the insets are consumed.
 */
fun Fragment.setEdgeToEdgeView(
    topView: (() -> View)?,
    bottomView: (() -> View)?
) {
    lifecycleScope.launch {
        viewLifecycleOwner.withCreated {
            view?.let { fragmentView ->
                fragmentView.applyEdgeToEdge(
                    topView = topView?.invoke(),
                    bottomView = bottomView?.invoke(),
                    isConsumingInsets = true
                )
            }
        }
    }
}

fun Fragment.showSnackBarResource(
    anchorView: View,
    @StringRes messageId: Int,
    length: Int = Snackbar.LENGTH_LONG,
    action: SnackAction? = null
) {
    showSnackBar(anchorView, getString(messageId), length, action)
}

fun Fragment.showSnackBarText(
    anchorView: View,
    message: Text,
    length: Int = Snackbar.LENGTH_LONG,
    action: SnackAction? = null
) {
    // The Text is resolved against the fragment's context, so the fragment must be attached.
    showSnackBar(anchorView, requireContext().resolveText(message), length, action)
}

fun Fragment.showSnackBarMessage(
    anchorView: View,
    message: String,
    length: Int = Snackbar.LENGTH_LONG,
    action: SnackAction? = null
) {
    showSnackBar(anchorView, message, length, action)
}

/**
 * When the activity is a SnackBarController, anchorView is ignored and the controller receives
 * only the message, length and action.
 */
private fun Fragment.showSnackBar(
    anchorView: View,
    message: String,
    length: Int,
    action: SnackAction?
) {
    val rootActivity = activity
    if (rootActivity is SnackBarController) {
        rootActivity.showSnackBar(message, length, action)
    } else {
        // The action's actionButtonRes becomes the button label, and tapping the button calls
        // action.action().
        action?.let {
            Snackbar
                .make(anchorView, message, length)
                .setAction(action.actionButtonRes) { action.action() }
                .show()
        } ?: kotlin.run {
            val snackbar = Snackbar.make(anchorView, message, length)
            snackbar.show()
        }
    }
}
