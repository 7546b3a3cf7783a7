/*
 * Declares a Room database over the single WebKeyValuePair entity at schema version 2 with no
 * exported schema. Room's implementing subclass supplies the DAO behind keyValueDao, and a static
 * volatile field can hold one shared instance.
 */
package com.valbeto.libraries.webbridge.data.datasource.local.database;

import app.callbacks.ConnectionPoolComponent;
import app.callbacks.WebDatabaseCompanion;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.valbeto.library.web.data.datasource.local.database.model.WebKeyValuePair;

@Database(
        entities = WebKeyValuePair.class,
        exportSchema = false,
        version = 2
)
public abstract class WebDatabase extends RoomDatabase {
    public static volatile WebDatabase instance;
    public static final WebDatabaseCompanion Companion = new WebDatabaseCompanion();

    public abstract ConnectionPoolComponent keyValueDao();

}
