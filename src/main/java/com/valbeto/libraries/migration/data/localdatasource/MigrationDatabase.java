/*
 * Room database at schema version 14 over thirteen entity tables, CategoryInfo through BannerInfo,
 * with TaskUtils registered as the type-converter class for column conversions. getDao is the only
 * DAO it declares, and MigrationDatabase_Impl creates that DAO lazily once per database. A static
 * volatile instance field and a Companion object are exposed to callers.
 */
package com.valbeto.libraries.migration.data.localdatasource;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.valbeto.libraries.migration.data.model.BannerInfo;
import com.valbeto.libraries.migration.data.model.BottomNavInfo;
import com.valbeto.libraries.migration.data.model.BrandInfo;
import com.valbeto.libraries.migration.data.model.CategoryInfo;
import com.valbeto.libraries.migration.data.model.CityStateInfo;
import com.valbeto.libraries.migration.data.model.ClickInfo;
import com.valbeto.libraries.migration.data.model.FCMTopicInfo;
import com.valbeto.libraries.migration.data.model.HeaderNavInfo;
import com.valbeto.libraries.migration.data.model.HomeCatInfo;
import com.valbeto.libraries.migration.data.model.PrimeBrandInfo;
import com.valbeto.libraries.migration.data.model.ReadStoryInfo;
import com.valbeto.libraries.migration.data.model.SettingInfo;
import com.valbeto.libraries.migration.data.model.TabInfo;

import app.migration.MigrationDao;
import app.migration.MigrationDatabaseCompanion;

import tasks.util.TaskUtils;

/**
 * Changing an entity's columns requires raising version 14 together with a migration, because Room
 * compares the stored schema version with this number when it opens the file.
 */
@Database(entities = {CategoryInfo.class, BrandInfo.class, PrimeBrandInfo.class, ClickInfo.class, TabInfo.class, HeaderNavInfo.class, BottomNavInfo.class, HomeCatInfo.class, FCMTopicInfo.class, ReadStoryInfo.class, CityStateInfo.class, SettingInfo.class, BannerInfo.class}, exportSchema = false, version = 14)
@TypeConverters({TaskUtils.class})
public abstract class MigrationDatabase extends RoomDatabase {

    // Volatile so that a database assigned on one thread is visible to others without locking.
    public static volatile MigrationDatabase instance;
    public static final MigrationDatabaseCompanion Companion = new MigrationDatabaseCompanion();

    public abstract MigrationDao getDao();
}
