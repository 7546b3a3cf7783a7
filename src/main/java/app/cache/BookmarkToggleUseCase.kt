/*
 * Toggles a story's bookmark by checking login and connectivity, dropping rapid repeat taps,
 * writing the new state locally at once, then handing the request to the debounce runner with a
 * result callback. When that callback runs, a failure writes the previous state back locally,
 * while a success calls syncUseCase with the requested state and, for an add, calls notifyUseCase
 * with false. lastRequests remembers, per story id, the last request type and when it was seen,
 * and is read and written under the mutex. The value returned to the caller reports only the local
 * checks and queuing, never the remote outcome.
 */
package app.cache

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.collection.ArrayMap
import app.cache.BookmarkCountUseCase
import app.cache.BookmarkResult
import app.cache.BookmarkDebounceUseCase
import kotlinx.coroutines.CoroutineDispatcher as IoDispatcher
import app.core.NetworkUtils
import app.core.usecase.SuspendUseCase
import app.login3.LoginRepository
import app.result.Failure
import app.result.Result
import app.result.Success
import app.session.DependencyContainer
import bookmark.usecase.SetBookmarkHasReadUseCase
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import timber.log.Timber

class BookmarkToggleUseCase(
    private val transactionRunner: BookmarkDebounceUseCase,
    private val activitiesCountDelegate: DependencyContainer,
    private val userSession: LoginRepository,
    private val networkUtils: NetworkUtils,
    private val syncUseCase: BookmarkCountUseCase,
    private val notifyUseCase: SetBookmarkHasReadUseCase,
    dispatcher: IoDispatcher
) : SuspendUseCase<StoryBookmarkParams, BookmarkResult>(dispatcher) {

    // We need a mutex to guarantee the "read-check-write" block is atomic
    private val mutex = Mutex()

    override suspend fun execute(parameters: StoryBookmarkParams): BookmarkResult =
        updateBookmark(parameters)

    /**
     * Keyed by story id; every check overwrites the entry, and nothing here removes entries.
     */
    private val lastRequests:
            ArrayMap<Long, PreviousBookmarkStateData> = ArrayMap()

    /**
     * clickTime is only logged; toMarkBookMark and clickTimeMS come from the callback, not from
     * updateDataParams.
     */
    private suspend fun handleResultInternal(
        updateDataParams: StoryBookmarkParams,
        result: Result<Any?>,
        clickTime: Long,
        toMarkBookMark: Boolean,
        clickTimeMS: Long
    ) {

        if (Timber.treeCount > 0) {
            Timber.log(2, t = null,
                message = "handleResultInternal result $result $clickTime")
        }

        when(result){
            is Failure -> {
                // Rollback to the state before this toggle: a failed add (true) writes false back,
                // stamped with the callback's clickTimeMS.
                val prevRequestState = !toMarkBookMark
                activitiesCountDelegate.bookmarkUpdateUseCase.invoke(
                    BookmarkUpdateParams(
                        storyId = updateDataParams.storyId,
                        clickTimeMS,
                        prevRequestState
                    )
                )
            }
            is Success -> {
                // Uses the originally requested state from updateDataParams, not the callback's
                // flag.
                syncUseCase.invoke(updateDataParams.isMarkedBookmark)
                if(toMarkBookMark){
                    notifyUseCase.invoke(false)
                }
            }
            else -> {}
        }
    }

    private suspend fun updateBookmark(
        updateDataParams: StoryBookmarkParams
    ): BookmarkResult {
        // Login is checked first, so a logged-out user gets USER_NOT_LOGGED_IN even when offline.
        if(!userSession.loginLocalDataSource.isUserLoggedIn()){
            return BookmarkResult.USER_NOT_LOGGED_IN
        }

        val context = networkUtils.context
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // On API 29+ the device counts as online only if the active network has cellular, Wi-Fi or
        // Ethernet transport; with no active network the capabilities are null and the result is
        // false.
        val isNetworkAvailable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val activeNetwork = connectivityManager.activeNetwork
            val caps = connectivityManager.getNetworkCapabilities(activeNetwork)
            caps?.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) == true ||
                    caps?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true ||
                    caps?.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) == true
        } else {
            // Deprecated but still necessary for API < 29
            @Suppress("DEPRECATION")
            connectivityManager.activeNetworkInfo?.isConnected == true
        }

        if (!isNetworkAvailable) {
            if (Timber.treeCount > 0) {
                Timber.log(2, t = null, message = "No Network")
            }
            return BookmarkResult.NO_INTERNET
        }

        // Maps the requested state to the request type compared by the duplicate filter.
        val cityQueryCallback = if (updateDataParams.isMarkedBookmark) {
            CityQueryCallback.ADD
        } else {
            CityQueryCallback.REMOVE
        }

        // Runs after the login and network checks, so rejected taps never record a timestamp.
        if(isSameRecentRequest(lastRequests, updateDataParams.storyId, cityQueryCallback)){
            if (Timber.treeCount > 0) {
                Timber.log(2, t = null,
                    message = " Same Request ${updateDataParams.isMarkedBookmark} ${lastRequests[updateDataParams.storyId]?.requestType.toString()}"
                )
            }
            return BookmarkResult.SAME_STATE_REQUEST
        }


        if (Timber.treeCount > 0) {
            Timber.log(2, t = null,
                message = " marking Bookmark Story in DB ${updateDataParams.isMarkedBookmark} "
                )
        }
        // Optimistic local write before the remote request; the Failure branch of
        // handleResultInternal undoes it.
        activitiesCountDelegate.bookmarkUpdateUseCase.invoke(
            BookmarkUpdateParams(
                storyId = updateDataParams.storyId,
                clickTimeMS = updateDataParams.clickTimeMS,
                value = updateDataParams.isMarkedBookmark
            )
        )


        // The callback captures the original params, so handleResultInternal can see the requested
        // state whatever the runner reports.
        transactionRunner.invoke(
            request = BookmarkDebounceParams(
                storyId = updateDataParams.storyId,
                updateDataParams.entityType,
                updateDataParams.isMarkedBookmark,
                updateDataParams.clickTimeMS,

                handleResult = { result, clickTime, isMarkedBookmark, clickTimeMS ->
                    handleResultInternal(updateDataParams, result, clickTime, isMarkedBookmark, clickTimeMS)
                }
            )
        )

        // SUCCESS means the change was written locally and queued, not confirmed remotely.
        return BookmarkResult.SUCCESS
    }


    /**
     * Every call stores itself as the latest request, so a duplicate also refreshes the timestamp:
     * ADD taps at 0, 400 and 800 ms are duplicates after the first, since each is within 500 ms of
     * the one before.
     */
    private suspend fun isSameRecentRequest(
        lastRequests: ArrayMap<Long, PreviousBookmarkStateData>,
        storyId: Long,
        requestType: CityQueryCallback
    ): Boolean {
        return mutex.withLock {
            val request = lastRequests[storyId]

            // If no request exists, it's the first one ever: remember it
            if (request == null) {
                lastRequests[storyId] = PreviousBookmarkStateData(
                    timeStamp = System.currentTimeMillis(),
                    requestType = requestType
                )
                return@withLock false
            }

            val timeSinceLast = System.currentTimeMillis() - request.timeStamp
            // Duplicate when the action matches and comes within 500ms of the last one
            val isDuplicate = timeSinceLast < 500 && request.requestType == requestType

            // Update state and return result
            lastRequests[storyId] = PreviousBookmarkStateData(
                timeStamp = System.currentTimeMillis(),
                requestType = requestType
            )

            isDuplicate
        }
    }

    companion object

}
