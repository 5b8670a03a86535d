/*
 * Direction a load placeholder pages in: first page, more, or previous.
 */
package app.comment.thread

enum class LoadPageWay {
    INITIAL,
    MORE,
    PREVIOUS
}
