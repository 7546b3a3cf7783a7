/*
 * Immutable value holding one flag; two states are equal exactly when their showVideoBadge values
 * match.
 */
package app.home;

import text.StringUtils;

public final class TabBadgeState {
   public final boolean showVideoBadge;

   public TabBadgeState(boolean showVideoBadge) {
      this.showVideoBadge = showVideoBadge;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof TabBadgeState)) {
         return false;
      } else {
         TabBadgeState state = (TabBadgeState)other;
         return this.showVideoBadge == state.showVideoBadge;
      }
   }

   @Override
   public final int hashCode() {
      int hash;
      if (this.showVideoBadge) {
         // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so equal states
         // hash the same.
         hash = 1231;
      } else {
         hash = 1237;
      }

      return hash;
   }

   @Override
   public final String toString() {
      return StringUtils.concat(new StringBuilder("TabBadgeUiState(showVideoBadge="), this.showVideoBadge, ")");
   }
}
