/*
 * Single-method function type that maps one untyped input object to one output.
 */
package app.eventstore;

public interface EventStoreTransaction {
  Object apply(Object input);
}
