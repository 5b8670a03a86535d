/*
 * Rebuilds a video chooser result from a Bundle and converts its Uri into a java.net.URI. The
 * require accessors throw IllegalStateException carrying the response's toString when stepId or
 * uri is missing.
 */
package media.chooser

import android.net.Uri
import android.os.Bundle
import app.media.toJavaUri
import com.torvera.android.entity.LocalId
import java.net.URI

data class VideoChooserResponse(
    val requestCode: Int,
    val stepId: LocalId?,
    val uri: URI?,
    val oldAttachmentId: LocalId?,
    val duration: Long
) {

    fun requireStepId(): LocalId {
        return (stepId ?: error(toString()))
    }

    fun requireUri(): URI {
        return (uri ?: error(toString()))
    }

    companion object {

        /**
         * Missing keys give requestCode -1, duration 0 and null for the parcelable fields.
         */
        fun fromBundle(b: Bundle) = VideoChooserResponse(
            requestCode = b.getInt("Arguments.RequestCode", -1),
            stepId = b.getParcelable<LocalId>("Arguments.ItemSelectedIdKey"),
            uri = b.getParcelable<Uri>("Arguments.UriKey")
                ?.let { it.toJavaUri() },
            oldAttachmentId = b.getParcelable<LocalId>("Arguments.AttachmentId"),
            duration = b.getLong("Arguments.Duration", 0L),
        )
    }
}
