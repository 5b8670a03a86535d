/*
 * Navigation targets for reactions. NavigateToReactersList names the resource whose reacters list
 * opens, with a logging context that defaults to null.
 */
package app.ui.reactions

import com.torvera.android.entity.LoggingContext
import com.torvera.android.entity.reactions.ReactionResourceType

sealed class ReactionNavigation {
    data class NavigateToReactersList(val resourceType: ReactionResourceType, val loggingContext: LoggingContext? = null) : ReactionNavigation()

    class Placeholder protected constructor() : ReactionNavigation() {
        val loggingContext: LoggingContext
            get() = throw NullPointerException()
    }
}
