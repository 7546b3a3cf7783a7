/*
 * A single listener object implements many unrelated callback interfaces, and each callback
 * reinterprets the two captured values, target and extra, as the types it needs. Callbacks that
 * serve several uses (create, onResultDelivered, invoke with one listener, and execute) choose a
 * branch by the kind code, with an else branch catching every other value. The other callbacks
 * ignore kind and always behave the same way. All three values are fixed at construction and
 * nothing is mutated afterwards. An instance must only receive callbacks whose casts match what it
 * was built with; a mismatched target or extra fails with ClassCastException at the first cast.
 */
package app.callbacks2

import adapters.DelegatingProvider
import adapters.FormLoadFailureCallback
import adapters.FormLoadedCallback
import android.content.Intent
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.os.Trace
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.collection.ArrayMap
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.FlagSet
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.analytics.AnalyticsListener
import androidx.media3.exoplayer.analytics.DefaultAnalyticsCollector
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.navigation.NavController
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavOptions
import androidx.privacysandbox.ads.adservices.java.internal.CoroutineAdapterKt
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import builders.CompositeBuilder
import collectionutils.CollectionUtils
import com.canhub.cropper.CropImageView
import com.valbeto.epaper.epaperedition.ui.EpaperCropFragment
import com.valbeto.features.newsfeed.detail.ui.NewsDetailFragment
import com.valbeto.features.newsfeed.feed.ui.NewsSubCategoryFeedFragment
import com.valbeto.libraries.newscommonmodels.feed.ui.model.FeedSource
import com.valbeto.ui.MainActivity
import com.google.android.gms.tasks.Task
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import componentcontainers.ComponentContainer
import components.ComponentFactory
import composition.ProviderPair
import consent.ConsentComponent
import consent.ConsentError
import consent.ConsentFormConfig
import consent.ConsentFormLoader
import consent.ConsentFormRequest
import consent.ConsentState
import consent.FormComponentFactory
import consent.LazyProvider
import consent.MainThreadCheck
import consent.UiExecutorProvider
import consentsettings.ConsentSettings
import consentui.ConsentFormListener
import coroutines.CoroutineSource
import cropping.CropResult
import cropping.ResultListener
import downloaderrors.DownloadError
import downloadmodels.Download
import downloads.DownloadManager
import downloads.DownloadUpdateRunnable
import downloads.MissingRequestRunnable
import eventbus.EventForwarder
import eventbus.ForwardedEvent
import app.transport.Priority
import eventstore.DatabaseFunction
import eventstore.EventStore
import eventstore.MetadataEntry
import eventstore.PersistedEvent
import factories.ProviderAdapter
import fileio.FileReadyCallback
import filetasks.FileSource
import filetasks.FileTask
import healthmetrics.DropReason
import java.io.File
import app.home.MainActivityUiHandler
import providers.InstanceProvider
import results.ResultCallback
import startup.StartupAction
import synchronization.CriticalSection
import tasks.TaskCompletionListener
import tasks.TaskContinuation
import transport.EventInternal
import transport.TransportContext
import uploading.Uploader
import app.di5.EpaperViewModel

/**
 * The kind codes read here are 22 in create, 2 in onResultDelivered, 11, 12 and 14 to 20 in the
 * single-listener invoke, and 4 in execute; any other value takes that method's else branch. For
 * example, kind 13 in invoke is handled as the TrackSelectionParameters case.
 */
