package graphics.path

internal abstract class PathLoader {

    private companion object {
        // Loads the native path library when the class is first initialized
        init {
            // If the library cannot be loaded, UnsatisfiedLinkError is thrown and PathLoader fails
            // to initialize.
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
