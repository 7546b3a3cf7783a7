package app.uicomponents.models;

import java.util.List;

/**
 * A model that also exposes a list of items.
 */
public interface ListModel extends BaseModel {
    List getItems();
}
