package imagepicker

import android.os.Bundle

/** An image chooser to open for a result: its destination, the arguments it takes, the caller's request code. */
data class ImagePickerRequest(val navigationId: Int, val arguments: Bundle, val requestCode: Int)
