/*
 * One object that serves two callback roles. As an AccessibilityViewCommand it moves a
 * SideSheetBehavior to the stored state. As a ListenerSet.Event it passes target, value and the
 * Player.Listener to one of two SimpleBasePlayer static helpers, chosen by kind. The type of
 * target therefore depends on which role is used.
 */
package sidesheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;
import androidx.media3.common.SimpleBasePlayer;
import androidx.media3.common.util.ListenerSet;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetCommand implements AccessibilityViewCommand, ListenerSet.Event {
    // selects which listener call invoke() makes
    public final int kind;
    /**
     * A SideSheetBehavior for perform, a MediaItem for kind 1, or a SimpleBasePlayer.State for
     * other kinds.
     */
    public final Object target;
    public final int value;

    public SideSheetCommand(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public boolean perform(View view, AccessibilityViewCommand.CommandArguments commandArguments) {
        ((SideSheetBehavior) this.target).setState(this.value);
        // Returning true reports the accessibility action as handled.
        return true;
    }

    @Override
    public void invoke(Object obj) {
        int i = this.kind;
        // Both kinds cast the event argument to Player.Listener, so any other argument throws
        // ClassCastException.
        Player.Listener listener = (Player.Listener) obj;
        switch (i) {
            case 1:
                SimpleBasePlayer.C((MediaItem) this.target, this.value, listener);
                return;
            default:
                SimpleBasePlayer.W((SimpleBasePlayer.State) this.target, this.value, listener);
                return;
        }
    }
}
