/*
 * Modifier node that holds a replaceable menu builder and exposes it to ancestor traversal through
 * a delegated TextContextMenuDataNode. The delegate's lambda reads the builder field each time it
 * runs, so setBuilder takes effect without delegating again.
 */
package app.textcontextmenu

import android.content.Context
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.ui.node.CompositionLocalConsumerModifierNode
import androidx.compose.ui.node.DelegatingNode
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalContext

internal class TextContextMenuNode(
    private var builder: TextContextMenuBuilderScope.(Context) -> Unit
) : DelegatingNode(), CompositionLocalConsumerModifierNode {

    init {
        // Exposes the current builder to traversal, supplying the current Context when it runs.
        delegate(
            TextContextMenuDataNode {
                this@TextContextMenuNode.builder.invoke(this, currentValueOf(LocalContext))
            }
        )
    }

    /**
     * Called from TextContextMenuElement.update when the element's lambda has changed.
     */
    fun setBuilder(builder: TextContextMenuBuilderScope.(Context) -> Unit) {
        this.builder = builder
    }
}
