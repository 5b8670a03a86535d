/*
 * Menu entry carrying an Android TextClassification and an Int index; toString prints the key, the
 * classification's own string form and the index.
 */
package app.textmenu

import android.view.textclassifier.TextClassification

internal class TextContextMenuRemoteActionItem(
    key: Any?,
    val textClassification: TextClassification,
    val index: Int,
) : KeyedMenuItem(key) {
    override fun toString(): String {
        return "TextContextMenuRemoteActionItem(key=$key, textClassification=$textClassification, index=$index)"
    }
}
