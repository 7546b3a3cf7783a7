/*
 * Callback interface that receives the HyperlinkMarkup of a clicked link.
 */
package app.feed.components;

import com.valbeto.libraries.markupprocessor.markup.models.HyperlinkMarkup;

public interface LinkClickListener {
  void onLinkClicked(HyperlinkMarkup hyperlinkMarkup);
}
