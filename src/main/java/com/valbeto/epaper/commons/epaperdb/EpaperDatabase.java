/*
 * Declares a Room database over three entity classes at schema version 5, with two abstract DAO
 * accessors that the generated subclass implements.
 */
package com.valbeto.epaper.commons.epaperdb;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.valbeto.epaper.commons.belvevan.localdatasource.BelveVanEntity;
import com.valbeto.epaper.epapermain.data.model.EpaperInfo;
import com.valbeto.epaper.magazine.data.MagazineInfo;

import belvevan.EpaperDao;
import epaperroom.EpaperDatabaseCompanion;
import app.util.MagazineDao;

@Database(
    entities = {EpaperInfo.class, MagazineInfo.class, BelveVanEntity.class},
    version = 5
)
public abstract class EpaperDatabase extends RoomDatabase {
    public abstract EpaperDao getEpaperDao();
    public abstract MagazineDao getMagazineDao();

    // Volatile so a reference written by one thread is seen by others.
    public static volatile EpaperDatabase INSTANCE;
    public static final EpaperDatabaseCompanion Companion = new EpaperDatabaseCompanion();
}
