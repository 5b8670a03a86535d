package app.metadata2

import gf0.b_2
import gf0.t_2

/**
 * Returns the descriptor with the highest visibility. On equal or incomparable visibilities the
 * earlier descriptor is kept.
 */
fun mostVisibleDescriptor(descriptors: Collection<b_2>): b_2 {
    // assert only runs with JVM assertions enabled; otherwise empty input fails later at result!!
    // with a NullPointerException.
    assert(descriptors.isNotEmpty())
    var result: b_2? = null
    for (descriptor in descriptors) {
        if (result != null) {
            val comparison = t_2.d(
                result.visibility,
                descriptor.visibility
            )
            if (comparison == null || comparison >= 0) continue
        }
        result = descriptor
    }
    return result!!
}
