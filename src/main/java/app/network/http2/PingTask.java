/*
 * Watches a connection's timeout. When the timeout fires, the connection is always shut down with
 * CANCEL, and if no ping is awaiting its pong, one ping task is scheduled. checkTimeout turns an
 * expired timer into a thrown SocketTimeoutException.
 */
package app.network.http2;

import androidx.concurrent.futures.StringBuilderExt;

import java.net.SocketTimeoutException;

import app.holders.FragmentLazyProvider;

import tasks.TaskScheduler;

import timeouts.TimeoutWatcher;

public final class PingTask extends TimeoutWatcher {
    public final StreamHandle connection;

    public PingTask(StreamHandle connection) {
        this.connection = connection;
    }

    @Override
    public final void timedOut() {
        this.connection.shutdown(ErrorCode.CANCEL);
        ConnectionState connectionState = this.connection.state;
        synchronized (connectionState) {
            long pongs = connectionState.pongsReceived;
            long pings = connectionState.pingsSent;
            // Pongs caught up with pings means nothing is outstanding. With 3 and 3, pingsSent
            // becomes 4 and the next ping falls due 1000000000 ns (one second) later. With 3 pongs
            // and 4 pings, the method returns and nothing is scheduled.
            if (pongs >= pings) {
                connectionState.pingsSent = pings + 1;
                connectionState.nextPingNanos = System.nanoTime() + 1000000000;
            } else {
                return;
            }
        }
        // Scheduling runs after the lock on the state is released, and the task is named after the
        // connection.
        TaskScheduler.schedule(connectionState.taskQueue, StringBuilderExt.buildString(new StringBuilder(), connectionState.connectionName, " ping"), new FragmentLazyProvider(connectionState, 17));
    }

    public final void checkTimeout() {
        try {
            if (hasTimedOut()) {
                throw new SocketTimeoutException("timeout");
            }
        } catch (Throwable thrown) {
            // The SocketTimeoutException thrown above is caught as well and leaves unchanged, like
            // any other throwable.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is; the RuntimeException
        // return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
