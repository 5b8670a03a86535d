/*
 * Shuts down an executor and blocks until it has terminated, leaving the shared ForkJoinPool
 * common pool untouched.
 */
package app.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.TimeUnit;

public final class ExecutorShutdown {
    public static void awaitShutdown(ExecutorService service) {
        if (service != ForkJoinPool.commonPool()) {
            boolean terminated = service.isTerminated();
            if (!terminated) {
                service.shutdown();

                boolean interrupted = false;
                // Waits in one-day slices until the executor terminates. The first interrupt
                // escalates to shutdownNow, later ones are ignored, and waiting continues either
                // way.
                while (!terminated) {
                    try {
                        terminated = service.awaitTermination(1L, TimeUnit.DAYS);
                    } catch (InterruptedException e) {
                        if (!interrupted) {
                            service.shutdownNow();
                            interrupted = true;
                        }
                    }
                }

                // The swallowed interrupt is restored on the calling thread once the executor has
                // terminated.
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }

            }
        }
    }
}
