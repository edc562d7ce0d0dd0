package app.tasks;

/**
 * An event whose outcome arrives later: a result, a failure or a cancellation.
 */
public abstract class ClientEvent<TResult> {
    /** The result; throws if the event failed. */
    public abstract TResult getResult();

    public abstract boolean isCanceled();

    /** Each listener is told once the event completes, at once if it already has. */
    public abstract void addOnSuccessListener(SuccessListener<? super TResult> listener);

    /**
     * Told only on failure, never on success or cancellation.
     */
    public abstract void addOnFailureListener(FailureListener listener);

    /**
     * Told only on cancellation. A cancelled event carries no exception.
     */
    public abstract void addOnCanceledListener(CancelListener listener);
}
