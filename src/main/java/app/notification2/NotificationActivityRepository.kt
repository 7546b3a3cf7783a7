/*
 * Holds the local datasource through which the view model reaches the DAO.
 */
package app.notification2

class NotificationActivityRepository (val notificationActivityLocalDatasource: NewsFeedNotificationLocalDatasource) {

}
