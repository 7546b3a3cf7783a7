/*
 * Fills the same three tables as ControlSwitchMaps in its static initialiser, with slot 0 set to
 * 1, slot 1 to 2, and so on. Each table's length comes from its enum's values(). A
 * NoSuchFieldError raised while reading PLAYED or MUTE is caught per slot, so only that entry
 * stays 0.
 */
package app.galnemex;

public abstract class PlayerSwitchMaps {
    public static final int[] $SwitchMap$app$galnemex$PlaybackStatus;

    static {
        // If PlaybackStatus has exactly two constants, the table becomes [1, 2] with no unused
        // slot. Extra constants leave trailing zeros.
        int[] statusMap = new int[PlaybackStatus.values().length];
        try {
            statusMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PlaybackStatus status = PlaybackStatus.PLAYED;
            statusMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        // Index 6 is written, so seven or more PlayerControl constants are required. An
        // out-of-range index is not among the caught errors, and it aborts initialisation of this
        // class.
        int[] controlMap = new int[PlayerControl.values().length];
        try {
            controlMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PlayerControl control = PlayerControl.MUTE;
            controlMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            PlayerControl control = PlayerControl.MUTE;
            controlMap[2] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            PlayerControl control = PlayerControl.MUTE;
            controlMap[3] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            PlayerControl control = PlayerControl.MUTE;
            controlMap[4] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            PlayerControl control = PlayerControl.MUTE;
            controlMap[5] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            PlayerControl control = PlayerControl.MUTE;
            controlMap[6] = 7;
        } catch (NoSuchFieldError e) {}
        int[] eventMap = new int[PlayerEvent.values().length];
        try {
            eventMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        // Only the status table is published; the control and event tables are built and dropped.
        $SwitchMap$app$galnemex$PlaybackStatus = statusMap;
    }
}
