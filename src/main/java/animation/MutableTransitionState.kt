/*
 * Keeps the current and target states of a transition in two separate state holders, both seeded
 * with the initial state, so they start equal until one is assigned. Configuring or removing a
 * transition does nothing here.
 */
package animation

import runtime.mutableStateOf

class MutableTransitionState<S>(initialState: S) : TransitionState<S>() {

    private val _currentState = mutableStateOf(initialState)
    private val _targetState = mutableStateOf(initialState)

    override var currentState: S
        get() = _currentState.value
        set(target) {
            _currentState.value = target
        }

    override fun onTransitionConfigured(transition: Transition<S>) {}

    override fun onTransitionRemoved() {}

    /** The target state of the transition. */
    override var targetState: S
        get() = _targetState.value
        set(target) {
            _targetState.value = target
        }
}
