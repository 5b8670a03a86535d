/*
 * Shows a progress dialog only while its lifecycle owner is resumed, and defers any request made
 * at other times. It relies on being added as a lifecycle observer, since resumed changes only in
 * onResume and onPause. showOrDefer either shows the dialog at once or stores the request.
 * onResume then posts the stored request to a main-thread handler, which shows it and clears it.
 * One ProgressDialog is created lazily and reused, while dismissDialog and onDestroy both drop any
 * pending request.
 */
package com.torvera.android.ui.views.helpers;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.widget.ProgressBar;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function1;

import res.ColorRes;

import extensions.ThemeUtils;

import kotlin.Triple;
import kotlin.Unit;

public final class ProgressDialogHelper
implements DefaultLifecycleObserver {
    /**
     * Bound to the main looper, so deferred requests run on the UI thread whatever thread
     * constructs the helper.
     */
    private final Handler handler;
    /**
     * A single Runnable instance, so removeCallbacks in onDestroy can match the exact object that
     * onResume posted.
     */
    private final Runnable pendingRunnable;
    private ProgressDialog progressDialog;
    /**
     * False until the first onResume, so a showOrDefer before that is always deferred.
     */
    private boolean resumed;
    /**
     * A single slot of context, message resource id and optional cancel callback. A newer deferred
     * request overwrites an older one.
     */
    private Triple<? extends Context, Integer, ? extends Function1<? super DialogInterface, Unit>> pendingRequest;

    public ProgressDialogHelper() {
        this.handler = new Handler(Looper.getMainLooper());
        this.pendingRunnable = () -> runPendingRequest(this);
    }

    private final void createDialog(Context context) {
        // Once built, the dialog is reused, and later calls with a different context still show
        // the dialog tied to the first context.
        if (this.progressDialog != null) {
            return;
        }
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        // 0 is the spinner style, an indeterminate indicator with no progress value.
        dialog.setProgressStyle(0);
        // mutate gives this drawable its own state, so the tint below does not affect other
        // ProgressBars that share the same drawable.
        Drawable drawable = new ProgressBar(context).getIndeterminateDrawable().mutate();
        drawable.setColorFilter(ThemeUtils.getColor(context, ColorRes.progressDialogIndicator), PorterDuff.Mode.SRC_IN);
        dialog.setIndeterminateDrawable(drawable);
        this.progressDialog = dialog;
    }

    private static final void runPendingRequest(ProgressDialogHelper helper) {
        Triple<? extends Context, Integer, ? extends Function1<? super DialogInterface, Unit>> request = helper.pendingRequest;
        // Runs only if a request is still pending, since dismissDialog may have cleared it after
        // the post.
        if (request != null) {
            Context context = (Context)request.getFirst();
            int messageId = ((Number)request.getSecond()).intValue();
            Function1<? super DialogInterface, Unit> callback = request.getThird();
            // A non-null callback selects the cancelable variant; otherwise the dialog is shown as
            // non-cancelable.
            if (callback != null) {
                helper.showCancelableDialog(context, messageId, callback);
            } else {
                helper.showDialog(context, messageId);
            }
            // Cleared after showing, so a later onResume does not show the same request again.
            helper.pendingRequest = null;
        }
    }

    private final void showDialog(Context context, int messageId) {
        this.createDialog(context);
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.setMessage(context.getString(messageId));
            // Reset every time, because the reused dialog may have been made cancelable by an
            // earlier cancelable show.
            dialog.setCancelable(false);
            dialog.show();
        }
    }

    private final void showCancelableDialog(Context context, int messageId, Function1<? super DialogInterface, Unit> callback) {
        this.createDialog(context);
        ProgressDialog dialog = this.progressDialog;
        if (dialog != null) {
            dialog.setMessage(context.getString(messageId));
            dialog.setCancelable(true);
            // Replaces any earlier cancel listener on the shared dialog with this request's
            // callback.
            dialog.setOnCancelListener(dialogInterface -> onCancel(callback, dialogInterface));
            dialog.show();
        }
    }

    public final void dismissDialog() {
        // Clears the deferred request too, so a dismiss made while paused stops it from appearing
        // on the next resume.
        this.pendingRequest = null;
        Dialog dialog = this.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public final void showOrDefer(Context context, int messageId) {
        if (this.resumed) {
            this.showDialog(context, messageId);
        } else {
            // The callback slot is null here, so requests deferred through this method resume as
            // non-cancelable dialogs.
            this.pendingRequest = new Triple<>(context, messageId, null);
        }
    }

    @Override
    public void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public void onDestroy(LifecycleOwner owner) {
        this.pendingRequest = null;
        // Removes a post that has not yet run, so nothing shows after the owner is destroyed.
        this.handler.removeCallbacks(this.pendingRunnable);
        this.dismissDialog();
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public void onPause(LifecycleOwner owner) {
        // Later showOrDefer calls are deferred until the next onResume.
        this.resumed = false;
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        // The flag is set before posting, and the posted runnable runs after onResume returns
        // rather than inside it.
        this.resumed = true;
        if (this.pendingRequest != null) {
            this.handler.post(this.pendingRunnable);
        }
    }

    @Override
    public void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStop(owner);
    }

    private static final void onCancel(Function1 callback, DialogInterface dialogInterface) {
        callback.invoke(dialogInterface);
    }
}
