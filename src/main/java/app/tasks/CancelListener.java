package app.tasks;

/**
 * Told when a ClientEvent is cancelled.
 */
public interface CancelListener {
    /**
     * Called at most once per add, and only if the event was cancelled.
     */
    void onCanceled();
}
