package app.prefs;

import app.factory.ViewModelFactory;

public abstract class ConstantsHolder {
    /**
     * Shared by every user of this holder.
     */
    public static final ViewModelFactory cache = new ViewModelFactory(7);
}
