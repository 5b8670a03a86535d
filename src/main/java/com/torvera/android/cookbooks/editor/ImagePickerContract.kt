package com.torvera.android.cookbooks.editor

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.content.IntentCompat
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import imagepicker.ImagePickerRequest

/**
 * Opens the request's image chooser destination in its own NavWrapperActivity; answers the chooser's result code with
 * the picked image (result 1: an image was chosen; 2: the image shown was picked again), none for any other code.
 */
class ImagePickerContract : ActivityResultContract<ImagePickerRequest, ImagePickerContract.Result?>() {

    data class Result(val resultCode: Int, val imageUri: Uri)

    override fun createIntent(context: Context, input: ImagePickerRequest): Intent =
        NavWrapperActivity.createIntent(context, input.navigationId, input.arguments)

    override fun parseResult(resultCode: Int, intent: Intent?): Result? =
        if (resultCode == 1 || resultCode == 2) {
            val uri = intent?.let { IntentCompat.getParcelableExtra(it, "Arguments.UriKey", Uri::class.java) }
            Result(resultCode, uri ?: Uri.EMPTY)
        } else {
            null
        }
}
