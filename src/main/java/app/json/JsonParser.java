/*
 * Abstract base for a closeable JSON parser; subclasses supply two locations, a string and a
 * codec. Loading the class first checks the size of ParserFeature and throws
 * IllegalArgumentException if that enum has more than 31 constants.
 */
package app.json;

import java.io.Closeable;

public abstract class JsonParser implements Closeable {

  public int a;

  // A feature set can hold at most 31 entries.
  static {
    ParserFeature[] features = ParserFeature.values();
    // With the three current constants this check passes; adding a 32nd would make class loading
    // fail.
    if (features.length > 31) {
      // The message names the enum class and reports the actual count.
      String message = String.format("Can not use type `%s` with JacksonFeatureSet: too many entries (%d > 31)",
          features[0].getClass().getName(), Integer.valueOf(features.length));
      throw new IllegalArgumentException(message);
    }
    for (ParserFeature feature : features) {
      feature.getClass();
    }
  }

  public abstract JsonLocation b();

  public abstract String d();

  public abstract JsonLocation i();

  public abstract JsonCodec l();
}
