/*
 * Declares a Retrofit GET endpoint whose suspend call, taking a continuation, produces the list of
 * bottom sheet DTOs.
 */
package app.bottomsheet;

import com.valbeto.libraries.bottomsheetdelegate.data.BottomSheetDto;

import java.util.List;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;

public interface BottomSheetApi {
  @GET("/api/1.0/user/bottom-sheet")
  Object fetchBottomSheets(Continuation<? super List<BottomSheetDto>> continuation);
}
