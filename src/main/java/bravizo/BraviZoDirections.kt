/*
 * Navigation directions for the action_detail_to_crop action, carrying seven values that arguments
 * packs into a Bundle. equals, hashCode and toString are hand-written over the same seven
 * properties. Two instances with equal values therefore compare equal and hash alike, as a data
 * class would.
 */
package bravizo

import com.valbeto.R
import android.os.Bundle
import androidx.navigation.NavDirections

@Suppress("CanBeParameter", "MemberVisibilityCanBePrivate")
class BraviZoDirections(
  val name: String,
  val date: String,
  val imgageUrl: String,
  val shareUrl: String?,
  val pageTitle: String,
  val ecode: Int,
  val type: Int,
) : NavDirections {
  public override val actionId: Int = R.id.action_detail_to_crop

  /**
   * A fresh Bundle is built on every read, so changes made to one returned Bundle never reach
   * later reads.
   */
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("name", this.name)
      result.putString("date", this.date)
      // Bundle keys are snake_case and differ from the property names, so imgageUrl is stored
      // under "imgage_url". The receiving screen must read these exact keys.
      result.putString("imgage_url", this.imgageUrl)
      // shareUrl may be null and is then put into the Bundle as a null string.
      result.putString("share_url", this.shareUrl)
      result.putString("page_title", this.pageTitle)
      result.putInt("type", this.type)
      result.putInt("ecode", this.ecode)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is BraviZoDirections) return false
    if (this.name != other.name) return false
    if (this.date != other.date) return false
    if (this.imgageUrl != other.imgageUrl) return false
    if (this.shareUrl != other.shareUrl) return false
    if (this.pageTitle != other.pageTitle) return false
    if (this.ecode != other.ecode) return false
    if (this.type != other.type) return false
    return true
  }

  /**
   * Fields combine in the same order equals checks them, each step multiplying by 31. A null
   * shareUrl adds 0.
   */
  public override fun hashCode(): Int {
    var result = name.hashCode()
    result = 31 * result + date.hashCode()
    result = 31 * result + imgageUrl.hashCode()
    result = 31 * result + (shareUrl?.hashCode() ?: 0)
    result = 31 * result + pageTitle.hashCode()
    result = 31 * result + ecode
    result = 31 * result + type
    return result
  }

  /**
   * The text starts with "BraviZo", not the full class name.
   */
  public override fun toString(): String = """BraviZo(name=$name, date=$date, imgageUrl=$imgageUrl, shareUrl=$shareUrl, pageTitle=$pageTitle, ecode=$ecode, type=$type)"""
}