class MultiDispatchListener(
    val kind: Int,
    val target: Any?,
    val extra: Any?
) : EventForwarder,
    FooterBase,
    ResultCallback,
    CriticalSection,
    DatabaseFunction,
    ResultListener,
    StartupAction,
    FileReadyCallback,
    ListenerSet.Event<AnalyticsListener>,
    ListenerSet.IterationFinishedEvent<AnalyticsListener>,
    DefaultTrackSelector.TrackInfo.Factory<Nothing>,
    CallbackToFutureAdapter.Resolver<Any?>,
    SwipeRefreshLayout.OnRefreshListener,
    Toolbar.OnMenuItemClickListener,
    TaskContinuation,
    TaskCompletionListener,
    ComponentFactory {

    /**
     * The UI handler is told about the item before navigation starts. The method returns true even
     * when no matching destination exists, so the click always counts as handled.
     */
    override fun navigateToMenuItem(menuItem: MenuItem): Boolean {
        (target as MainActivityUiHandler).invoke(menuItem)
        // Launching single-top avoids stacking a second copy of a destination that is already on
        // top, and restoreState(false) opens the target fresh rather than restoring any saved
        // state.
        val navOptionsBuilder = NavOptions.Builder().setLaunchSingleTop(true).setRestoreState(false)
        val navController = extra as NavController
        // The lookup only searches the graph that contains the current destination. If there is no
        // current destination, or the item id is not a node of that graph, deepNavDestination is
        // null and nothing navigates.
        val currentParentGraph = navController.currentDestination?.parent
        val deepNavDestination = currentParentGraph?.findNode(menuItem.itemId)

        // Items outside the secondary menu category pop back to the graph's start destination
        if ((menuItem.order and Menu.CATEGORY_SECONDARY) == 0) {
            val startNavDestination = navController.graph.findStartDestination().id
            // Pops back to the start destination but keeps it (inclusive false) and saves the
            // state of the popped entries (saveState true). For example, order 0 masks to 0 and
            // pops, while an order carrying any CATEGORY_SECONDARY bit skips the pop.
            navOptionsBuilder.setPopUpTo(startNavDestination, false, true)
        }

        val navOptions = navOptionsBuilder.build()
        deepNavDestination?.let {
            navController.navigate(it.id, null, navOptions)
        }
        return true
    }

    /**
     * The same event object goes to target first and then to extra, so a failure in target stops
     * extra from receiving it.
     */
    override fun forwardEvent(event: ForwardedEvent) {
        (target as EventForwarder).forwardEvent(event)
        (extra as EventForwarder).forwardEvent(event)
    }

    /**
     * Three outcomes are possible. If ads can already be requested, the listener gets a null
     * result at once. If no form config exists, the failure callback gets error code 3. Otherwise
     * a provider graph is wired up and the resulting request loads the form, reporting to the
     * loaded and failure callbacks built here.
     */
    override fun requestConsentForm() {
        val activity = target as MainActivity
        val consentDebugSettings = extra as ConsentSettings
        val openConsentFormAsListener = ConsentFormListener(consentDebugSettings, activity)

        val consentInformation =
            (ConsentComponent.from(activity).consentInformationProvider as LazyProvider).get() as ConsentState
        // When consent already allows ads, no form is loaded at all and the listener finishes
        // immediately with null.
        if (consentInformation.canRequestAds()) {
            openConsentFormAsListener.onFormResult(null)
            return
        }
        val consentFormFactory = ConsentComponent.from(activity).formLoaderProvider as LazyProvider
        val consentFormFactoryBuilder = consentFormFactory.get()
        // The main-thread check runs both before the callbacks are created and again before the
        // form config is read.
        MainThreadCheck.ensureMainThread()
        val absCallback = FormLoadedCallback(21, activity, openConsentFormAsListener)
        val handler = FormLoadFailureCallback(openConsentFormAsListener)
        val builder = consentFormFactoryBuilder as ConsentFormLoader
        MainThreadCheck.ensureMainThread()
        val formProvider = builder.formConfigRef.get() as ConsentFormConfig?

        if (formProvider == null) {
            // A missing config is reported through the same failure callback that the load would
            // use, so callers see a single error path.
            val formError = ConsentError(3, "No available form can be built.").toFormError()
            handler.onFailure(formError)
            return
        }

        val providerHolder = builder.componentProvider.get() as FormComponentFactory

        val consentInformationBuilder = providerHolder.component

        val applicationProvider = consentInformationBuilder.applicationProvider as InstanceProvider
        // The application provider is adapted and then wrapped through LazyProvider.of, and this
        // one wrapped instance is shared by both composites below.
        val applicationProviderSafeProxy = LazyProvider.of(ProviderAdapter(applicationProvider, 21))
        val applicationProviderWrapper = InstanceProvider(formProvider, 16)
        // The delegating provider is created without a delegate so it can be handed to the first
        // composite before the object it forwards to exists. It closes the reference chain
        // privacyOptionsDataProvider → fsmBuilderSafeProxy → formSystemBuilderSafeProxy → this
        // provider.
        val callbackManagerBuilderSafeProxy = DelegatingProvider(19, false)

        // This reads the same applicationProvider property used just above, here as the first
        // dependency of both composites.
        val callbackManagerProvider = consentInformationBuilder.applicationProvider as InstanceProvider
        val contextProvider = consentInformationBuilder.contextProvider as LazyProvider
        val uiExecutorProvider = consentInformationBuilder.uiExecutorProvider as UiExecutorProvider
        val googleMobileAdsConsentManagerInstanceProvider =
            consentInformationBuilder.consentManagerProvider as LazyProvider

        val formSystemBuilderSafeProxy = CompositeBuilder(
            callbackManagerProvider,
            applicationProviderSafeProxy,
            contextProvider,
            uiExecutorProvider,
            callbackManagerBuilderSafeProxy,
            googleMobileAdsConsentManagerInstanceProvider,
            17
        )

        val fsmBuilderSafeProxy = ProviderPair(
            19,
            applicationProviderSafeProxy,
            formSystemBuilderSafeProxy
        )

        val impressionStoreProvider = consentInformationBuilder.impressionStoreProvider as LazyProvider
        val privacyOptionsDataProvider = LazyProvider.of(
            CompositeBuilder(
                callbackManagerProvider,
                impressionStoreProvider,
                applicationProviderSafeProxy,
                googleMobileAdsConsentManagerInstanceProvider,
                applicationProviderWrapper,
                fsmBuilderSafeProxy,
                16
            )
        )

        // The delegate must be unset at this point. Any existing delegate throws
        // IllegalStateException, so the cycle can be closed exactly once.
        val callbackManagerBuilder = callbackManagerBuilderSafeProxy.delegate as LazyProvider?
        if (callbackManagerBuilder != null) {
            throw IllegalStateException()
        }
        callbackManagerBuilderSafeProxy.delegate = privacyOptionsDataProvider

        // The object obtained through the delegating provider is cast to ConsentFormRequest and
        // given the loaded and failure callbacks.
        val callbackManagerFactory = callbackManagerBuilderSafeProxy.get()
        (callbackManagerFactory as ConsentFormRequest).load(
            absCallback,
            handler
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun create(
        rendererIndex: Int,
        group: TrackGroup,
        formatSupports: IntArray
    ): List<Nothing> {
        // Kind 22 passes the captured IntArray to c, and every other kind passes the captured
        // String to f. The returned list is cast unchecked to List<Nothing> to fit
        // Factory<Nothing>.
        return when (kind) {
            22 -> DefaultTrackSelector.c(
                target as DefaultTrackSelector.Parameters,
                extra as IntArray,
                rendererIndex,
                group,
                formatSupports
            ) as List<Nothing>


            else -> DefaultTrackSelector.f(
                target as DefaultTrackSelector.Parameters,
                extra as String,
                rendererIndex,
                group,
                formatSupports
            ) as List<Nothing>
        }
    }

    /**
     * Loads one batch of at most loadBatchSize events, starting with the context's own priority,
     * and then attaches each event's stored metadata. The returned list is the same list that
     * loadEvents produced, edited in place.
     */
    override fun apply(o: Any?): Any {
        val database = o as SQLiteDatabase

        val eventStore = target as EventStore
        return eventStore.run {
            val limit = eventStore.config.loadBatchSize

            val context = extra as TransportContext
            val events = loadEvents(database, context, limit)

            // Fill the batch up with events of the other priorities
            for (priority in Priority.values()) {
                if (priority == context.priority) {
                    continue
                }
                // The budget shrinks as events are added. For example, with limit 100 and 60
                // events already loaded, the next priority is asked for 40; if it returns 40,
                // remaining becomes 0 and the loop stops.
                val remaining = limit - events.size
                if (remaining <= 0) {
                    break
                }
                events.addAll(loadEvents(database, context.withPriority(priority), remaining))
            }
            val metadataMap = HashMap<Long, MutableSet<MetadataEntry>>()
            // This builds a selection such as "event_id IN (5,7,9)" from the loaded ids, with
            // commas only between entries.
            val metadataSelection = StringBuilder("event_id IN (")
            for (idx in events.indices) {
                metadataSelection.append((events[idx] as PersistedEvent).id)
                if (idx < events.size - 1) {
                    metadataSelection.append(',')
                }
            }
            metadataSelection.append(')')
            val metadataCursor: Cursor = database.query(
                "event_metadata",
                arrayOf("event_id", "name", "value"),
                metadataSelection.toString(),
                null,
                null,
                null,
                null
            )
            try {
                // Rows are grouped by event id into per-event sets, and a set is created the first
                // time an id appears.
                while (metadataCursor.moveToNext()) {
                    val eventId = metadataCursor.getLong(0)
                    val row = MetadataEntry(metadataCursor.getString(1), metadataCursor.getString(2))
                    var ids = metadataMap[eventId]
                    if (ids == null) {
                        ids = HashSet()
                        metadataMap[eventId] = ids
                    }
                    ids.add(row)
                }
            } finally {
                // Closing in finally releases the cursor even when reading a row throws.
                metadataCursor.close()
            }
            // The list iterator's set replaces each entry in place, so batch order is kept. Events
            // with no metadata rows are left untouched.
            val it = events.listIterator()
            while (it.hasNext()) {
                val next = it.next() as PersistedEvent
                if (!metadataMap.containsKey(next.id)) {
                    continue
                }
                val eventBuilder = next.event.toBuilder()
                val eventId =
                    next.id

                for (metadataEntry in metadataMap[eventId]!!) {
                    eventBuilder.addMetadata(metadataEntry.name, metadataEntry.value)
                }
                val event: EventInternal = eventBuilder.build()

                // The rebuilt event keeps its original id and transport context; only the payload
                // gains metadata.
                it.set(PersistedEvent(eventId, next.transportContext, event))
            }
            events
        }
    }

    /**
     * The source and file are stored on the task before readyAction runs, so the action sees both.
     * A null readyAction simply leaves them stored.
     */
    override fun onFileReady(file: File) {
        val slave = target as FileTask
        slave.run {
            source = extra as FileSource
            this.file = file
            readyAction?.run()
        }
    }

    /**
     * Both branches treat an empty list as a missing request and otherwise use only the first
     * item.
     */
    override fun onResultDelivered(o: Any?) {
        when (kind) {
            2 -> {
                val list = o as List<*>
                if (list.isNotEmpty()) {
                    // Either callback may be null, in which case that outcome is dropped silently.
                    val successCallback = target as ResultCallback?
                    successCallback?.onResultDelivered(CollectionUtils.firstItem(list))
                } else {
                    val failureCallback = extra as ResultCallback?
                    failureCallback?.onResultDelivered(
                        DownloadError.REQUEST_DOES_NOT_EXIST
                    )
                }
            }

            else -> {
                val list = o as List<*>
                val downloadManager = target as DownloadManager
                // Nothing is delivered synchronously; every outcome is posted to the download
                // manager's handler and runs later on that handler.
                val handler = downloadManager.handler
                val callback = extra as ResultCallback
                if (!list.isEmpty()) {
                    val download = CollectionUtils.firstItem(list) as Download
                    // A download carrying any error other than NONE is dispatched with kind 6 to
                    // the callback. A clean download is posted as an update instead.
                    if (download.error != DownloadError.NONE) {
                        handler.post(DispatchRunnable(6, callback, download))
                    } else {
                        handler.post(DownloadUpdateRunnable(download))
                    }
                } else {
                    handler.post(MissingRequestRunnable(callback, 0))
                }
            }
        }
    }

    /**
     * Returns whatever that call yields, which CallbackToFutureAdapter uses only as the future's
     * debug description.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        return CoroutineAdapterKt.a(target as CoroutineSource, extra, completer)
    }


    /**
     * Each listed kind pairs the EventTime in target with a different payload type in extra. Kind
     * 13 and every unlisted kind treat extra as TrackSelectionParameters.
     */
    override fun invoke(listener: AnalyticsListener) {
        when (kind) {
            11 -> DefaultAnalyticsCollector.U(
                this.target as AnalyticsListener.EventTime,
                this.extra as PlaybackParameters,
                listener
            )


            12 -> DefaultAnalyticsCollector.j0(
                this.target as AnalyticsListener.EventTime,
                this.extra as Player.Commands,
                listener
            )



            14 -> DefaultAnalyticsCollector.l0(
                this.target as AnalyticsListener.EventTime,
                this.extra as AudioAttributes,
                listener
            )



            15 -> DefaultAnalyticsCollector.e0(
                this.target as AnalyticsListener.EventTime,
                this.extra as Metadata,
                listener
            )



            16 -> DefaultAnalyticsCollector.h0(
                this.target as AnalyticsListener.EventTime,
                this.extra as Tracks,
                listener
            )



            17 -> DefaultAnalyticsCollector.Y(
                this.target as AnalyticsListener.EventTime,
                this.extra as List<*>,
                listener
            )



            18 -> DefaultAnalyticsCollector.c0(
                this.target as AnalyticsListener.EventTime,
                this.extra as DeviceInfo,
                listener
            )



            19 -> DefaultAnalyticsCollector.f(
                this.target as AnalyticsListener.EventTime,
                this.extra as VideoSize,
                listener
            )



            20 -> DefaultAnalyticsCollector.B(
                this.target as AnalyticsListener.EventTime,
                this.extra as CueGroup,
                listener
            )



            else -> DefaultAnalyticsCollector.r(
                this.target as AnalyticsListener.EventTime,
                this.extra as TrackSelectionParameters,
                listener
            )
        }
    }

    /**
     * The section is ended in finally, so a throwing factory still leaves the begin and end trace
     * calls balanced.
     */
    override fun runTraced(container: ComponentContainer): Any? {
        val name = target as String
        val component = extra as TracedComponent

        try {
            Trace.beginSection(name)
            return component.factory.runTraced(container)
        } finally {
            Trace.endSection()
        }
    }

    override fun onCropResult(
        view: CropImageView,
        result: CropResult
    ) {
        val fragment = target as EpaperCropFragment
        fragment.run {
            // A null bitmap fails this cast and nothing below runs.
            val bitmap = result.bitmap as Bitmap
            // The result view replaces the cropping controls: the image and share button are
            // shown, the crop button and the cropper view in extra are hidden, and the share menu
            // item is enabled if it exists.
            croppedBitmap = bitmap
            binding.shareButton.visibility = View.VISIBLE
            binding.imageView.visibility = View.VISIBLE
            binding.imageView.setImageBitmap(bitmap)
            binding.cropFab.visibility = View.GONE
            (extra as CropImageView).visibility = View.GONE
            shareMenuItem?.isVisible = true
            val value = viewModelLazy.value as EpaperViewModel
            // The crop is logged with the screen name, label and category taken from the
            // fragment's arguments.
            value.logAction(fromBundle.screenName, "crop", fromBundle.label, fromBundle.category)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun removePendingToken(task: Task<*>): Any {
        val deduplicator = target as com.google.firebase.messaging.i_2
        val token = extra as String
        // The token is removed while holding the target's monitor, and the task is returned
        // unchanged so a following continuation receives it.
        return synchronized(deduplicator) {
            (deduplicator.b as ArrayMap<String, Any?>).remove(token)
            task
        }
    }

    /**
     * The task's outcome is not inspected; the intent is handed on whether the task succeeded or
     * failed.
     */
    override fun onComplete(task: Task<*>) {
        val service = target as com.google.firebase.messaging.g_2

        service.a(extra as Intent)
    }

    /**
     * Toolbar clicks are resolved by the fragment's helper, which also receives the feed source
     * captured in extra.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        return NewsSubCategoryFeedFragment.onToolbarMenuItemClick(
            target as NewsSubCategoryFeedFragment,
            extra as FeedSource,
            item
        )
    }

    /**
     * The refresh is handled by the fragment's helper together with the floating button captured
     * in extra.
     */
    override fun onRefresh() {
        NewsDetailFragment.onSwipeRefresh(
            target as NewsDetailFragment,
            extra as ExtendedFloatingActionButton
        )
    }

    /**
     * Runs once per listener after an iteration, passing the collector, the player and the
     * accumulated flags along.
     */
    override fun invoke(listener: AnalyticsListener, set: FlagSet) {
        DefaultAnalyticsCollector.G(target as DefaultAnalyticsCollector, extra as Player, listener, set)
    }

    /**
     * Both branches return null.
     */
    override fun execute(): Any? {
        when (kind) {
            4 -> {
                val eventStore = (target as Uploader).eventStore as EventStore
                val contentRows = extra as Iterable<*>

                // An empty id collection skips the DELETE entirely, so no statement is compiled.
                if (contentRows.iterator().hasNext()) {
                    val queryBuilder: String =
                        "DELETE FROM events WHERE _id in " + EventStore.toIdList(contentRows)
                    eventStore.getDatabase().compileStatement(queryBuilder).execute()
                }
                return null
            }

            else -> {
                val uploader = target as Uploader

                @Suppress("UNCHECKED_CAST")
                val dropCounts = extra as HashMap<String, Int>

                // Every map entry is recorded as its count of dropped events under one fixed
                // reason. For example, an entry of key to 3 records three drops for that key.
                for (entry in dropCounts.entries) {
                    val l = entry.value.toLong()
                    val payloadEncodingExceptionEventPayloadClassName = DropReason.INVALID_PAYLOD
                    val str = entry.key
                    (uploader.metricsStore as EventStore).recordDroppedEvents(
                        l,
                        payloadEncodingExceptionEventPayloadClassName,
                        str
                    )
                }
                return null
            }
        }
    }
}
