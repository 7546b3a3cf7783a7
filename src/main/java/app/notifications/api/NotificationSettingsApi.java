package app.notifications.api;

import androidx.annotation.WorkerThread;

import com.valbeto.features.notificationsettings.data.model.NotificationAutoStartDTO;
import com.valbeto.features.notificationsettings.data.remotedatasource.ApiNotificationCategoryDTO;
import com.valbeto.features.notificationsettings.data.remotedatasource.ApiSaveNotificationCategoryRequestDTO;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit service with Kotlin suspend methods. Each takes a Continuation last and returns either
 * the result or the coroutine suspension marker, so the returned Object is not always the DTO.
 */
public interface NotificationSettingsApi {
  /**
   * Service for getting notification channels (categories).
   *
   * @param filter flags for the requested notification channels.
   */
  @GET("/api/1.0/notification/prefs")
  @WorkerThread
  Object getNotificationCategories(
      @Query("flags") int filter, Continuation<? super ApiNotificationCategoryDTO> completion);

  /** Service for updating notification channel (category) preference. */
  @POST("/api/1.0/notification/prefs")
  @WorkerThread
  Object saveNotificationCategory(
      @Body ApiSaveNotificationCategoryRequestDTO body, Continuation<? super Unit> completion);

  /**
   * Service for getting autostart configuration of a notification channel.
   *
   * @param channel A notification channel.
   * @param fileName name of the requested configuration file.
   */
  @GET("/api/1.0/static/autostart/{channel}/{fileName}")
  @WorkerThread
  Object getAutoStartConfig(
      @Path("channel") String channel,
      @Path("fileName") String fileName,
      Continuation<? super List<NotificationAutoStartDTO>> completion);
}
