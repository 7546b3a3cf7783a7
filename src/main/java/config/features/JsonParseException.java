/*
 * Parse error that keeps the parser's location, when there is one, and reports its message without
 * localization.
 */
package config.features;

public final class JsonParseException extends md.g_2 {
    public static JsonParseException from(nd.a_2 parser, String str) {
        // A null parser leaves the location null instead of failing.
        return new JsonParseException(str, parser == null ? null : parser.i(), null);
    }

    @Override
    public final String getLocalizedMessage() {
        return super.getMessage();
    }

    @Override
    public final String toString() {
        // Uses the class name and the raw message, for example
        // "config.features.JsonParseException: bad token".
        return JsonParseException.class.getName() + ": " + super.getMessage();
    }

    public JsonParseException(String str, md.c location, NumberFormatException numberFormatException) {
        super(str, location, numberFormatException);
    }
}
