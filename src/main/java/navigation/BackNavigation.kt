package navigation

import android.content.Context
import android.content.ContextWrapper
import androidx.activity.ComponentActivity

/**
 * Goes back as the system back does: through the back dispatcher of the activity that hosts [context].
 */
object BackNavigation {
    fun navigateBack(context: Context) {
        var current: Context? = context
        while (current is ContextWrapper && current !is ComponentActivity) current = current.baseContext
        (current as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed()
    }
}
