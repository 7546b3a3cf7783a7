/*
 * Adapter message sent when share is clicked, carrying the isWhatsAppShare flag; equality, hash
 * and text form depend only on that flag.
 */
package mediapreview;

import app.adapter.AdapterMessage;

import text.StringUtils;

public final class ShareClicked implements AdapterMessage {
    public final boolean isWhatsAppShare;

    public ShareClicked(boolean z) {
        this.isWhatsAppShare = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ShareClicked) && this.isWhatsAppShare == ((ShareClicked) obj).isWhatsAppShare;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Same values as Boolean.hashCode for true and false, so equal messages hash alike.
        return this.isWhatsAppShare ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndClose(new StringBuilder("ShareClicked(isWhatsAppShare="), this.isWhatsAppShare, ")");
    }
}
