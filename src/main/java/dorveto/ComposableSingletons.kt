/*
 * Holds three composable lambdas as fields of a singleton object, so each lambda instance is
 * created once and reused; each delegates to a private composable: one passes a RenderedText to
 * renderCropHeader, one passes it to DorveToCropController, and one calls o3_2.e with the
 * localized back string.
 */
package dorveto

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import media.preview.components.DorveToCropController
import components.renderCropHeader
import h2.e_2
import j0.h
import j0.w_2
import app.holder.a_2
import k1.c_2
import media.RenderedText
import p1.o3_2
import resources.R

internal object ComposableSingletons {
    val previewScreenLambda: @Composable (RenderedText) -> Unit = { rt ->
        PreviewScreen(rt = rt)
    }
    /**
     * The lambda's w_2 receiver is what lets it call the extension ImageCropperDialogPreview, and
     * "it" is the RenderedText argument.
     */
    val imageCropperDialogLambda: @Composable (w_2.(RenderedText) -> Unit) = { it ->
        ImageCropperDialogPreview(text = it)
    }
    val backIconLambda: @Composable () -> Unit = {
        BackIconPreview()
    }

    @Composable
    private fun PreviewScreen(rt: RenderedText) {
        renderCropHeader(rt = rt, modifier = Modifier.h())
    }

    @Composable
    private fun w_2.ImageCropperDialogPreview(text: RenderedText) {
        DorveToCropController(
            rt = text,
            modifier = Modifier
                .k(e_2.a.b())
                .h()
        )
    }

    @Composable
    private fun BackIconPreview() {
        o3_2.e(
            c_2.a(a_2.a_3.a.a()),
            stringResource(R.string.back)
        )
    }
}
