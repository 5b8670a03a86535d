/*
 * Releases a resource according to its runtime type: an AutoCloseable is closed, an
 * ExecutorService is shut down and awaited, and a TypedArray is recycled. Anything else, including
 * null, goes to UnsupportedCloser.fail, which throws.
 */
package app.util;

import android.content.res.TypedArray;

import java.util.concurrent.ExecutorService;

public final class Closer {
    public static void close2(Object resource) {
        if (resource instanceof AutoCloseable) {
            try {
                ((AutoCloseable)resource).close();
            } catch (Throwable e) {
                // Any exception from close, checked or not, is rethrown as it is; the throw
                // keyword only satisfies the compiler, since rethrowUnchecked never returns.
                throw rethrowUnchecked(e);
            }
        } else if (resource instanceof ExecutorService) {
            ExecutorShutdown.awaitShutdown((ExecutorService)resource);
        } else if (resource instanceof TypedArray) {
            ((TypedArray)resource).recycle();
        } else {
            UnsupportedCloser.fail(resource);
        }
    }

    // Rethrows the given throwable unchanged, without declaring checked exceptions.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
