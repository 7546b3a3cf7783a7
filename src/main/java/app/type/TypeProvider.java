package app.type;

public interface TypeProvider {

    /**
     * Interface constant giving callers access to the shared companion instance.
     */
    TypeCompanion Companion = TypeCompanion.instance;

    String getType();
}
