/*
 * Holds one replaceable map of ad parameters for the session; it starts empty until a caller
 * assigns a map.
 */
package ads

/** The ad custom parameters of the app session (key to value), sent with ad requests. */
class AdParamsHolder {
    @JvmField
    var params: Map<String, String> = HashMap()
}
