/*
 * Immutable pair of a name string and a value string, both fixed when it is constructed.
 */
package app.eventstore;

public final class EventMetadataEntry {
  
  public final String name;
  
  public final String value;

  public EventMetadataEntry(String name, String value) {
    this.name = name;
    this.value = value;
  }
}
