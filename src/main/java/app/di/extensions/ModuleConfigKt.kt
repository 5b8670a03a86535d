/*
 * Applies each non-null configuration lambda to the receiver in order and returns the receiver.
 */
package app.di.extensions

import di.config.ApplicationConfig2

fun ApplicationConfig2.applyConfigurations(vararg configurations: ((ApplicationConfig2) -> Unit)?): ApplicationConfig2 {
    configurations.forEach { configuration ->
        configuration?.invoke(this)
    }
    return this
}
