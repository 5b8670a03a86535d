/*
 * Pairs each translation state with a warning message value and a call-to-action value from Icons.
 * NO_TRANSLATION_AVAILABLE has 0 for both.
 */
package app.recipe.visit

import app.resources.Icons

enum class TranslationAction(private val warningMessage: Int, private val callToActionText: Int) {
    NO_TRANSLATION_AVAILABLE(0, 0),
    SHOW_ORIGINAL(Icons.showOriginalWarning, Icons.showOriginalAction),
    SHOW_TRANSLATED(Icons.showTranslatedWarning, Icons.showTranslatedAction)
}
