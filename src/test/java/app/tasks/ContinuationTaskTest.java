/*
 * Checks ContinuationTask. When the first task completes, the continuation runs on the given
 * executor. The outcome of the task it returns, or what it throws, then reaches the source task's
 * listeners, which record it in seen: a result, an exception message, or "canceled".
 */
package app.tasks;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.junit.Test;

public class ContinuationTaskTest {
    private final List<Object> seen = new ArrayList<>();

    /**
     * Returns a task that has already succeeded with the given result.
     */
    private static ResultTask<Object> done(Object result) {
        ResultTask<Object> task = new ResultTask<>();
        task.setResult(result);
        return task;
    }

    /**
     * Hooks recorders for all three outcomes to source, then completes the first task with "a", so
     * the continuation receives "a".
     */
    private void through(Executor executor, ResultContinuation<Object, Object> continuation) {
        ResultTask<Object> source = new ResultTask<>();
        source.addOnSuccessListener(seen::add);
        source.addOnFailureListener(e -> seen.add(e.getMessage()));
        source.addOnCanceledListener(() -> seen.add("canceled"));
        new ContinuationTask<Object, Object>(executor, continuation, source).onComplete(done("a"));
    }

    @Test
    public void feedsResultThroughContinuationOnExecutor() {
        List<Runnable> queued = new ArrayList<>();
        // The queue executor defers the work: nothing is seen until the queued runnable runs, and
        // then "a" + "b" gives "ab".
        through(queued::add, r -> done(r + "b"));
        assertEquals(List.of(), seen);
        queued.get(0).run();
        assertEquals(List.of("ab"), seen);
    }

    @Test
    public void followUpOutcomesAndThrowsReachSource() {
        ResultTask<Object> later = new ResultTask<>();
        // Runs inline. later ends only after its result is set, so 1 arrives then, keeping seen in
        // call order: 1, "boom", "canceled", "bad".
        through(Runnable::run, r -> later);
        later.setResult(1);
        ResultTask<Object> failed = new ResultTask<>();
        failed.setException(new Exception("boom"));
        through(Runnable::run, r -> failed);
        ResultTask<Object> canceled = new ResultTask<>();
        canceled.cancel();
        through(Runnable::run, r -> canceled);
        // A thrown checked JSONException reaches the failure listener with its message.
        through(Runnable::run, r -> { throw new JSONException("bad"); });
        assertEquals(List.of(1, "boom", "canceled", "bad"), seen);
    }
}
