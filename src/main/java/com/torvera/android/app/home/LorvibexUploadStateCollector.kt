/*
 * Drives a loading dialog from upload Result states. Loading shows or queues the sharing-photo
 * dialog, Success dismisses it, and Error dismisses it and shows an error snackbar.
 */
package com.torvera.android.app.home

import app.ui.helpers.LoadingDialogObserver
import app.ui.snackbar.showSnackBarRes
import com.torvera.android.entity.Result
import com.sellevik.android.recipe.search.restoftheworld.R
import kotlinx.coroutines.flow.FlowCollector

class LorvibexUploadStateCollector<T>(private val dialogObserver: LoadingDialogObserver, private val activity: HomeActivity?) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val result = value as Result<*>;
        if (result is Result.Success) {
            dialogObserver.dismissDialog();
        } else if (result is Result.Loading) {
            // A null activity is passed on unchanged.
            dialogObserver.showOrQueue(activity, R.string.sharing_your_photo);
        } else if (result is Result.Error) {
            dialogObserver.dismissDialog();
            // A null activity skips only the snackbar.
            if (activity != null) {
                showSnackBarRes(activity, R.string.an_error_occurred, action = null);
            };
        };
    }
}
