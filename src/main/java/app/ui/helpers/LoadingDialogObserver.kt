/*
 * Shows one spinner progress dialog for a lifecycle owner, and holds back show requests while the
 * owner is not resumed. Requests come through showOrQueue. If the owner is resumed, the dialog is
 * shown at once. Otherwise the context and message are stored in pendingArgs, and onResume posts
 * pendingRunnable to a main-thread handler, which replays the request and clears the slot. The
 * dialog is built lazily once and then reused, so each later message updates the same instance.
 * resumed only changes in onResume and onPause, so the observer must be added to the owner's
 * lifecycle for queuing to work.
 */
package app.ui.helpers

import android.app.ProgressDialog
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import androidx.annotation.StringRes
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.extensions.getColorCompat
import resources.R.color as ColorResources

class LoadingDialogObserver : DefaultLifecycleObserver {
    /**
     * Created on the first show and reused afterwards, so each observer has at most one dialog.
     */
    private var dialog: ProgressDialog? = null
    /**
     * True between onResume and onPause; false until the first onResume.
     */
    private var resumed = false
    /**
     * Holds at most one queued request: context, string resource and an optional cancel listener.
     * A newer queued call overwrites the older one, and null means nothing is waiting.
     */
    private var pendingArgs: Triple<android.content.Context, Int, ((android.content.DialogInterface) -> Unit)?>? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as a single field so onDestroy can remove exactly the callback that onResume posted.
     */
    private val pendingRunnable = Runnable {
        runPendingShow()
    }

    private fun createDialog(context: android.content.Context) {
        // Returns early once a dialog exists, so the dialog stays bound to the context from the
        // first call. Later contexts are only used for getString.
        if (dialog != null) return
        dialog = ProgressDialog(context).apply {
            setCancelable(false)
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            setIndeterminateDrawable(
                ProgressBar(context).indeterminateDrawable.mutate().apply {
                    setColorFilter(context.getColorCompat(ColorResources.progressIndicatorColor), PorterDuff.Mode.SRC_IN)
                }
            )
        }
    }

    private fun runPendingShow() {
        // Does nothing if the slot was cleared by dismissDialog or onDestroy after the runnable
        // was posted.
        pendingArgs?.let { (ctx, messageRes, cancelListener) ->
            if (cancelListener != null) {
                showCancelableDialog(ctx, messageRes, cancelListener)
            } else {
                showMessageDialog(ctx, messageRes)
            }
            // Cleared after showing so a later onResume does not show the same request again.
            pendingArgs = null
        }
    }

    private fun showMessageDialog(context: android.content.Context, @StringRes messageRes: Int) {
        createDialog(context)
        dialog?.apply {
            setMessage(context.getString(messageRes))
            // Set explicitly because an earlier cancelable show may have left the reused dialog
            // cancelable.
            setCancelable(false)
            show()
        }
    }

    private fun showCancelableDialog(
        context: android.content.Context,
        @StringRes messageRes: Int,
        cancelListener: (android.content.DialogInterface) -> Unit
    ) {
        createDialog(context)
        dialog?.apply {
            setMessage(context.getString(messageRes))
            setCancelable(true)
            // The listener stays attached to the reused dialog after this show.
            setOnCancelListener { cancelListener.invoke(it) }
            show()
        }
    }

    fun dismissDialog() {
        // Also drops any queued request, so a show waiting for the next resume is cancelled too.
        pendingArgs = null
        dialog?.takeIf { it.isShowing }?.dismiss()
    }

    /**
     * Only the latest request made while not resumed is kept; for example, two calls while paused
     * show only the second message after resume.
     */
    fun showOrQueue(context: android.content.Context, @StringRes messageRes: Int) {
        if (resumed) {
            showMessageDialog(context, messageRes)
        } else {
            // Shown once the owner is resumed again
            pendingArgs = Triple(context, messageRes, null)
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        resumed = true
        if (pendingArgs != null) {
            // Posted rather than run inline, so the show happens on the main looper after onResume
            // returns.
            handler.post(pendingRunnable)
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        // Set before the superclass call so that any request made from here on is queued instead
        // of shown.
        resumed = false
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Clearing the slot and removing the callback first means a runnable that was already
        // posted cannot show the dialog after destruction.
        pendingArgs = null
        handler.removeCallbacks(pendingRunnable)
        dismissDialog()
        super.onDestroy(owner)
    }
}
