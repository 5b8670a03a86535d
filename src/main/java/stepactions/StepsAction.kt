package stepactions

import com.torvera.android.entity.LocalId

/** Adds a step: after the given one, or at the end. */
sealed class StepsAction {
    data class AddAfter(val stepId: LocalId) : StepsAction()
    object AddAtEnd : StepsAction()
}
