package ui.bottomsheet;

import logging.Logger2;
import logging.LoggerHolder;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A tiny atomic gate that lets a bottom sheet be shown only once
 * per application session.
 *
 * <p>Thread-safe: uses {@link AtomicBoolean#compareAndSet} so that only one
 * caller succeeds on the first invocation, regardless of thread.
 */
public abstract class BottomSheetGate {

    public static final AtomicBoolean sShownForAppSession = new AtomicBoolean(false);

    /**
     * Returns true for exactly one caller per process; every later call returns false.
     */
    public static boolean tryShow(String source) {
        Logger2 logger = LoggerHolder.logger;
        // Logging happens only when at least one tree is planted.
        if (LoggerHolder.trees.length > 0) {
            logger.log(2, null,
                    "BottomSheetProps source:" + source + " isBottomSheetShownForAppSession " + sShownForAppSession.get());
        }
        return sShownForAppSession.compareAndSet(false, true);
    }
}
