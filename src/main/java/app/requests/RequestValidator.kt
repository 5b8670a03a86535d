/*
 * Rejects an image request unless both its target and lifecycle are null, throwing
 * IllegalArgumentException.
 */
package app.requests

import images.ImageRequest
import images.lifecycle

fun validate(request: ImageRequest) {
    require(request.target == null) {
        "request.target must be null."
    }
    require(request.lifecycle == null) {
        "request.lifecycle must be null."
    }
}
