/*
 * Controls a queue of replay event tasks: a size limit, a delay, lookups by event position,
 * waiting on a Future, and flushing.
 */
package app.replay;

import app.screenshot.ReplayEvent;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public interface TaskQueue {
    void setLimit(int limit);

    void setDelay(long delayMillis);

    int indexOfTask(ReplayEvent task);

    int lastIndexOfTask(ReplayEvent task);

    void await(Future future) throws InterruptedException, ExecutionException;

    void flush();
}
