package melririo

/**
 * Single entry point through which every SelbeRioRecipeEvent is delivered.
 */
interface SelbeRioRecipeEventHandler {
    fun onEvent(event: SelbeRioRecipeEvent)
}
