/*
 * Checks that SuccessForwarder passes only a canceled task to its listener, and only by way of its
 * executor.
 */
package app.tasks;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class SuccessForwarderTest {
    @Test
    public void onlyCancellationReachesListenerThroughExecutor() {
        List<Runnable> queued = new ArrayList<>();
        int[] calls = {0};
        SuccessForwarder forwarder = new SuccessForwarder(queued::add, () -> calls[0]++);
        ResultTask<Object> canceled = new ResultTask<>();
        canceled.cancel();
        forwarder.onComplete(canceled);
        // The listener stays uncalled until the queued runnable runs.
        assertEquals(0, calls[0]);
        queued.get(0).run();
        assertEquals(1, calls[0]);

        ResultTask<Object> succeeded = new ResultTask<>();
        succeeded.setResult("x");
        // A succeeded task queues nothing, and neither does a null listener given a canceled task,
        // so only the first runnable stays queued.
        forwarder.onComplete(succeeded);
        new SuccessForwarder(queued::add, null).onComplete(canceled);
        assertEquals(1, queued.size());
    }
}
