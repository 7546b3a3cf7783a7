package app.model3;

/**
 * An entity that carries a title, URL, id and source.
 */
public interface SourcedEntity {

    String getTitle();

    String getUrl();

    String getId();

    String getSource();

}
