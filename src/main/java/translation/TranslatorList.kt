/*
 * Holds a list of Translator instances as one injectable value.
 */
package translation

import translator.Translator

class TranslatorList(
    val translators: List<Translator>
)
