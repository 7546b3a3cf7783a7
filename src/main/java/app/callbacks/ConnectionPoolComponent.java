package app.callbacks;

import com.valbeto.libraries.webbridge.data.datasource.local.database.WebDatabase_Impl;

/**
 * Pairs the database with its own insert adapter, created here with argument 0.
 */
public final class ConnectionPoolComponent {

    public final WebDatabase_Impl database;
    public final MultiEntityInsertAdapter helper;

    public ConnectionPoolComponent(WebDatabase_Impl webDatabase_Impl) {
        this.database = webDatabase_Impl;
        this.helper = new MultiEntityInsertAdapter(0);
    }
}
