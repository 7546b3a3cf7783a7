/*
 * Holds one shared ViewModelFactory, built with argument 8, created once when the class loads.
 */
package app.video.state;

import app.factory.ViewModelFactory;

public abstract class VideoDefaults {
    public static final ViewModelFactory sharedMapper = new ViewModelFactory(8);
}
