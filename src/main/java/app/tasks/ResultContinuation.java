/*
 * Turns one task's result into the next task; then may throw JSONException.
 */
package app.tasks;

import org.json.JSONException;

public interface ResultContinuation<TResult, TContinuationResult> {
    ClientEvent<TContinuationResult> then(TResult task) throws JSONException;
}
