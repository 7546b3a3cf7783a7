/*
 * Static helpers for building strings. One wraps a start text in a StringBuilder, one appends two
 * parts and returns the whole text, and one joins two numbers between two labels.
 */
package androidx.concurrent.futures;

/**
 * Builders of message and SQL texts the code calls.
 */
public final class StringBuilderExt {

    private StringBuilderExt() {
    }

    public static StringBuilder newStringBuilder(String start) {
        return new StringBuilder(start);
    }

    // Appends first and second to builder and returns the whole text.
    public static String buildString(StringBuilder builder, String first, String second) {
        // The caller's builder is changed in place, so it keeps both appended parts after the
        // call.
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    // first + a + second + b, e.g. "PROTOCOL_ERROR padding 5 > remaining length 3".
    public static String buildMessage(int a, int b, String first, String second) {
        return first + a + second + b;
    }
}
