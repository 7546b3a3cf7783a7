/*
 * Three parser feature flags; the static check in JsonParser caps this enum at 31 constants.
 */
package app.json;

public enum ParserFeature {
  DUPLICATE_PROPERTIES,
  SCALARS_AS_OBJECTS,
  UNTYPED_SCALARS;

  ParserFeature() {
    ordinal();
  }

}
