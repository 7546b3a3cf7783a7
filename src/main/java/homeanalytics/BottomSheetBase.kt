/*
 * Any type can be reported once it exposes a name string.
 */
package homeanalytics

/** A bottom sheet the user made a choice on; [name] is what the home telemetry reports. */
interface BottomSheetBase {
    val name: String
}
