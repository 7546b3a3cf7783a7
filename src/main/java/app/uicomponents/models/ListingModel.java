package app.uicomponents.models;

import java.util.List;

/**
 * A model with a count, children and an id.
 */
public interface ListingModel {
    int getCount();
    boolean isEnabled();
    List getChildren();
    String getId();
}
