/*
 * LoadState value that makes the fragment open the retry dialog.
 */
package app.imageviewer

object LoadFailed : LoadState()
