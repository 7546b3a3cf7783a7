/*
 * Empty marker interface with no methods, used only to tag the types that implement it.
 */
package app.eventstore;

public interface EventStoreMarker {}
