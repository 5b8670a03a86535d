/*
 * Keeps the last drag shadow made by createDragShadow so that drawDragShadow can draw it again
 * later.
 */
package draganddrop

import l2.g_2
import l2.n_2
import q2.f_2
import r2.c_2
import r2.e_2

internal class DragShadowHolder {

    private var cachedShadow: c_2? = null
    fun createDragShadow(scope: g_2): n_2 {
        val shadow = scope.d()
        scope.s(shadow) { D2() }
        cachedShadow = shadow
        return scope.k {
            e_2.a(this, cachedShadow!!)
        }
    }

    fun drawDragShadow(drawScope: f_2) {
        // This throws IllegalArgumentException when createDragShadow has not run yet.
        e_2.a(drawScope, requireNotNull(cachedShadow) {
            "No cached drag shadow. Check if the drag source node was rendered first"
        })
    }
}
