/*
 * Callback message asking to open the offer screen, carrying whether the mast head is shown. Two
 * messages are equal exactly when that flag matches, and the hash and text form follow the flag
 * too.
 */
package subscription2;

import text.StringUtils;

public final class NavigateToOfferScreen extends AdapterMessageCallback {
    public final boolean showMastHead;

    public NavigateToOfferScreen(boolean z) {
        this.showMastHead = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateToOfferScreen)) {
            return false;
        }
        if (this.showMastHead == ((NavigateToOfferScreen) obj).showMastHead) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Matches Boolean.hashCode for true and false, so messages equal by flag hash alike.
        return this.showMastHead ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return StringUtils.appendAndClose(new StringBuilder("NavigateToOfferScreen(showMastHead="), this.showMastHead, ")");
    }
}
