/*
 * Sends ScreenPaused to the held event handler when the DisposableEffect that returned this handle
 * is disposed.
 */
package selberio.view.components

import androidx.compose.runtime.DisposableEffectResult
import melririo.SelbeRioRecipeEvent
import melririo.SelbeRioRecipeEventHandler

internal class IdleScreenEffectHandle(
    private val eventHandler: SelbeRioRecipeEventHandler,
) : DisposableEffectResult {
    override fun dispose() {
        eventHandler.onEvent(SelbeRioRecipeEvent.ScreenPaused)
    }
}
