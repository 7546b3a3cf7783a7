/*
 * Closeable type that adds no methods of its own.
 */
package app.eventstore;

import java.io.Closeable;

public interface EventStoreCursor extends Closeable {}
