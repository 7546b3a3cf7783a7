package app.network2;

import com.valbeto.libraries.contentfeedback.data.datasource.remote.QuestionDTO;

import coroutines.Continuation;

import http.HttpGet;
import http.Path;

import java.util.List;

public interface ContentFeedbackApi {
    /**
     * Both path parts are put into the URL; the call suspends and returns the parsed list of
     * questions.
     */
    @HttpGet("/api/1.0/static/contentfeedback/{channel}/{fileName}")
    Object fetchQuestions(
            @Path("channel") String channel,
            @Path("fileName") String fileName,
            Continuation<? super List<QuestionDTO>> continuation
    );
}
