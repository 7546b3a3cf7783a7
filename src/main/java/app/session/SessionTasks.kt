/*
 * Bundles four session tasks behind one SuspendUseCase: a logout cleanup, a URL lookup through
 * BranchSdk, a request for pending activities and a city-order revision sync. Each constructor
 * stores a selector in dummy and two dependencies in dummy2 and dummy3 as Any. execute sends the
 * untyped parameter to the task that matches the selector. Each task casts the dependencies and
 * the parameter back to the types it needs, so an instance built for one task fails with
 * ClassCastException if given another task's input. Results from ApiCalls.safeCall are turned into
 * return values or exceptions.
 */
package app.session

import android.content.Context
import android.content.SharedPreferences
import android.os.Message
import android.webkit.URLUtil
import androidx.room.util.DBUtil
import app.activities2.ActivitiesCountRepository
import app.analytics5.Session
import app.analytics5.Tracker
import app.branch.ApiResponse
import app.branch.BranchSdk
import app.branch.SdkLogger
import app.branch.client.RequestClient
import app.branch.network.RemoteCallException
import app.branch.prefs.LinkServicePrefs
import app.core.usecase.SuspendUseCase
import app.coroutines.CoroutineDispatcherType
import app.deeplink3.SessionInitListener
import app.coroutines.scheduling.DefaultDispatcher
import app.errors.ApiException
import app.flow.calls.RequestBlock
import app.flow.ext.FlowWrapper
import app.imagestory3.Failure
import app.imagestory3.Loading
import app.imagestory3.Success
import app.imagestory3.SuccessAndLoading
import app.ipc.Logger2
import app.logging.JsonLogging
import app.login3.LoginRepository
import app.messaging.TrackingUtils
import app.remoteconfig.MiscConfigKey
import app.remoteconfig.values.RemoteConfigValues
import app.tracking.TrackingManager
import app.tracking.messages.AppServicesHandler
import app.tracking.messages.ClientDescription
import app.userdata.UserDataRepository
import app.userevents.LogoutEventTracker
import app.usersync.UserCitySyncRepository
import sync.preferences.UserPreferenceSyncer
import app.usersync.UserSyncTaskContext
import com.bumptech.glide.ApiCalls
import java.net.URLEncoder
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.ExecutionException
import org.json.JSONException
import org.json.JSONObject

class SessionTasks : SuspendUseCase<Any?, Any?> {
    /**
     * Task selector set by the constructor: 0 pending activities, 1 logout, 2 URL lookup, 3
     * city-order sync.
     */
    val dummy: Int
    /**
     * dummy2 and dummy3 hold the constructor's two dependencies; only the task chosen by dummy
     * casts them back.
     */
    val dummy2: Any
    val dummy3: Any

    constructor(
        repository: UserDataRepository,
        eventTracker: LogoutEventTracker,
        coroutineDispatcher: DefaultDispatcher
    ) : super(coroutineDispatcher) {
        dummy = 1
        dummy2 = repository
        dummy3 = eventTracker
    }

    constructor(
        activitiesCountRepository: ActivitiesCountRepository,
        loginRepository: LoginRepository,
        dispatcher: DefaultDispatcher
    ) : super(dispatcher) {
        dummy = 0
        dummy2 = activitiesCountRepository
        dummy3 = loginRepository
    }

    constructor(
        coroutineDispatcher: DefaultDispatcher,
        repository: UserCitySyncRepository,
        syncer: UserPreferenceSyncer
    ) : super(coroutineDispatcher) {
        dummy = 3
        dummy2 = repository
        dummy3 = syncer
    }

    constructor(
        context: Context,
        branchKey: String,
        dispatcher: CoroutineDispatcherType
    ) : super(dispatcher) {
        dummy = 2
        dummy2 = context
        dummy3 = branchKey
    }

    /**
     * The parameter must match the selected task: a String for selectors 1 and 2, a List for 0,
     * and a UserSyncTaskContext for any other value. A wrong type throws ClassCastException.
     */
    override suspend fun execute(parameters: Any?): Any? {
        return when (dummy) {
            // The String cast makes this call the execute(String) overload rather than recurse
            // into this method; it returns Unit.
            1 -> execute(parameters as String)
            2 -> fetchBranchUrl(parameters as String)
            0 -> processPendingActivities(parameters as List<*>)
            else -> syncCityOrderRevision(parameters as UserSyncTaskContext)
        }
    }

