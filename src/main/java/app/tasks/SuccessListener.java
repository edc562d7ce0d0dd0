package app.tasks;

/**
 * Told the result when a ClientEvent succeeds.
 */
public interface SuccessListener<TResult> {
    void onSuccess(TResult result);
}
