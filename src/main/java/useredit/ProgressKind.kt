/*
 * Names the two kinds of progress dialog that ShowProgressDialog can request.
 */
package useredit

enum class ProgressKind {
    LOADING, SAVING
}
