package app.tasks;

/**
 * Told the exception when a ClientEvent fails.
 */
public interface FailureListener {
    /**
     * Gets the exception the event failed with. A cancellation does not call this.
     */
    void onFailure(Exception exception);
}
