// Stand-in (README: Stand-ins): the ScreenShott library is not served; this draws a view into a bitmap, the one
// call that the QA tool's canvas makes.
package github.nisrulz.screenshott

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View

class ScreenShott private constructor() {
    fun takeScreenShotOfView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    companion object {
        private val instance = ScreenShott()

        @JvmStatic
        fun getInstance(): ScreenShott = instance
    }
}
