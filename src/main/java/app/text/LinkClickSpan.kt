/*
 * Makes a text range clickable and passes its stored url to the callback on each click.
 */
package app.text

import android.text.style.ClickableSpan
import android.view.View

class LinkClickSpan(
  private val url: String,
  private val callback: (String) -> Unit,
) : ClickableSpan() {
  override fun onClick(widget: View) {
    callback.invoke(url)
  }
}
