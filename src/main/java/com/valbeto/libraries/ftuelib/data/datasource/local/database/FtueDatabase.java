/*
 * Room database declaration at schema version 1 whose only entity is FtueInfoEntity. Schema export
 * is off, and a static Companion object is exposed to callers.
 */
package com.valbeto.libraries.ftuelib.data.datasource.local.database;

import ftue.FtueDatabaseCompanion;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.valbeto.libraries.ftuelib.data.datasource.models.FtueInfoEntity;

@Database(entities = {FtueInfoEntity.class}, exportSchema = false, version = 1)
public abstract class FtueDatabase extends RoomDatabase {
    public static final FtueDatabaseCompanion Companion = new FtueDatabaseCompanion();
}
