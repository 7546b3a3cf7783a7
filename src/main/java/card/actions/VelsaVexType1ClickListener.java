package card.actions;

import android.view.View;

import com.valbeto.libraries.velsavex.model.cardtype.VelsaVexType1;
import com.valbeto.libraries.velsavex.viewholder.ActionProp;

import com.valbeto.libraries.velsavex.model.cardaction.GenericCardAction;

/**
 * Click handler for a type-1 card. It works like the fallback listener, but reads its fields from
 * the VelsaVexType1 model and sends through a VelsaVexViewHolderSecond.
 */
public final class VelsaVexType1ClickListener implements View.OnClickListener {
    // 0 sends only the title; any other value also sends the CTA.
    public final int mode;
    public final VelsaVexViewHolderSecond dispatcher;
    public final GenericCardAction card;
    public final VelsaVexType1 cardType;

    /**
     * The mode is fixed for the listener's lifetime. 0 sends the title alone; every other value
     * also sends the CTA.
     */
    public VelsaVexType1ClickListener(VelsaVexViewHolderSecond dispatcher, GenericCardAction card, VelsaVexType1 cardType, int mode) {
        this.mode = mode;
        this.dispatcher = dispatcher;
        this.card = card;
        this.cardType = cardType;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // A null CTA tells the receiver that only the title was the click target.
                dispatcher.sendMessage(new CardClicked(card, new ActionProp(cardType.getTitle(), null)));
                return;
            default:
                // This branch covers every mode except 0, so an unexpected value still sends the
                // CTA rather than being ignored.
                dispatcher.sendMessage(new CardClicked(card, new ActionProp(cardType.getTitle(), cardType.getCta())));
                return;
        }
    }
}
