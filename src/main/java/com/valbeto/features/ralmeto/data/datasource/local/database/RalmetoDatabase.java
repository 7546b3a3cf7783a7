/*
 * Declares the Room database for RalmetoInfoEntity at schema version 2 without exporting a schema
 * file. DAO access goes through ralmetoDao, and the static Companion and volatile instance fields
 * are shared across threads.
 */
package com.valbeto.features.ralmeto.data.datasource.local.database;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.valbeto.features.ralmeto.data.datasource.models.RalmetoInfoEntity;

import app.ralmeto.database.DatabaseHolder;
import rashifaldatabase.RalmetoDatabaseCompanion;

@Database(entities = {RalmetoInfoEntity.class}, version = 2, exportSchema = false)
public abstract class RalmetoDatabase extends RoomDatabase {
    public static final RalmetoDatabaseCompanion Companion = new RalmetoDatabaseCompanion();
    public static volatile RalmetoDatabase instance;

    public abstract DatabaseHolder ralmetoDao();
}
