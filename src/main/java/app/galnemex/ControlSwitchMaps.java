/*
 * Builds three int tables once, at class load, each sized to the number of constants in
 * PlaybackStatus, PlayerControl and PlayerEvent, and writes 1, 2, 3 and so on into their leading
 * slots. Each write sits in its own try block, so a NoSuchFieldError from a constant lookup leaves
 * only that slot at 0 and the later slots are still filled.
 */
package app.galnemex;

public abstract class ControlSwitchMaps {
    public static final int[] $SwitchMap$app$galnemex$PlaybackStatus;

    static {
        // With three PlaybackStatus constants, this table ends as [1, 2, 0], because any slot not
        // written keeps the default 0.
        int[] statusMap = new int[PlaybackStatus.values().length];
        try {
            statusMap[0] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            PlaybackStatus status = PlaybackStatus.PLAYED;
            statusMap[1] = 2;
        } catch (NoSuchFieldError e) {}
        // The writes below reach index 6, so PlayerControl needs at least seven constants. With
        // fewer, the resulting ArrayIndexOutOfBoundsException is not caught, and class
        // initialisation fails.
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
        // Only the status table is stored in the field; the other two arrays are discarded.
        $SwitchMap$app$galnemex$PlaybackStatus = statusMap;
    }
}
