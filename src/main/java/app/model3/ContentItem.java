package app.model3;

/**
 * A labelled content item with an active flag.
 */
public interface ContentItem {

    String getLabel();

    String getDescription();

    boolean isActive();

    String getSource();

    String getTag();

}
