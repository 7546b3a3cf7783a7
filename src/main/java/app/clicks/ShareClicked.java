/*
 * An adapter message that carries one flag. Equality and hash use only that flag, so
 * ShareClicked(true) equals any other ShareClicked(true).
 */
package app.clicks;

import app.adapter.AdapterMessage;

import text.StringUtils;

public final class ShareClicked implements AdapterMessage {
    public final boolean isWhatsAppShare;

    public ShareClicked(boolean isWhatsAppShare) {
        this.isWhatsAppShare = isWhatsAppShare;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ShareClicked) && this.isWhatsAppShare == ((ShareClicked) obj).isWhatsAppShare;
        }
        return true;
    }

    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return this.isWhatsAppShare ? 1231 : 1237;
    }

    public String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("ShareClicked(isWhatsAppShare="), this.isWhatsAppShare, ")");
    }
}
