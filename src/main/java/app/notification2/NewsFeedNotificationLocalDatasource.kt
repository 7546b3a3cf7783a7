/*
 * Wraps the notification center DAO that read-story writes go through.
 */
package app.notification2

import app.notificationcenter.NewsFeedNotificationCenterDao

class NewsFeedNotificationLocalDatasource(val newsFeedNotificationCenterDao: NewsFeedNotificationCenterDao) {

}
