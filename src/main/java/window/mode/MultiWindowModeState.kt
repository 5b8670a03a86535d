/*
 * Holds whether multi-window mode is active and, when built with the second constructor, a
 * Configuration kept privately.
 */
package window.mode

import android.content.res.Configuration

class MultiWindowModeState {
    val isInMultiWindowMode: Boolean
    private var newConfig: Configuration? = null

    constructor(isInMultiWindowMode: Boolean) {
        this.isInMultiWindowMode = isInMultiWindowMode
    }

    constructor(isInMultiWindowMode: Boolean, newConfig: Configuration) : this(isInMultiWindowMode) {
        this.newConfig = newConfig
    }
}
