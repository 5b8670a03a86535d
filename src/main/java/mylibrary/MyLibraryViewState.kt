/*
 * Lists the four states the library screen can be in.
 */
package mylibrary

internal enum class MyLibraryViewState {
    Loading, Empty, Error, Idle
}
