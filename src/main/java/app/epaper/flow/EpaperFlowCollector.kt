/*
 * Builds FlowCollector adapters: most wrap a downstream collector and emit a transformed or
 * filtered value into it, while offerResponse and setDownloadState are terminal and write into
 * view model state instead. The intermediate collectors can be chained, so a value passes through
 * each wrapper in turn before it reaches the last downstream. distinctUntilChanged and dropWhile
 * keep mutable state captured in the returned collector, so each instance belongs to a single
 * collection. The file-level suppression lets the code call internal kotlinx.coroutines members
 * such as withContextUndispatched and threadContextElements.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.epaper.flow

import com.valbeto.libraries.subscriptioncommons.data.SubscriptionOfferData
import com.valbeto.libraries.subscriptioncommons.data.remote.CreateOrderRequestDTO
import com.valbeto.libraries.subscriptioncommons.data.repository.CreateOrderData
import download.Added
import download.Completed
import download.DownloadFailed
import download.DownloadState
import download.Downloading
import epaper.EpaperDownloadUiState
import epaper.EpaperViewModel
import app.base.Event
import java.io.File
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.withContextUndispatched
import kotlinx.coroutines.internal.threadContextElements
import magazine.Magazine
import app.analytics.bridge.HttpErrorException
import app.offer.OfferDataState
import app.offer.OfferErrorState
import offer.OfferLoadingState
import app.offer.OfferViewModel
import app.subscription4.CreateOrderUseCase
import subscription.mapper.PlanType
import app.result.CitySelectionIdle
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import timber.log.Timber
import app.tracking.TrackingManager
import app.tracking.TrackingOptions

// Flow collectors used by the app's view models and flow operators.
object EpaperFlowCollector {

    // Wraps valid values into Success and everything else into Failure with the given error.
    fun networkResult(
        isValidCollection: (Any?) -> Boolean,
        errorException: Throwable,
        downstream: FlowCollector<Any?>,
    ): FlowCollector<Any?> = FlowCollector { value ->
        val result: Result<*> = if (value != null && isValidCollection(value)) {
            // The null check runs first, so isValidCollection is never called with null.
            Success(value)
        } else {
            // A null or rejected value becomes a Failure that carries the same Throwable instance
            // every time. Nothing is thrown here, so the flow keeps running.
            Failure(errorException)
        }
        // Exactly one Result is emitted for each upstream value.
        downstream.emit(result)
    }

    // Forwards a value only when it is not equivalent to the previously forwarded one.
    fun distinctUntilChanged(
        areEquivalent: (Any?, Any?) -> Boolean,
        downstream: FlowCollector<Any?>,
    ): FlowCollector<Any?> {
        // None is used as the start marker instead of null, so a first value of null is still
        // forwarded and is later compared like any other value.
        var previous: Any? = None
        return FlowCollector { value ->
            if (previous === None || !areEquivalent(previous, value)) {
                // Only forwarded values are stored, so each new value is compared with the last
                // emitted one. With equality as the test, 1, 1, 2, 1 becomes 1, 2, 1.
                previous = value
                // A value is stored before it is emitted, so a downstream failure does not leave
                // previous pointing at the older value.
                downstream.emit(value)
            }
        }
    }

    // Marks that no value has been forwarded yet.
    private object None

    // Drops values while the predicate holds, then forwards every value.
    fun dropWhile(
        predicate: suspend (Any?) -> Boolean,
        downstream: FlowCollector<Any?>,
    ): FlowCollector<Any?> {
        // The flag flips once and never resets. After the first value that fails the predicate,
        // the predicate is no longer called.
        var matched = false
        return FlowCollector { value ->
            if (matched) {
                downstream.emit(value)
            } else if (!predicate(value)) {
                // With the predicate x < 3, the input 1, 2, 5, 1 emits 5, 1, because the later 1
                // is no longer tested.
                matched = true
                downstream.emit(value)
            }
        }
    }

    // Emits downstream in the given context without dispatching.
    fun undispatchedContext(
        downstream: FlowCollector<Any?>,
        emitContext: CoroutineContext,
    ): FlowCollector<Any?> {
        // The thread context elements are computed once, when the collector is built, and reused
        // for every emission.
        val countOrElement = threadContextElements(emitContext)
        // The emit lambda is created once, so each call below passes the same reference.
        val emitRef: suspend (Any?) -> Unit = { downstream.emit(it) }
        // Each value switches to emitContext and runs the downstream emit in the current thread
        // without dispatching to another thread.
        return FlowCollector { value ->
            withContextUndispatched(emitContext, value, countOrElement, emitRef)
        }
    }

    // Wraps the list of Success and CitySelectionIdle results into a Magazine with the current
    // edition name and id; Failure and Loading pass through unchanged.
    fun addedToList(
        edition: () -> String?,
        editionId: () -> Int,
        downstream: FlowCollector<Any?>,
    ): FlowCollector<Any?> = FlowCollector { value ->
        val result = value as Result<*>
        // The value must be a Result, and Success or CitySelectionIdle data must be a List,
        // otherwise a ClassCastException ends the flow. edition() and editionId() are read at each
        // emission, so they reflect the current values.
        val mapped: Result<*> = when (result) {
            is Success ->
                Success(Magazine(edition(), editionId(), result.data as List<*>))
            is CitySelectionIdle ->
                CitySelectionIdle(Magazine(edition(), editionId(), result.data as List<*>))
            is Failure, is Loading -> result
        }
        // Failure and Loading reach downstream as the same instances. Only the two data cases are
        // rewrapped.
        downstream.emit(mapped)
    }

    // Reports the subscription id of created TRIAL orders; every result is forwarded.
    fun createOrderResult(
        request: CreateOrderRequestDTO,
        createOrderUseCase: CreateOrderUseCase,
        downstream: FlowCollector<Any?>,
    ): FlowCollector<Any?> = FlowCollector { value ->
        val result = value as Result<*>
        // Telemetry is read from the use case on each emission.
        val telemetry = createOrderUseCase.subscriptionTelemetry
        // Success and CitySelectionIdle take the same steps and keep their own wrapper type.
        val mapped: Result<*> = when (result) {
            is Success -> {
                val data = result.data as CreateOrderData
                // planType is compared with the enum constant's name string, so only an exact
                // "TRIAL" match reports telemetry.
                if (request.planType == PlanType.TRIAL.name) {
                    // If status, subsData or subscriptionId is null, nothing is reported, but the
                    // result is still forwarded.
                    val subscriptionId = data.status?.subsData?.subscriptionId
                    if (subscriptionId != null) {
                        telemetry.onTrialOrderCreated(subscriptionId)
                    }
                }
                // The data is rewrapped unchanged.
                Success(data)
            }
            is CitySelectionIdle -> {
                val data = result.data as CreateOrderData
                if (request.planType == PlanType.TRIAL.name) {
                    val subscriptionId = data.status?.subsData?.subscriptionId
                    if (subscriptionId != null) {
                        telemetry.onTrialOrderCreated(subscriptionId)
                    }
                }
                // The CitySelectionIdle wrapper is kept, so downstream can still tell it apart
                // from a fresh Success.
                CitySelectionIdle(data)
            }
            is Failure, is Loading -> result
        }
        downstream.emit(mapped)
    }

    // Maps offer fetch results onto offer status events and tracks the
    // Subscription Plan Screen Opened event on Success.
    fun offerResponse(
        viewModel: OfferViewModel,
        contentId: String?,
        sourcePackageName: String?,
    ): FlowCollector<Any?> = FlowCollector { value ->
        when (val fetchResult = value as Result<*>) {
            is CitySelectionIdle -> error("Network only request")
            is Success -> {
                // A CitySelectionIdle value throws IllegalStateException, which ends the
                // collection. The data must be SubscriptionOfferData.
                val data = fetchResult.data as SubscriptionOfferData
                // UI state is published before the tracking call is made.
                viewModel.offerStatus.value = Event(OfferDataState(data))
                // Plans without a price variant are skipped. For example, variants "A", null and
                // "B" join into "A, B".
                val priceVariant = data.offerPlans.mapNotNull { it.priceVariant }
                // Null when no plan has a price variant.
                val priceVariantString = priceVariant.reduceOrNull { joined, item -> joined + ", " + item }
                // An explicit sourcePackageName takes precedence over the configured telemetry
                // source.
                val source = sourcePackageName ?: viewModel.subscriptionTelemetry.config.source
                TrackingManager.trackEvent(
                    eventName = "Subscription Plan Screen Opened",
                    propertiesMap = mapOf(
                        "Source" to source,
                        "Price Variant List" to priceVariantString,
                        "Content ID" to contentId,
                    ),
                    options = TrackingOptions(sendToAnalytics = true),
                )
            }
            is Loading ->
                viewModel.offerStatus.value = Event(OfferLoadingState)
            is Failure -> {
                // Only an HttpErrorException supplies a status code. Any other throwable gives
                // null.
                val statusCode = when (val error = fetchResult.throwable) {
                    is HttpErrorException -> error.code
                    else -> null
                }
                // The Failure's message is passed through as is, so it may be null.
                val statusErrorMsg = fetchResult.message
                viewModel.offerStatus.value = Event(OfferErrorState(statusCode, statusErrorMsg))
            }
        }
    }

    // Routes download states to the EpaperViewModel state. imageUrl/filePath are only
    // consumed by the "else" case.
    fun setDownloadState(
        epaperViewModel: EpaperViewModel,
        imageUrl: String?,
        filePath: String?,
    ): FlowCollector<Any?> = FlowCollector { value ->
        when (val downloadState = value as DownloadState) {
            is Added -> {
                // Checking the tree count skips building the log string when no Timber tree is
                // planted.
                if (Timber.treeCount > 0) {
                    Timber.d("EPAPER N : Added : ID- ${downloadState.downloadId}" +
                        ", imgUrl- ${downloadState.originFileRequest.fileUrl}" +
                        ", filePath- ${downloadState.originFileRequest.filePath}")
                }
                // The download id is stored only when the download is Added. Later states do not
                // update it.
                epaperViewModel.downloadId = downloadState.downloadId
                // The arguments are positional. Progress is clamped so a negative value such as -1
                // shows as 0, and the speed starts at 0.
                epaperViewModel.epaperState.value = EpaperDownloadUiState(
                    false, true, false, downloadState.progress.coerceAtLeast(0), 0L,
                )
            }
            is Completed -> {
                if (Timber.treeCount > 0) {
                    Timber.d("EPAPER N : Completed : ID- ${downloadState.downloadId}" +
                        ", imgUrl- ${downloadState.originFileRequest.fileUrl}" +
                        ", filePath- ${downloadState.originFileRequest.filePath}")
                }

                // The File is built from the requested path for logging only. The state below uses
                // downloadedFilePath instead.
                val downloadedFile = File(downloadState.originFileRequest.filePath)
                if (Timber.treeCount > 0) {
                    Timber.d("EPAPER N : after downloadCompleted: file exist or not: " +
                        "${downloadedFile.exists()}, fileLength: ${downloadedFile.length()}" +
                        ", filePath: ${downloadedFile.absolutePath}")
                }

                // Progress is forced to 100 and the third flag is set, whatever the last reported
                // progress was.
                epaperViewModel.epaperState.value = EpaperDownloadUiState(
                    false, false, true, 100, 0L, downloadState.downloadedFilePath,
                )
            }
            is Downloading -> {
                if (Timber.treeCount > 0) {
                    Timber.d("EPAPER N : Downloading : ID- ${downloadState.downloadId}" +
                        ", imgUrl- ${downloadState.originFileRequest.fileUrl}" +
                        ", filePath- ${downloadState.originFileRequest.filePath}")
                }
                // This is the only state that passes a real transfer speed, downloadedBytesPerSec.
                epaperViewModel.epaperState.value = EpaperDownloadUiState(
                    false, true, false, downloadState.progress.coerceAtLeast(0),
                    downloadState.downloadedBytesPerSec,
                )
            }
            is DownloadFailed -> {
                if (Timber.treeCount > 0) {
                    Timber.d(
                        downloadState.throwable,
                        "EPAPER N : Error : ReqID- ${downloadState.downloadId}" +
                            ", ErrorCode- ${downloadState.errorCode}" +
                            ", ErrMsg- ${downloadState.throwable.message}" +
                            ", imgUrl- ${downloadState.originFileRequest.fileUrl}" +
                            ", filePath- ${downloadState.originFileRequest.filePath}",
                    )
                }
                // 401 is reported as an authorization event instead of an error state.
                if (downloadState.errorCode == 401) {
                    // For 401, all three flags are false, progress is 0 and authErrorEvent is
                    // true.
                    epaperViewModel.epaperState.value = EpaperDownloadUiState(
                        false, false, false, 0, 0L, authErrorEvent = Event(true),
                    )
                } else {
                    // Any other error code sets the first flag and sends authErrorEvent false, so
                    // both the 401 and non-401 cases reset progress to 0.
                    epaperViewModel.epaperState.value = EpaperDownloadUiState(
                        true, false, false, 0, 0L, authErrorEvent = Event(false),
                    )
                }
            }
            else -> {
                // Any other DownloadState subtype is only logged, and epaperState keeps its
                // previous value.
                if (Timber.treeCount > 0) {
                    Timber.d("EPAPER N : else case found : imgUrl- $imageUrl, filePath- $filePath")
                }
            }
        }
    }
}
