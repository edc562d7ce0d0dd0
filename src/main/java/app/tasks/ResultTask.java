/*
 * Holds one outcome that callers set through setResult, setException or cancel, and runs listeners
 * registered before or after that point. Each add method wraps its listener in a Runnable that
 * checks the stored outcome. whenComplete queues that Runnable until complete is set, and after
 * that runs it at once on the caller's thread. complete stores the outcome and drains the queue
 * under the lock, then runs the drained wrappers outside it.
 */
package app.tasks;

import java.util.ArrayList;
import java.util.List;

/**
 * A ClientEvent completed from outside with a result, an exception or a cancellation.
 */
public final class ResultTask<TResult> extends ClientEvent<TResult> {
    /**
     * Pending wrappers; complete copies and clears this list, so each queued wrapper runs once.
     */
    private final List<Runnable> listeners = new ArrayList<>();

    private boolean complete;

    private boolean canceled;

    private TResult result;

    private Exception exception;

    @Override
    public synchronized TResult getResult() {
        // A stored exception is wrapped, so getResult throws a RuntimeException whose cause is the
        // original exception.
        if (exception != null)
            throw new RuntimeException(exception);
        return result;
    }

    @Override
    public synchronized boolean isCanceled() {
        return canceled;
    }

    @Override
    public void addOnSuccessListener(SuccessListener<? super TResult> listener) {
        whenComplete(() -> {
            // A cancelled task with no exception still counts as not successful, so success
            // listeners skip it.
            if (exception == null && !canceled)
                listener.onSuccess(result);
        });
    }

    @Override
    public void addOnFailureListener(FailureListener listener) {
        whenComplete(() -> {
            if (exception != null)
                listener.onFailure(exception);
        });
    }

    @Override
    public void addOnCanceledListener(CancelListener listener) {
        whenComplete(() -> {
            if (canceled)
                listener.onCanceled();
        });
    }

    public void setResult(TResult result) {
        complete(result, null, false);
    }

    public void setException(Exception exception) {
        complete(null, exception, false);
    }

    public void cancel() {
        complete(null, null, true);
    }

    /**
     * The check and the add share the lock with complete, so a listener cannot arrive between the
     * flag being set and the list being drained and then be lost.
     */
    private void whenComplete(Runnable listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return;
            }
        }
        listener.run();
    }

    private void complete(TResult result, Exception exception, boolean canceled) {
        List<Runnable> waiting;
        synchronized (this) {
            this.result = result;
            this.exception = exception;
            this.canceled = canceled;
            complete = true;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        // Listeners run outside the lock.
        for (Runnable listener : waiting)
            listener.run();
    }
}
