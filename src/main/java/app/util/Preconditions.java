/*
 * Static helpers that forward null checks to Dagger's Preconditions and resolve theme colours.
 * Several names are aliases of one another, so all behaviour lives in the Dagger checks and in
 * getColorFromAttr.
 */
package app.util;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

/**
 * Null checks of the dependency graph (as dagger.internal.Preconditions, which they call) and the
 * colour of a theme attribute. requireNonNull and requireProvided check a value that a component
 * supplies.
 */
public final class Preconditions {

    private Preconditions() {
    }

    public static <T> T checkNotNull(T reference) {
        // Returns the reference unchanged when it is non-null; Dagger throws NullPointerException
        // otherwise.
        return dagger.internal.Preconditions.checkNotNull(reference);
    }

    public static <T> T checkNotNull(T reference, String errorMessage) {
        return dagger.internal.Preconditions.checkNotNull(reference, errorMessage);
    }

    public static <T> T checkNotNullFromProvides(T reference) {
        return dagger.internal.Preconditions.checkNotNullFromProvides(reference);
    }

    public static <T> T checkNotNullFromComponent(T reference) {
        return dagger.internal.Preconditions.checkNotNullFromComponent(reference);
    }

    public static <T> void checkBuilderRequirement(T requirement, Class<T> clazz) {
        // Throws when requirement is null, naming clazz in the message; returns nothing.
        dagger.internal.Preconditions.checkBuilderRequirement(requirement, clazz);
    }

    public static <T> T requireNonNull(T reference) {
        // requireNonNull, checkProvided and requireProvided all use the component check, so their
        // failures read the same.
        return dagger.internal.Preconditions.checkNotNullFromComponent(reference);
    }

    public static <T> T checkProvided(T reference) {
        return dagger.internal.Preconditions.checkNotNullFromComponent(reference);
    }

    public static <T> T requireProvided(T reference) {
        return dagger.internal.Preconditions.checkNotNullFromComponent(reference);
    }

    // The colour that the theme attribute attr names: a colour resource it points to, else its
    // value.
    public static int getColorFromAttr(int attr, Context context) {
        TypedValue typedValue = new TypedValue();
        // resolveRefs true follows references, so an attribute that points to another attribute
        // ends at the final value.
        context.getTheme().resolveAttribute(attr, typedValue, true);
        // A nonzero resourceId means the attribute pointed to a colour resource, which
        // ContextCompat fetches. Otherwise data holds the literal colour, such as one written
        // directly in the theme.
        return typedValue.resourceId != 0 ? ContextCompat.getColor(context, typedValue.resourceId) : typedValue.data;
    }

    public static int getColor(int attr, Context context) {
        return getColorFromAttr(attr, context);
    }

    public static int resolveColor(int attr, Context context) {
        return getColorFromAttr(attr, context);
    }

    public static int resolveThemeColor(int attr, Context context) {
        return getColorFromAttr(attr, context);
    }
}
