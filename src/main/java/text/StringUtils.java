/*
 * Every builder-taking method funnels into appendAndClose, which changes the builder it is given
 * and returns its text. The two-int builders return the builder itself so the caller can keep
 * appending. The prefix forms rely on Java string concatenation, so a null value becomes "null".
 */
package text;

/**
 * String building helpers the code calls for its toString and log texts, and blank checks.
 */
public final class StringUtils {

    private StringUtils() {
    }

    // Appends value and then suffix to builder and returns the whole text, e.g.
    // ("State(flag=", true, ")") gives "State(flag=true)".
    public static String appendAndClose(StringBuilder builder, Object value, String suffix) {
        // The caller's builder is changed in place, so a second call on it appends again; a null
        // value appends "null".
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        // appendAndBuild, append, buildString and concat(StringBuilder, ...) all behave the same
        // as appendAndClose.
        return appendAndClose(builder, value, suffix);
    }

    public static String append(StringBuilder builder, Object value, String suffix) {
        return appendAndClose(builder, value, suffix);
    }

    public static String buildString(StringBuilder builder, Object value, String suffix) {
        return appendAndClose(builder, value, suffix);
    }

    public static String concat(StringBuilder builder, Object value, String suffix) {
        return appendAndClose(builder, value, suffix);
    }

    // prefix followed by value.
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    // prefix followed by value; the value comes first in the arguments.
    public static String concat(int value, String prefix) {
        // For example, (5, "count=") gives "count=5".
        return prefix + value;
    }

    public static String withPrefix(int value, String prefix) {
        return prefix + value;
    }

    // A builder holding first + a + second + b + third, for the caller to go on appending.
    public static StringBuilder buildMessage(int a, int b, String first, String second, String third) {
        // For example, (3, 5, "a=", ", b=", ")") gives "a=3, b=5)".
        StringBuilder builder = new StringBuilder(first);
        builder.append(a);
        builder.append(second);
        builder.append(b);
        builder.append(third);
        return builder;
    }

    public static StringBuilder buildWithTwoInts(int a, int b, String first, String second, String third) {
        return buildMessage(a, b, first, second, third);
    }

    // True when text is empty or holds only whitespace.
    public static boolean isBlank(CharSequence text) {
        // Uses the Kotlin standard library, which counts any Unicode whitespace as blank.
        return kotlin.text.StringsKt.isBlank(text);
    }
}
