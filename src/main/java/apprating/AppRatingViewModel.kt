/*
 * Drives the app rating prompt: it loads the prompt data once at creation, then turns star taps
 * and header button presses into one-shot Event states on a single LiveData. Both actions do
 * nothing until appRatingData holds a successful load. Only the header button can send the
 * feedback e-mail and record it through showAd.
 */
package apprating

import com.valbeto.R
import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.ads.AdLoader
import app.base.Event
import app.di.factory5.FetchAppRatingUseCase
import app.di.factory5.GetAppRatingUseCase
import app.result.Failure
import app.result.Success
import com.valbeto.libraries.core.apprating.data.source.local.AppRatingData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AppRatingViewModel(
    private val appContext: Context,
    private val getAppRatingDataUseCase: GetAppRatingUseCase,
    private val getFeedbackDataUseCase: FetchAppRatingUseCase,
    val appRatingTelemetry: AdLoader
) : ViewModel(){
    private var appRatingData: AppRatingData? = null

    /**
     * Posts after a 500 ms delay; rating 5 goes to FiveStarThanksUiState and any other value, for
     * example 3, goes to AppRatingWithFeedbackUiState.
     */
    fun onRatingStarClick(rating: Int) = viewModelScope.launch {
        appRatingData?.let {
            delay(500)
            if (rating == 5) {
                _uiState.postValue(Event(FiveStarThanksUiState(it)))
            } else {
                _uiState.postValue(Event(AppRatingWithFeedbackUiState(it)))
            }

        }
    }

    /**
     * Must stay above the init block: Kotlin runs property initializers and init blocks in textual
     * order, and the launched load posts to this field.
     */
    private val _uiState = MutableLiveData<Event<AppRatingUiState>>()
    val uiStateLiveData: LiveData<Event<AppRatingUiState>> = _uiState
    init {
        viewModelScope.launch {
            when (val dataResult = getAppRatingDataUseCase.invoke(Unit)) {
                is Success -> {
                    val data = dataResult.data
                    appRatingData = data
                    val title = data.ratingTitle
                    // The loader's previous screen is reported as the prompt's Source.
                    val source = appRatingTelemetry.screenInfo.prev

                    //telemetry call
                    appRatingTelemetry.showAd(
                        "App Rating Pop-up Shown",
                        mapOf("Source" to source, "Content Title" to title)
                    )
                    _uiState.postValue(Event(AppRatingHomeUiState(data)))
                }
                is Failure -> {
                    // On load failure DismissUiState is posted, so the prompt data is never set.
                    _uiState.postValue(Event(DismissUiState))
                }
                // A suspend use case answers Success or Failure only.
                else -> {}
            }
        }
    }

    fun onFeedbackGiven(rating: Int) {
        appRatingTelemetry.showAd("App Rating Feedback Given", mapOf("Response" to rating))
    }

    fun onHeaderCtaClicked(rating: Int) {
        viewModelScope.launch {
            appRatingData?.let { data ->
                // a five star rating skips the feedback e-mail
                if (rating == 5) {
                    _uiState.postValue(Event(FiveStarThanksUiState(data)))
                    return@launch
                }
                // Only a successful fetch continues; on Failure nothing is posted, no e-mail
                // starts and the sheet keeps its current state.
                val feedbackRes = getFeedbackDataUseCase.invoke(Unit)
                if (feedbackRes is Success) {
                    val feedbackData = feedbackRes.data
                    sendRateUsEmail(appContext, rating, feedbackData)
                    onFeedbackGiven(rating)
                    showFeedbackStateAfterDelay(data)
                }
            }
        }
    }

    private suspend fun showFeedbackStateAfterDelay(data: AppRatingData) {
        delay(500)
        _uiState.postValue(Event(FeedbackThanksUiState(data)))
    }


    /**
     * Fills the subject with the rating and the body with the fetched feedback; for example,
     * rating 2 formats R.string.app_rating_email_subject with 2.
     */
    private fun sendRateUsEmail(context: Context,rating: Int, userFeedback: String){
        val recipientEmail = context.resources.getString(R.string.app_rating_recipient_email)
        val subject = context.resources.getString(R.string.app_rating_email_subject, rating)
        val body = context.resources.getString(R.string.app_rating_email_body, userFeedback)

        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // The mailto: scheme with no address limits handlers to e-mail apps; the recipient
            // travels in EXTRA_EMAIL.
            data = "mailto:".toUri()
            putExtra(Intent.EXTRA_EMAIL, arrayOf(recipientEmail))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
            // Started from the application context, which needs a new task.
            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }

        // When no app can handle the intent, nothing starts, yet the caller still records the
        // feedback and shows the thanks state.
        if (intent.resolveActivity(context.packageManager) != null) {
            context.startActivity(intent)
        }

    }

    companion object
}
