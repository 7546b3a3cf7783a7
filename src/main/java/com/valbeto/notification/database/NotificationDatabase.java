/*
 * Declares the Room database for notifications: tables for NotificationInfo and
 * StickyNotificationInfoEntity at schema version 8. Room applies the three listed type converter
 * classes when storing and reading entity fields. Room's implementing subclass provides the two
 * DAO accessors, and a static volatile field can hold a shared instance.
 */
package com.valbeto.notification.database;

import app.dispatch3.ActionsParser;
import app.dispatch3.Constants;
import app.dispatch3.MarkupParser;
import app.dispatch3.NotificationActionConverter;
import app.dispatch3.NotificationDao;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.valbeto.notification.model.NotificationInfo;
import com.valbeto.notification.model.StickyNotificationInfoEntity;

@Database(
        entities = {NotificationInfo.class, StickyNotificationInfoEntity.class},
        exportSchema = false,
        version = 8
)
@TypeConverters(value = {ActionsParser.class, NotificationActionConverter.class, MarkupParser.class})
public abstract class NotificationDatabase extends RoomDatabase {
    public static volatile NotificationDatabase instance;
    public static final Constants Companion = new Constants();

    public abstract NotificationDao notificationInfoDao();

    public abstract StickyNotificationDao stickyNotificationInfoDao();

}
