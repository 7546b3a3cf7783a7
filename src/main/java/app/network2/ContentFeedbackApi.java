/*
 * Retrofit service with one suspending GET. channel and fileName fill the static content-feedback
 * path, and the body comes back as a list of QuestionDTO.
 */
package app.network2;

import com.valbeto.libraries.contentfeedback.data.datasource.remote.QuestionDTO;

import kotlin.coroutines.Continuation;

import retrofit2.http.GET;
import retrofit2.http.Path;

import java.util.List;

public interface ContentFeedbackApi {
    @GET("/api/1.0/static/contentfeedback/{channel}/{fileName}")
    Object fetchQuestions(
            @Path("channel") String channel,
            @Path("fileName") String fileName,
            Continuation<? super List<QuestionDTO>> continuation
    );
}
