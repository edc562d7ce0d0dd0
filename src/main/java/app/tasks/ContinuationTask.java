/*
 * Chains a follow-up step onto a task and relays the outcome to source. When the first task
 * completes, onComplete runs the continuation on the executor with that task's result, then
 * listens on the task it returns. That task's success, failure or cancellation is copied to source
 * through setResult, setException or cancel.
 */
package app.tasks;

import java.util.concurrent.Executor;

public final class ContinuationTask<TResult, TContinuationResult>
        implements SuccessListener<TContinuationResult>, FailureListener, CancelListener, CompletionListener {
    public final Executor executor;

    public final ResultContinuation continuation;

    public final ResultTask source;

    public ContinuationTask(Executor executor, ResultContinuation continuation, ResultTask source) {
        this.executor = executor;
        this.continuation = continuation;
        this.source = source;
    }

    @Override
    public final void onComplete(ClientEvent task) {
        executor.execute(() -> {
            try {
                // Any Exception from getResult or then is caught below and becomes source's
                // exception, in which case no listener is registered.
                ClientEvent next = continuation.then(task.getResult());
                next.addOnSuccessListener(this);
                next.addOnFailureListener(this);
                next.addOnCanceledListener(this);
            } catch (Exception e) {
                source.setException(e);
            }
        });
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        source.setResult(result);
    }

    @Override
    public final void onCanceled() {
        source.cancel();
    }

    @Override
    public final void onFailure(Exception exception) {
        source.setException(exception);
    }
}
