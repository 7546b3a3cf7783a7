package app.usersync.api;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

import androidx.annotation.WorkerThread;

import com.valbeto.libraries.usersync.data.model.UserPreferenceSyncResponseDTO;
import com.valbeto.libraries.usersync.data.model.UserSyncRequestDTO;
import com.valbeto.libraries.usersync.data.model.UserSyncResponseDTO;

import kotlin.coroutines.Continuation;

public interface UserSyncApi {
  /**
   * Get city order preferences of the user.
   *
   * @param isUpgradedUser True if user is upgraded.
   * @param fromBackGround True if request is from background.
   */
  @WorkerThread
  @GET("/api/1.0/user/prefs/city-order")
  Object getCityOrderPrefs(
      @Query("upgraded-user") boolean isUpgradedUser,
      @Query("frombg") boolean fromBackGround,
      Continuation<? super UserPreferenceSyncResponseDTO> continuation);

  /**
   * Send user preferences to server for the last sign-in preference sync.
   *
   * @param isUpgradedUser True if user is upgraded.
   * @param requestDto     Request DTO.
   */
  @WorkerThread
  @POST("/api/2.0/user/prefs/last-signin-prefsync")
  Object postLastSigninPrefSync(
      @Query("upgraded-user") boolean isUpgradedUser,
      @Body UserSyncRequestDTO requestDto,
      Continuation<? super UserSyncResponseDTO> continuation);

}
