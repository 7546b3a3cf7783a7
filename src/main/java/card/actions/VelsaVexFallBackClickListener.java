package card.actions;

import android.view.View;

import com.valbeto.libraries.velsavex.model.VelsaVexFallBackLayout;
import com.valbeto.libraries.velsavex.viewholder.ActionProp;

import com.valbeto.libraries.velsavex.model.cardaction.GenericCardAction;

/**
 * Click handler for a fallback-layout card. Each click sends one VelsaVexClickedMessage through
 * the dispatcher, built from the card and the layout. No other state is changed.
 */
public final class VelsaVexFallBackClickListener implements View.OnClickListener {

    // 0 sends only the title; any other value also sends the CTA.
    public final int mode;
    public final VelsaVexViewHolderFirst dispatcher;
    public final GenericCardAction card;
    public final VelsaVexFallBackLayout layout;

    /**
     * The mode is fixed here. It chooses which layout fields go into the message for every later
     * click.
     */
    public VelsaVexFallBackClickListener(VelsaVexViewHolderFirst dispatcher, GenericCardAction card, VelsaVexFallBackLayout layout, int mode) {
        this.mode = mode;
        this.dispatcher = dispatcher;
        this.card = card;
        this.layout = layout;
    }

    @Override
    public void onClick(View view) {
        switch (mode) {
            case 0:
                // The CTA is passed as null, so the receiver gets the title with no call to
                // action.
                dispatcher.sendMessage(new CardClicked(card, new ActionProp(layout.getTitle(), null)));
                return;
            default:
                // Any mode other than 0, including negative ones, takes this path and sends the
                // layout's CTA.
                dispatcher.sendMessage(new CardClicked(card, new ActionProp(layout.getTitle(), layout.getCta())));
                return;
        }
    }
}
