/*
 * Completion listener that acts only on cancellation. When the finished task reports isCanceled,
 * it runs the stored listener's onCanceled on the executor. It does nothing for tasks that succeed
 * or fail, or when no listener was given.
 */
package app.tasks;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;
import javax.annotation.concurrent.GuardedBy;

public final class SuccessForwarder implements CompletionListener {
    public final Executor executor;

    @Nullable
    @GuardedBy("lock")
    public final CancelListener listener;

    /** Lock to be acquired prior to accessing or changing any of its {@code GuardedBy} fields. */
    public final Object lock = new Object();

    public SuccessForwarder(Executor executor, CancelListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(ClientEvent task) {
        if (task.isCanceled()) {
            // Only the null check runs under the lock; onCanceled is submitted to the executor
            // after the lock is released.
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(listener::onCanceled);
        }
    }
}
