/*
 * An adapter message that carries one flag. Equality and hash use only that flag, so any two
 * instances with the same flag are equal.
 */
package app.clicks;

import app.adapter.AdapterMessage;

import text.StringUtils;

public final class ItemClicked implements AdapterMessage {
    public final boolean scrollToLiveUpdate;

    public ItemClicked(boolean scrollToLiveUpdate) {
        this.scrollToLiveUpdate = scrollToLiveUpdate;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof ItemClicked) && this.scrollToLiveUpdate == ((ItemClicked) obj).scrollToLiveUpdate;
        }
        return true;
    }

    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
        return this.scrollToLiveUpdate ? 1231 : 1237;
    }

    public String toString() {
        return StringUtils.appendAndBuild(new StringBuilder("ItemClicked(scrollToLiveUpdate="), this.scrollToLiveUpdate, ")");
    }
}
