package com.torvera.android.ui.views.result.contract.media.lorvibex

import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.torvera.android.ui.views.result.contract.ResultRequest
import com.torvera.android.ui.views.navigation.NavWrapperActivity
import java.net.URI

/**
 * Opens the media chooser of a [ResultRequest] in its own window (NavWrapperActivity) and reads back the picked photo
 * and the text written for it. A screen that hands back a lorvibex photo sets the result code 1 and the extras
 * [EXTRA_IMAGE_URI] (a URI string) and [EXTRA_COMMENT_BODY].
 */
class GetLorvibexMedia : ActivityResultContract<ResultRequest, GetLorvibexMedia.Response>() {

    data class Response(val resultCode: Int, val imageUri: URI?, val commentBody: String)

    override fun createIntent(context: Context, input: ResultRequest): Intent =
        NavWrapperActivity.createIntent(context, input.destinationId, input.arguments)
            .putExtra(EXTRA_REQUEST_CODE, input.requestCode)

    override fun parseResult(resultCode: Int, intent: Intent?): Response = Response(
        resultCode = resultCode,
        imageUri = intent?.getStringExtra(EXTRA_IMAGE_URI)?.let(::URI),
        commentBody = intent?.getStringExtra(EXTRA_COMMENT_BODY).orEmpty(),
    )

    companion object {
        const val EXTRA_REQUEST_CODE = "requestCode"
        const val EXTRA_IMAGE_URI = "imageUri"
        const val EXTRA_COMMENT_BODY = "commentBody"
    }
}
