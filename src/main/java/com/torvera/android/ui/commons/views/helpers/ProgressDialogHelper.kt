/*
 * Wraps one ProgressDialog in a lifecycle observer so that show requests depend on whether the
 * owner is resumed. show and showCancelable either display the dialog at once through
 * showDialogNow or showCancelableDialogNow, or store the request in pendingDialog. Both display
 * paths go through ensureDialog, so one instance is reused. onResume posts showPendingRunnable to
 * replay a stored request, and onDestroy drops the request, the posted runnable and the dialog.
 * The helper must be added as an observer, or resumed never becomes true and every request stays
 * pending.
 */
package com.torvera.android.ui.commons.views.helpers

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.os.Handler
import android.os.Looper

import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import app.ui.commons.R

import fr.castorflex.android.circularprogressbar.CircularProgressDrawable

/**
 * Keeps one ProgressDialog until the owner is destroyed. A show request made while the owner is not
 * resumed is held, only the latest one, and shown on the next resume.
 */
class ProgressDialogHelper : LifecycleObserver {
    /**
     * Posting through the main looper runs the pending show on the UI thread, after onResume has
     * returned.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Starts false, so any request made before the first ON_RESUME is stored rather than shown.
     */
    private var resumed: Boolean = false
    // Shows the dialog that was requested while the owner was not resumed
    private val showPendingRunnable = Runnable {
        // A null listener means the request came from show, and a non-null one means it came from
        // showCancelable.
        pendingDialog?.let { (context, messageResId, cancelListener) ->
            if (cancelListener == null) {
                showDialogNow(context, messageResId)
            } else {
                showCancelableDialogNow(context, messageResId, cancelListener)
            }
        }
        // Cleared after running, so a later resume does not show the same request again.
        pendingDialog = null
    }
    private var progressDialog: ProgressDialog? = null
    // Dialog requested while paused; shown once the owner resumes
    private var pendingDialog: Triple<Context, Int, ((DialogInterface) -> Unit)?>? = null

    private fun showDialogNow(context: Context, messageResId: Int) {
        ensureDialog(context)
        progressDialog?.apply {
            setMessage(context.getString(messageResId))
            setCancelable(false)
            show()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        pendingDialog = null
        // Without this, a runnable posted in onResume could still show the dialog after
        // destruction.
        mainHandler.removeCallbacks(showPendingRunnable)
        progressDialog?.dismiss()
        // Nulling the dialog makes a later ensureDialog build a new dialog instead of reusing the
        // dismissed one.
        progressDialog = null
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
        resumed = false
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        resumed = true
        // Only posts when a request is waiting, so a resume with nothing stored does nothing.
        pendingDialog?.let { mainHandler.post(showPendingRunnable) }
    }

    private fun ensureDialog(context: Context) {
        // The dialog is built with the first context passed and kept, so later calls with another
        // context still reuse that first window.
        if (progressDialog != null) {
            return
        }

        progressDialog = ProgressDialog(context).apply {
            setCancelable(false)
            setProgressStyle(ProgressDialog.STYLE_SPINNER)
            val builder = CircularProgressDrawable.Builder(context)
            builder.color(ContextCompat.getColor(context, R.color.progress))
            setIndeterminateDrawable(builder.build())
        }
    }

    private fun showCancelableDialogNow(context: Context, messageResId: Int, cancelListener: ((DialogInterface) -> Unit)?) {
        ensureDialog(context)
        progressDialog?.apply {
            setMessage(context.getString(messageResId))
            setCancelable(true)
            // The Kotlin lambda is wrapped as an OnCancelListener, and this replaces any listener
            // set earlier.
            setOnCancelListener(cancelListener?.let { DialogInterface.OnCancelListener(it) })
            show()
        }
    }

    fun show(context: Context, messageResId: Int) {
        if (resumed) {
            showDialogNow(context, messageResId)
        } else {
            // Overwrites any earlier pending request, so only the latest one survives until
            // resume.
            pendingDialog = Triple(context, messageResId, null)
        }
    }

    fun showCancelable(context: Context, messageResId: Int, cancelListener: (DialogInterface) -> Unit) {
        if (resumed) {
            showCancelableDialogNow(context, messageResId, cancelListener)
        } else {
            pendingDialog = Triple(context, messageResId, cancelListener)
        }
    }

    fun dismiss() {
        // Clearing this first means a dismiss made while paused also cancels a show waiting for
        // resume.
        pendingDialog = null
        progressDialog?.let {
            if (it.isShowing) {
                val dialogContext = (it.context as ContextWrapper).baseContext
                // If the base context is not an Activity, the cast gives null, null != true holds,
                // and the dismiss still runs; only a finishing Activity skips it.
                if ((dialogContext as? Activity?)?.isFinishing != true) {
                    it.dismiss()
                }
            }
        }
    }
}
