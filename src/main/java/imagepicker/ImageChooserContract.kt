package imagepicker

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContract
import media.chooser.ImageChooserRequest

/**
 * Takes a photo with the device's camera app into the request's file: the file's uri once the photo is taken,
 * none when the camera is left without one.
 */
class ImageChooserContract : ActivityResultContract<ImageChooserRequest, Uri?>() {
    private var output: Uri? = null

    override fun createIntent(context: Context, input: ImageChooserRequest): Intent {
        output = input.uri
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            .putExtra(MediaStore.EXTRA_OUTPUT, input.uri)
            .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? =
        if (resultCode == Activity.RESULT_OK) intent?.data ?: output else null
}
