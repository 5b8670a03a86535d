/*
 * Node that runs the drag source handler from pointer input and gives it a scope that can start a
 * drag through the object obtained from g_2.a().
 */
package draganddrop

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import b3.t0_2
import f4.s_2
import h3.d0_2
import h3.m_2
import draganddrop2.g_2
import q2.f_2

class DragAndDropSourceNode(
    drawDragDecoration: f_2.() -> Unit,
    dragAndDropSourceHandler: suspend DragAndDropScope.() -> Unit,
) : m_2(), d0_2 {

    var dragAndDropSourceHandler = dragAndDropSourceHandler
    var drawDragDecoration = drawDragDecoration
    private var size: Long = s_2.b.a()

    init {
        val dragAndDropManagerNode = l3(g_2.a())
        l3(t0_2.a(PointerInputEventHandler {
            // The property is read on each run, so a reassigned handler takes effect without
            // rebuilding, and each run gets a fresh scope.
            this@DragAndDropSourceNode.dragAndDropSourceHandler(
                DragAndDropSourceScope(
                    this,
                    dragAndDropManagerNode,
                    this@DragAndDropSourceNode,
                ),
            )
        }))
    }

    override fun h(size: Long) {
        this.size = size
    }
}
