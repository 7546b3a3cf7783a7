package app.deeplink3

import org.json.JSONObject

data class ReferringParamsResult(
  val referringParams: JSONObject?,
  val error: Ef.c?,
  val isBranchFirstCallback: Boolean,
) {
  /**
   * Prints the referringParams property as "referringParam".
   */
  override fun toString(): String {
    return "ReferringParamsResult(referringParam=$referringParams, error=$error, isBranchFirstCallback=$isBranchFirstCallback)"
  }
}
