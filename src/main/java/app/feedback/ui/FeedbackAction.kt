/*
 * Defines one UI action, Dismiss, inside a closed sealed hierarchy.
 */
package app.feedback.ui

sealed class FeedbackAction {
    object Dismiss : FeedbackAction()
}
