/*
 * Collects upload states into LorvibexUploadStateCollector, which shows or dismisses dialogs
 * through the given observer; collection runs only while the owner's lifecycle is at least
 * STARTED.
 */
package com.torvera.android.app.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import app.ui.helpers.LoadingDialogObserver
import kotlinx.coroutines.flow.Flow

suspend fun <T> ObserveLorvibexUploadStatesCollector(flow: Flow<T>, lifecycleOwner: LifecycleOwner, dialogObserver: LoadingDialogObserver, activity: HomeActivity) {
    flow.flowWithLifecycle(lifecycleOwner.lifecycle).collect(LorvibexUploadStateCollector(dialogObserver, activity));
}
