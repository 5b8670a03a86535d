/*
 * Declares the fields an error report exposes; the first five may be null, the others never are.
 */
package errors

interface ErrorDetails {
    val title: String?
    val message: String?
    val code: String?
    val detail: String?
    val source: String?
    val isRetryable: Boolean
    val requestId: String
    val isAuthenticated: Boolean
    val hint: String
    val url: String
    val type: String
}
