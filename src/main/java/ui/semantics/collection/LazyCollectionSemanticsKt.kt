/*
 * Sets collection and collection-item values on a j_2 for a node. It uses a value read from the
 * node when one exists, and otherwise derives one from the node's children or siblings. Both
 * fallbacks run only when the container has the d0_2.a_5.F() entry, and they count only nodes for
 * which h(d0_2.a_5.G()) is true. Orientation for these fallbacks comes from isVerticallyAligned.
 */
package ui.semantics.collection

import g5.j_2
import n2.f_2
import o3.d0_2
import o3.d_2
import o3.e_2
import o3.r_2
import o3.x_2
import kotlin.math.abs

/**
 * Lists with fewer than two items count as vertical. Otherwise each neighbouring pair's absolute
 * dx and dy are packed and folded with f_2.s. The result is true when the low half, the dy side,
 * is smaller than the high half, the dx side.
 */
private fun isVerticallyAligned(items: List<x_2>): Boolean {
    if (items.size < 2) {
        return true
    }

    // Packs the absolute x distance (high 32 bits) and y distance (low 32 bits) of neighbouring items
    val offsets = items.zipWithNext { current, next ->
        val dx = abs(Float.fromBits((current.k().n() shr 32).toInt()) - Float.fromBits((next.k().n() shr 32).toInt()))
        val dy = abs(Float.fromBits((current.k().n() and 0xffffffffL).toInt()) - Float.fromBits((next.k().n() and 0xffffffffL).toInt()))
        f_2.d(f_2.g((dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xffffffffL)))
    }

    val total = offsets.reduce { acc, offset ->
        f_2.d(f_2.s(acc.v(), offset.v()))
    }.v()
    return Float.fromBits((total and 0xffffffffL).toInt()) < Float.fromBits((total shr 32).toInt())
}

internal fun x_2.isLazyCollectionNode(): Boolean {
    return r_2.a(
        p(),
        d0_2.a_5.a()
    ) != null || r_2.a(
        p(),
        d0_2.a_5.F()
    ) != null
}

/**
 * True when either value that toCollectionInfo passes as its first two arguments is negative.
 */
private fun d_2.isLazyCollection(): Boolean {
    return b() < 0 || a() < 0
}

internal fun applyCollectionInfo(node: x_2, info: j_2) {
    val collectionInfo = r_2.a(
        node.p(),
        d0_2.a_5.a()
    )
    // A value read directly from the node takes precedence and skips the child scan.
    if (collectionInfo != null) {
        info.m0(collectionInfo.toCollectionInfo())
        return
    }

    val scrollableItemNodes = mutableListOf<x_2>()
    if (r_2.a(
            node.p(),
            d0_2.a_5.F()
        ) != null
    ) {
        for (child in node.v()) {
            if (child.p().h(d0_2.a_5.G())) {
                scrollableItemNodes.add(child)
            }
        }
    }
    // With no qualifying children, nothing is set on info. Otherwise, when vertical, the first
    // argument is 1 and the second is the child count, and the reverse when not.
    if (scrollableItemNodes.isNotEmpty()) {
        val isVertical = isVerticallyAligned(scrollableItemNodes)
        info.m0(
            j_2.e_2.b(
                if (isVertical) 1 else scrollableItemNodes.size,
                if (isVertical) scrollableItemNodes.size else 1,
                false,
                0
            )
        )
    }
}

internal fun applyCollectionItemInfo(node: x_2, info: j_2) {
    val itemInfo = r_2.a(
        node.p(),
        d0_2.a_5.b()
    )
    if (itemInfo != null) {
        info.n0(itemInfo.toCollectionItemInfo(node))
    }

    // There is no return after n0 above, so the sibling-based fallback below still runs and may
    // call n0 a second time.
    val container = node.t() ?: return
    if (r_2.a(
            container.p(),
            d0_2.a_5.F()
        ) == null
    ) {
        return
    }

    val containerInfo = r_2.a(
        container.p(),
        d0_2.a_5.a()
    )
    // Skips the fallback when the container's own value has a negative b() or a().
    if (containerInfo != null && containerInfo.isLazyCollection()) {
        return
    }

    if (!node.p().h(d0_2.a_5.G())) {
        return
    }

    val scrollableItems = container.v().filter {
        it.p().h(d0_2.a_5.G())
    }
    if (scrollableItems.isEmpty()) {
        return
    }

    val isVertical = isVerticallyAligned(scrollableItems)
    // The index is the number of qualifying siblings with a smaller s().D0(). Siblings at 3, 7 and
    // 9 give 1 for the node at 7, and nodes with equal values get the same index.
    val fallbackIndex = scrollableItems.count {
        it.s().D0() < node.s().D0()
    }

    // The ?.let passes the result to n0 only when it is non-null.
    j_2.f_2.a(
        if (isVertical) 0 else fallbackIndex,
        1,
        if (isVertical) fallbackIndex else 0,
        1,
        false,
        node.p().q(d0_2.a_5.G()) { false }
    )?.let(info::n0)
}

private fun d_2.toCollectionInfo(): j_2.e_2 {
    return j_2.e_2.b(
        b(),
        a(),
        false,
        0
    )
}

private fun e_2.toCollectionItemInfo(itemNode: x_2): j_2.f_2 {
    return j_2.f_2.a(
        c(),
        d(),
        a(),
        b(),
        false,
        itemNode.p().q(d0_2.a_5.G()) { false }
    )
}