    /**
     * The context parameter is not read; the decision rests only on the remote and local revision
     * numbers.
     */
    suspend fun syncCityOrderRevision(context: UserSyncTaskContext): Boolean {
        val serverRevision = (RemoteConfigValues.get(MiscConfigKey.CITY_ORDER_REVISION) as Number).toLong()
        val localRevision = (dummy3 as UserPreferenceSyncer).getLastSyncTime()
        val log = Logger2.forest
        if (Logger2.trees.size > 0) {
            log.log(2, null, "serverCityOrderRevision -> $serverRevision , localCityOrderRevision-> $localRevision")
        }
        // Skips the network call when the local value has caught up. For example, server 5 and
        // local 5 returns false, while server 6 and local 5 goes on to the request.
        if (serverRevision <= localRevision) {
            return false
        }
        val repo = dummy2 as UserCitySyncRepository
        val result = ApiCalls.safeCall(FlowWrapper(repo, 7))
        // A Failure is thrown as ApiException. Any other non-Success state falls through and
        // returns false.
        if (result !is Success) {
            if (result is Failure) {
                throw ApiException(result.status, result.error)
            }
        } else {
            if (Logger2.trees.size > 0) {
                log.log(2, null, " updating City Order Revision -> $serverRevision .")
            }
            val syncer = dummy3 as UserPreferenceSyncer
            if (Logger2.trees.size > 0) {
                log.log(2, null, "updateUserPrefCityOrderRevisionVersion revision -> $serverRevision")
            }
            val dataSource = syncer.dataSource
            if (Logger2.trees.size > 0) {
                log.log(2, null, "updateUserPrefCityOrderRevisionVersion revision -> $serverRevision")
            }
            // The new revision is saved only after a successful call, so a failed sync is tried
            // again on the next run.
            dataSource.prefs.cityOrderRevision = serverRevision
            return result.data as Boolean
        }
        return false
    }

    private suspend fun fetchBranchUrl(url: String): Any? {
        val ctx = dummy2 as Context
        // Uses the SDK's existing client if it has one; otherwise a new RequestClient is built
        // from the same SDK instance.
        var requestBuilder = BranchSdk.get(ctx).client
        if (requestBuilder == null) {
            requestBuilder = RequestClient(BranchSdk.get(ctx))
        }
        LinkServicePrefs.getInstance(ctx)
        // A stored host is used only if it is an https URL; otherwise the fixed default base is
        // used. "v1/url" is then appended.
        val baseUrl = (if (URLUtil.isHttpsUrl(LinkServicePrefs.host)) LinkServicePrefs.host else "https://api2.branch.io/") + "v1/url"
        val params = JSONObject().put("url", url)
        val key = dummy3 as String
        val response: ApiResponse
        // If prepareParams returns false, no request is sent and the status -114 below fails the
        // 200–300 check, so the method throws.
        if (RequestClient.prepareParams(key, params)) {
            val builder = StringBuilder(baseUrl)
            val query = StringBuilder()
            val names = params.names()
            // Builds "?name=value&..." from the parameters; null when a value can't be read
            val queryString: String? = run {
                // The first name gets "?" and each later one "&". For example, a single url
                // parameter gives "?url=" followed by the UTF-8 URL-encoded value.
                if (names != null) {
                    val length = names.length()
                    var first = true
                    for (i in 0 until length) {
                        try {
                            val name = names.getString(i)
                            if (first) {
                                query.append("?")
                                first = false
                            } else {
                                query.append("&")
                            }
                            val value = params.getString(name)
                            query.append(name)
                            query.append("=")
                            query.append(URLEncoder.encode(value, "UTF-8"))
                        } catch (e: JSONException) {
                            JsonLogging.logCaught(e, StringBuilder("Caught JSONException "))
                            return@run null
                        }
                    }
                }
                query.toString()
            }
            val requestUrl = builder.append(queryString).toString()
            val currentTimeMillis = System.currentTimeMillis()
            SdkLogger.verbose("getting $requestUrl")
            // A RemoteCallException becomes an ApiResponse with its status code, so the status
            // check below throws for it instead of the exception escaping here.
            response = try {
                val raw = requestBuilder.executeGet(0, requestUrl)
                RequestClient.parseResponse(raw, "v1/url", raw.payload)
            } catch (e: RemoteCallException) {
                ApiResponse(e.statusCode, e.reason)
            } finally {
                // The finally block records the elapsed milliseconds under "v1/url-brtt" whether
                // the request succeeded or failed, but only while an SDK instance exists.
                if (BranchSdk.instanceOrNull() != null) {
                    val elapsed = (System.currentTimeMillis() - currentTimeMillis).toInt()
                    BranchSdk.instanceOrNull()!!.stats.add("v1/url" + "-brtt", elapsed.toString())
                }
            }
        } else {
            response = ApiResponse(-114, "")
        }
        val statusCode = response.statusCode
        // Accepts status codes 200 through 300 inclusive. For example, 300 passes and 301 throws
        // with the response's fail reason.
        if (200 > statusCode || statusCode >= 301) {
            throw Exception("statusCode: $statusCode, reason: ${response.failReason()}")
        }
        // Returns only the "data" object of the response body.
        val jsonObject = response.json().getJSONObject("data")
        return jsonObject
    }

