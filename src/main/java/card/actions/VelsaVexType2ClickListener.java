/*
 * Click handler for a type-2 card: each click sends one CardClicked message through a
 * VelsaVexViewHolderFactory. The message pairs the card with an ActionProp built from the card
 * type's title and, depending on mode, no CTA, the first CTA or the second.
 */
package card.actions;

import android.view.View;

import com.valbeto.libraries.velsavex.model.cardtype.VelsaVexType2;
import com.valbeto.libraries.velsavex.viewholder.ActionProp;

import com.valbeto.libraries.velsavex.model.cardaction.GenericCardAction;

public final class VelsaVexType2ClickListener implements View.OnClickListener {

    // 0 sends only the title, 1 also sends the CTA, any other value the secondary CTA.
    public final int mode;
    public final VelsaVexViewHolderFactory dispatcher;
    public final GenericCardAction card;
    public final VelsaVexType2 cardType;

    /**
     * The cardViewHolder parameter is stored as dispatcher, and title and CTAs are read from
     * cardType on each click, not at construction.
     */
    public VelsaVexType2ClickListener(VelsaVexViewHolderFactory cardViewHolder, GenericCardAction card, VelsaVexType2 cardType, int mode) {
        this.mode = mode;
        dispatcher = cardViewHolder;
        this.card = card;
        this.cardType = cardType;
    }

    @Override
    public void onClick(View obj) {
        switch (mode) {
            case 0:
                dispatcher.sendMessage(new CardClicked(card, new ActionProp(cardType.getTitle(), null)));
                return;
            case 1:
                dispatcher.sendMessage(new CardClicked(card, new ActionProp(cardType.getTitle(), cardType.getCta1())));
                return;
            // Mode 2, or any value other than 0 and 1 such as -1 or 5, lands here and sends
            // getCta2().
            default:
                dispatcher.sendMessage(new CardClicked(card, new ActionProp(cardType.getTitle(), cardType.getCta2())));
                return;
        }
    }
}
