/*
 * Exception carrying a message, an optional location and a cause; the parser constructor takes the
 * location from p.b(), or uses null when p is null.
 */
package app.json;

public class JsonStreamException extends BaseJsonException {

  public JsonStreamException(JsonParser p, String msg) {
    super(msg, (p == null) ? null : p.b(), null);
  }

  public JsonStreamException(String msg, JsonLocation location, NumberFormatException cause) {
    super(msg, location, cause);
  }
}
