/*
 * Holds a mutable value next to a CountDownLatch, both public.
 */
package sdkinternal;

import java.util.concurrent.CountDownLatch;

public final class AsyncResult {

    public Object value;

    public CountDownLatch latch;
}
