/*
 * A sealed state type whose only variant is the singleton Empty.
 */
package app.state

sealed class SealedState {
    object Empty : SealedState()
}