    suspend fun processPendingActivities(list: List<*>): List<*> {
        // An empty list returns at once, without the login check or a request.
        if (list.isEmpty()) {
            return emptyList<Any?>()
        }
        // The request is made only for a logged-in user; otherwise the result is an empty list.
        val hasPending = (dummy3 as LoginRepository).localDataSource.isUserLoggedIn()
        if (!hasPending) {
            return emptyList<Any?>()
        }
        val repository = dummy2 as ActivitiesCountRepository
        val result = ApiCalls.safeCall(RequestBlock(6, repository, list))
        // Only Success yields a value. Failure and both loading states throw, because this suspend
        // call expects a final result.
        return when (result) {
            is Success -> result.data as List<*>
            is SuccessAndLoading -> throw IllegalStateException("State should not be SuccessAndLoading")
            is Failure -> throw Exception(result.error)
            Loading -> throw IllegalStateException("State should not be Loading")
        }
    }

    /**
     * Runs in this order: clear cached user data, send the "Logout" event, flush the tracker,
     * reset the mixPanelAPI state, then start a new analytics session.
     */
    suspend fun execute(source: String) {
        // Local user data is cleared before any tracking calls, so a later tracking exception does
        // not leave that data in place.
        clearCachedUserData(source)
        val eventTracker = dummy3 as LogoutEventTracker
        val tracking = TrackingManager.INSTANCE
        val props = mapOf("Source" to source)
        val loginStatus = mapOf("Login Status" to false)
        val date = Date()
        // The logout time is formatted in UTC as yyyy-MM-dd'T'HH:mm:ss with English locale,
        // independent of the device time zone.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        format.timeZone = TimeZone.getTimeZone("UTC")
        val dateString = format.format(date)
        TrackingUtils.sendUserEvent(
            tracking, "Logout", props, loginStatus, null,
            mapOf("Login Status" to false, "Logout Datetime" to dateString), null,
            eventTracker.options, 104
        )
        val tracker = tracking.analyticsTracker
        // Flushes the tracker after the Logout event is sent and before the identity reset below.
        tracker.flush()
        if (tracker.mixPanelAPI != null) {
            val log = Logger2.forest
            if (Logger2.trees.size > 0) {
                log.tag("Tracking_Mixpanel")
                log.log(2, null, "Reset")
            }
            val mixPanel = tracker.mixPanelAPI
                ?: throw UninitializedPropertyAccessException("lateinit property mixPanelAPI has not been initialized")
            val prefs = mixPanel.prefStore
            // Holds the prefStore lock while its SharedPreferences are cleared and the store is
            // flushed and reset. Failures from the preferences future are rethrown as
            // RuntimeException with their cause.
            synchronized(prefs) {
                try {
                    val editor = (prefs.preferences.get() as SharedPreferences).edit()
                    editor.clear()
                    editor.apply()
                    prefs.flush()
                    prefs.reset()
                } catch (e: ExecutionException) {
                    throw RuntimeException(e.cause)
                } catch (e: InterruptedException) {
                    throw RuntimeException(e.cause)
                }
            }
            val handler = AppServicesHandler.create(mixPanel.context, mixPanel.config)
            val message = Message.obtain()
            message.what = 7
            message.obj = ClientDescription(mixPanel.token)
            // A message with the client token is posted to the services handler's worker before
            // identify and clear run on the mixPanelAPI instance.
            handler.worker.sendMessage(message)
            mixPanel.identify(prefs.id(), false)
            mixPanel.clear()
        }
        val analytics = tracker.analytics
        if (analytics != null) {
            val client = analytics.client
                ?: throw UninitializedPropertyAccessException("lateinit property analytics has not been initialized")
            // Each logout starts an analytics session with a fresh random UUID. The Tracker is
            // launched on the client binding's own dispatcher and scope.
            val uuid = UUID.randomUUID().toString()
            client.sessionId = Session(uuid, null, null)
            val binding = client.binding
            SessionInitListener.launch(2, binding.dispatcher, binding.scope, Tracker(client, uuid, null))
        }
    }

    /**
     * Clears news-read data, the widget ring clicked data and the repository's session data.
     * Between the first two steps it runs a suspending DBUtil call on the subCatDao database with
     * an empty block.
     */
    private suspend fun clearCachedUserData(source: String) {
        val repository = dummy2 as UserDataRepository
        val newsReadSource = repository.newsReadLocalDataSource
        newsReadSource.clearNewsReadData()
        val subCatDao = repository.ncRepository.subCatDao
        DBUtil.performSuspending(subCatDao.database, false, true) { }
        val ringSource = repository.persistentWidgetRingClickedLocalDataSource
        ringSource.clearPersistentWidgetRingClickedData()
        repository.clearSessionData()
    }
}
