/*
 * Holds the referring parameters, error and first-callback flag from one deep-link lookup.
 */
package app.deeplink3

import io.branch.referral.BranchError
import org.json.JSONObject

data class ReferringParamsResult(
  val referringParams: JSONObject?,
  val error: BranchError?,
  val isBranchFirstCallback: Boolean,
) {
  /**
   * The first label prints as referringParam, not the property name.
   */
  override fun toString(): String {
    return "ReferringParamsResult(referringParam=$referringParams, error=$error, isBranchFirstCallback=$isBranchFirstCallback)"
  }
}
