/*
 * On/off options packed into an int bitmask, each constant owning the bit at its ordinal.
 * isEnabled tests that bit in a flags value the caller supplies. Each option also records whether
 * it is on by default and whether it concerns bean handling.
 */
package config.features;

public enum OptionFeature {
    USE_BIG_DECIMAL_FOR_FLOATS(false, false),
    READ_JSON_ARRAYS_AS_JAVA_ARRAYS(false, false),
    READ_ONLY(false, false),
    PRESERVE_FIELD_ORDERING(true, false),
    USE_DEFERRED_MAPS(true, false),
    FAIL_ON_DUPLICATE_MAP_KEYS(true, false),
    FAIL_ON_UNKNOWN_BEAN_PROPERTY(false, false),
    WRITE_NULL_PROPERTIES(false, false),
    WRITE_ENUMS_USING_INDEX(false, false),
    WRITE_DATES_AS_TIMESTAMP(false, false),
    PRETTY_PRINT_OUTPUT(false, false),
    FLUSH_AFTER_WRITE_VALUE(true, false),
    FAIL_ON_UNKNOWN_TYPE_WRITE(false, false),
    HANDLE_JAVA_BEANS(true, true),
    WRITE_READONLY_BEAN_PROPERTIES(true, true),
    FORCE_REFLECTION_ACCESS(true, true),
    USE_IS_GETTERS(true, true),
    USE_FIELDS(true, true),
    INCLUDE_STATIC_FIELDS(false, true),
    ACCEPT_CASE_INSENSITIVE_PROPERTIES(false, true),
    ACCEPT_CASE_INSENSITIVE_ENUMS(false, true);

    public final boolean affectsBeans;
    public final boolean enabledByDefault;
    // Bit of this feature in a flags value.
    public final int mask = 1 << ordinal();

    /**
     * The first argument is the default state and the second the bean flag, so
     * PRESERVE_FIELD_ORDERING(true, false) is on by default and not bean-related.
     */
    OptionFeature(boolean enabledByDefault, boolean affectsBeans) {
        this.enabledByDefault = enabledByDefault;
        this.affectsBeans = affectsBeans;
    }
    public final boolean isEnabled(int flags) {
        // For flags 5 (binary 101), READ_ONLY with mask 4 is enabled, while
        // READ_JSON_ARRAYS_AS_JAVA_ARRAYS with mask 2 is not.
        return (flags & this.mask) != 0;
    }
}
