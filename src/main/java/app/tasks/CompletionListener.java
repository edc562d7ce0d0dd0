package app.tasks;

/**
 * Callback fired once a ClientEvent finishes, whatever its outcome.
 */
public interface CompletionListener<TResult> {
    /**
     * Called when a {@link ClientEvent} is completed.
     *
     * @param task the completed task.
     */
    void onComplete(ClientEvent<TResult> task);
}
