package windowmode

import android.app.Activity
import android.view.WindowManager

/**
 * The window mode of a screen with text fields, applied to the activity when it moves on to one (the login after the
 * session-migration wall): the window resizes for the keyboard, so the fields stay in sight.
 */
object WindowMode {
    fun applyTo(activity: Activity) {
        activity.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
}
