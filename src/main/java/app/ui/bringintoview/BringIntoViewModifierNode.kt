package app.ui.bringintoview

import geometry.FloatRect
import layout.LayoutCoordinates
import node.InputHandler

/**
 * A node that can bring the bounds of one of its children into view.
 */
interface BringIntoViewModifierNode : InputHandler {
    /**
     * boundsProvider may be null and may itself return null; implementations handle both cases.
     */
    suspend fun bringChildIntoView(
            childCoordinates: LayoutCoordinates,
            boundsProvider: Function0<FloatRect?>?
    )
}
