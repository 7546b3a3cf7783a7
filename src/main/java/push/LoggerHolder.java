/*
 * Holds one shared LogConfig, created once when the class initializes.
 */
package push;

import logging.LogConfig;

public abstract class LoggerHolder {
    public static final LogConfig logger = new LogConfig(18);
}
