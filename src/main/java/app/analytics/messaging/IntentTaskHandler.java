package app.analytics.messaging;

import android.app.Service;
import android.content.Intent;

/**
 * A service that runs one task per start command and stops itself once the last running task has
 * finished. A subclass starts the task after calling super and completes it through
 * {@link ViewBinder}, which hands the intent to {@link #finishIntentTask}.
 */
public abstract class IntentTaskHandler extends Service {

    /**
     * Start id of the newest command; stopping with it means no later start was left out.
     */
    private int lastStartId;

    /**
     * Tasks started but not finished; the service stops only when this count returns to zero.
     */
    private int runningTasks;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this) {
            lastStartId = startId;
            runningTasks++;
        }
        // Redelivered if the process dies before the task finishes.
        return START_REDELIVER_INTENT;
    }

    public void finishIntentTask(Intent intent) {
        synchronized (this) {
            runningTasks--;
            if (runningTasks == 0) {
                // After starts 1 and 2 both finish, the service stops with id 2.
                stopSelfResult(lastStartId);
            }
        }
    }
}
