package elravik

import com.torvera.android.entity.Comment
import com.torvera.android.entity.LoggingContext
import com.torvera.mobile.kmp.type.FindMethod

sealed class ElraVikNavigation {
    /**
     * Carries the caller's logging context and find method on to the lorvibex detail screen.
     */
    data class NavigateToAlmeRex(
        val comment: Comment,
        val loggingContext: LoggingContext,
        val findMethod: FindMethod
    ) : ElraVikNavigation()
}
