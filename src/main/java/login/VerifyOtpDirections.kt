/*
 * Describes navigation to the one-time code screen. It carries the country code, the number, the
 * login source and whether the profile may be edited. It also carries two fixed values:
 * showBottomBar is always false and source is always "Login Screen".
 */
package login

import android.os.Bundle
import androidx.navigation.NavDirections

class VerifyOtpDirections(
  val countryCode: String,
  val mobile: String,
  val loginSource: String,
  val allowEditProfile: Boolean,
) : NavDirections {
  override val actionId: Int
    get() = 2131361897

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The fixed values are written on every call but are not fields, so they play no part in
      // equals.
      result.putBoolean("showBottomBar", false)
      result.putString("source", "Login Screen")
      result.putString("countryCode", this.countryCode)
      result.putString("mobile", this.mobile)
      result.putString("loginSource", this.loginSource)
      result.putBoolean("allowEditProfile", this.allowEditProfile)
      return result
    }

  /**
   * Equal when all four fields match. The fixed values are the same for every instance.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as VerifyOtpDirections

    if (this.countryCode != other.countryCode) return false
    if (this.mobile != other.mobile) return false
    if (this.loginSource != other.loginSource) return false
    if (this.allowEditProfile != other.allowEditProfile) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds the same constants and fields with 31 as multiplier. Instances that are equal get
    // equal hashes.
    var result = "Login Screen".hashCode()
    result = 31 * result + countryCode.hashCode()
    result = 31 * result + mobile.hashCode()
    result = 31 * result + loginSource.hashCode()
    result = 31 * result + false.hashCode()
    result = 31 * result + allowEditProfile.hashCode()
    return result
  }

  override fun toString(): String {
    return "ActionVerifyOtp(source=Login Screen, countryCode=${countryCode}, mobile=${mobile}, loginSource=${loginSource}, showBottomBar=${false}, allowEditProfile=${allowEditProfile})"
  }
}
