/*
 * Drives IntentTaskHandler under Robolectric to check how it counts running tasks and when it
 * stops itself, both through direct calls and through ViewBinder completing a task.
 */
package app.analytics.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.IBinder;

import com.google.android.gms.tasks.Tasks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewBinderTest {
    /**
     * A bare subclass is needed because IntentTaskHandler is abstract and Service requires onBind.
     */
    public static class Handler extends IntentTaskHandler {
        @Override
        public IBinder onBind(Intent intent) {
            return null;
        }
    }

    @Test
    public void completedTaskFinishesIntentAndStopsService() {
        Intent intent = new Intent("app.SYNC");
        // startCommand(0, 3) passes flags 0 and start id 3, so one task is counted and 3 is the id
        // stopSelfResult should receive.
        Handler service = Robolectric.buildService(Handler.class, intent).create().startCommand(0, 3).get();
        new ViewBinder(service, intent).onComplete(Tasks.forResult(null));
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals(3, shadowOf(service).getStopSelfResultId());
    }

    @Test
    public void serviceRunsUntilLastTaskFinishes() {
        Handler service = Robolectric.buildService(Handler.class).create()
                .startCommand(0, 1).startCommand(0, 2).get();
        // With two commands counted, the first finish leaves one task running, so the service must
        // not stop yet.
        service.finishIntentTask(null);
        assertFalse(shadowOf(service).isStoppedBySelf());
        service.finishIntentTask(null);
        // Stopping uses the last start id seen, 2, not an id tied to whichever task finished last.
        assertEquals(2, shadowOf(service).getStopSelfResultId());
    }
}
