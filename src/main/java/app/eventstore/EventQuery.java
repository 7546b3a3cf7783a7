package app.eventstore;

/**
 * Limits of the event store.
 *
 * @param maxStorageSizeInBytes maximum storage size in bytes, 10 MB by default.
 * @param loadBatchSize number of persisted events loaded per batch, 200 by default.
 * @param criticalSectionEnterTimeoutMs timeout for entering the critical section, 10000 ms by
 *     default.
 * @param eventCleanUpAge age in ms after which an event is cleaned up, a week by default.
 * @param maxBlobByteSizePerRow max bytes per blob, 80 * 1024 by default.
 */
public final class EventQuery {
   
  /**
   * Values follow constructor order: 10485760 = 10 * 1024 * 1024 bytes, 604800000 = 7 * 24 * 3600
   * * 1000 ms, batch size 200, timeout 10000 ms, and 81920 = 80 * 1024 bytes.
   */
  public static final EventQuery DEFAULT = new EventQuery(10485760, 604800000, 200, 10000, 81920);
  
  public final long maxStorageSizeInBytes;
  
  public final int loadBatchSize;
  
  public final int criticalSectionEnterTimeoutMs;
  
  public final long eventCleanUpAge;
  
  public final int maxBlobByteSizePerRow;

  /**
   * eventCleanUpAge is the second parameter even though it is declared fourth, so check argument
   * positions at every call.
   */
  public EventQuery(
      long maxStorageSizeInBytes,
      long eventCleanUpAge,
      int loadBatchSize,
      int criticalSectionEnterTimeoutMs,
      int maxBlobByteSizePerRow) {
    this.maxStorageSizeInBytes = maxStorageSizeInBytes;
    this.loadBatchSize = loadBatchSize;
    this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeoutMs;
    this.eventCleanUpAge = eventCleanUpAge;
    this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
  }

  public boolean equals(Object object) {
    if (object == this) {
      return true;
    } else {
      if (object instanceof EventQuery) {
        EventQuery other = (EventQuery) object;
        if (this.maxStorageSizeInBytes == other.maxStorageSizeInBytes
            && this.loadBatchSize == other.loadBatchSize
            && this.criticalSectionEnterTimeoutMs == other.criticalSectionEnterTimeoutMs
            && this.eventCleanUpAge == other.eventCleanUpAge
            && this.maxBlobByteSizePerRow == other.maxBlobByteSizePerRow) {
          return true;
        }
      }

      return false;
    }
  }

  public int hashCode() {
    // Folds the long into an int by XOR-ing its upper and lower 32 bits.
    int hash = (int) (this.maxStorageSizeInBytes ^ this.maxStorageSizeInBytes >>> 32);
    // Any field added to equals must also be mixed in here, or equal objects could hash
    // differently.
    int multiplier = 1000003;
    hash = (hash ^ multiplier) * multiplier;
    hash ^= this.loadBatchSize;
    hash = (hash * multiplier ^ this.criticalSectionEnterTimeoutMs) * multiplier;
    hash ^= (int) (this.eventCleanUpAge ^ this.eventCleanUpAge >>> 32);
    hash = hash * multiplier ^ this.maxBlobByteSizePerRow;
    return hash;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("EventStoreConfig{maxStorageSizeInBytes=").append(this.maxStorageSizeInBytes);
    sb.append(", loadBatchSize=").append(this.loadBatchSize);
    sb.append(", criticalSectionEnterTimeoutMs=").append(this.criticalSectionEnterTimeoutMs);
    sb.append(", eventCleanUpAge=").append(this.eventCleanUpAge);
    sb.append(", maxBlobByteSizePerRow=");
    return sb.append(this.maxBlobByteSizePerRow).append("}").toString();
  }
}
