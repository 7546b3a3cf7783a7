/*
 * Routes callbacks from many Android, media, task and navigation listener interfaces to one
 * object, target, by casting it to the type each callback expects and forwarding the call, so one
 * instance can be registered as any of these listeners. Where one interface serves several uses,
 * kind picks the branch, and a target whose type does not match that branch throws
 * ClassCastException when the callback fires. The rule-loading path reads a weight file into named
 * tensors, renames their keys through the rule model's mapping, builds one model and hands it to a
 * per-rule listener that downloads or reuses each rule file. The class itself keeps no state
 * besides target and kind.
 */
package app.analytics

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.MenuItem
import android.view.View

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.arch.core.util.Function
import androidx.core.os.CancellationSignal
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityManagerCompat
import androidx.core.view.inputmethod.InputConnectionCompat
import androidx.core.view.inputmethod.InputContentInfoCompat
import androidx.fragment.app.FragmentKt
import androidx.fragment.app.FragmentResultListener
import androidx.fragment.app.SpecialEffectsController
import androidx.media3.common.FlagSet
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.Tracks
import androidx.media3.common.util.Consumer
import androidx.media3.common.util.ListenerSet
import androidx.media3.exoplayer.trackselection.ExoTrackSelection
import androidx.media3.exoplayer.trackselection.RandomTrackSelection
import androidx.media3.exoplayer.trackselection.TrackSelectionUtil
import androidx.media3.extractor.BinarySearchSeeker
import androidx.media3.extractor.FlacStreamMetadata
import androidx.media3.extractor.mp4.FragmentedMp4Extractor
import androidx.media3.extractor.mp4.Track
import androidx.media3.extractor.text.CuesWithTiming
import androidx.media3.extractor.text.SubtitleExtractor
import androidx.navigation.NavController
import androidx.navigation.ui.NavigationUI
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.attribution.AttributionCallback
import app.callbacks2.MultiDispatchListener
import app.common.ViewBindingHolder
import app.crashguard.CrashGuard
import app.database2.SocialCategoryFeed
import app.deeplink.DeepLinkAttribution
import app.tracking.TrackingOptions
import logging.Logger
import app.mldownload.FileReadyCallback
import app.mldownload.RuleDownloadTask
import app.mlmodel.ModelSpec
import app.mlmodel.ModelStore
import app.mlmodel.RuleModel
import app.mlmodel.WeightTensor
import app.navigation.NavigationItemListener
import app.subtitles.CueListener
import app.tasks.TaskCompleteListener
import app.tasks.TaskContinuation
import app.tasks.TaskExecutionException
import app.tasks.TaskImpl
import app.tasks.TaskSuccessListener
import app.textfield.DropdownIconDelegate
import app.di13.MultiPurposeAdapter
import app.util.CommonUtils

import com.valbeto.features.newsfeed.detail.ui.NewsDetailFragment
import com.valbeto.features.newsfeed.feed.data.localdatasource.NewsFeedPersistentDataSource
import com.valbeto.features.newsfeed.feed.ui.BaseNewsFeedFragment
import com.valbeto.features.videofeed.feed.ui.VideoFeedFragment
import com.valbeto.features.videofeed.summary.ui.VideoSummaryFragment
import com.valbeto.library.web.ui.WebViewFragment
import com.google.android.gms.common.internal.Preconditions
import com.google.android.gms.tasks.Task
import com.google.common.util.concurrent.ListenableFuture
import com.google.firebase.messaging.FirebaseMessaging
import com.google.firebase.messaging.u_2
import com.google.firebase.messaging.x_2
import com.motorro.appupdatewrapper.AppUpdateLifecycleStateMachine

import java.io.DataInputStream
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.Arrays
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.ScheduledFuture

import org.json.JSONObject

/**
 * One callback object shared by many listener interfaces.
 *
 * @param target the object the callback works on.
 * @param kind selects which behaviour runs where one interface serves several uses.
 */
class SwitchingCallback(
    val target: Any,
    val kind: Int,
) : SwipeRefreshLayout.OnRefreshListener,
    ActivityResultCallback<Any?>,
    FileReadyCallback,
    InputConnectionCompat.OnCommitContentListener,
    FragmentResultListener,
    CancellationSignal.OnCancelListener,
    ListenerSet.Event<Any?>,
    ListenerSet.IterationFinishedEvent<Any?>,
    TrackSelectionUtil.AdaptiveTrackSelectionFactory,
    BinarySearchSeeker.SeekTimestampConverter,
    NavigationItemListener,
    Consumer<Any?>,
    AttributionCallback,
    TaskSuccessListener,
    Toolbar.OnMenuItemClickListener,
    Function<Any?, Any?>,
    TaskContinuation,
    TaskCompleteListener,
    AccessibilityManagerCompat.TouchExplorationStateChangeListener {

    /**
     * Casts target to a NavController and passes it with the tapped item to NavigationUI,
     * returning that call's result unchanged as the handled flag.
     */
    override fun onNavigated(item: MenuItem): Boolean {
        return NavigationUI.c(target as NavController, item)
    }


    override fun accept(`object`: Any?) {
        // Kind 13 hands the cues to the SubtitleExtractor target through a static helper; every
        // other kind treats target as a CueListener and delivers the cues to it directly.
        when(kind){
            13-> SubtitleExtractor.a(
                target as SubtitleExtractor,
                `object` as CuesWithTiming
            )
            else-> (target as CueListener).onCues(`object` as CuesWithTiming)

        }
    }


    /**
     * Not an override: passes target, which must be a ListenableFuture, together with the argument
     * to SimpleBasePlayer, and returns the future it gives back.
     */
    fun applyAsync(`object`: Any?): ListenableFuture<*> {
       return SimpleBasePlayer.r(
           target as ListenableFuture<*>,
           `object`)
    }



    /**
     * Runs once the weight file is ready, with target as the list of rule specs to load; the file
     * is parsed, its keys renamed and one RuleModel built, and if parsing or renaming gives null
     * nothing further happens.
     */
    override fun loadRules(file: File) {
        @Suppress("UNCHECKED_CAST")
        val rules: ArrayList<ModelSpec> = target as ArrayList<ModelSpec>
        val hashMap: HashMap<String, WeightTensor>? = parseRuleIndex(file)
        val hashMap2: HashMap<String, WeightTensor>? = remapRules(hashMap)
        var model: RuleModel? = null
        try {
            // A throwing RuleModel constructor is swallowed here, so model stays null and the loop
            // below is skipped.
            model = if (hashMap2 != null) RuleModel(hashMap2) else null
        } catch (exception: Exception) {

        }
        if (model != null) {
            // Each rule gets its own listener of kind 10, and every listener receives the same
            // model instance.
            for (rule in rules) {
                val fileName = androidx.concurrent.futures.a_2.n(
                    StringBuilder().append(rule.key).append('_'), "_rule", rule.version
                )
                val eventListener = MultiDispatchListener(10, rule, model)
                val ruleFile = File(ModelStore.mlDirectory(), fileName)
                val downloadUrl = rule.ruleUrl

                // A missing file with a URL is downloaded first and the listener is reached
                // through the download task; with no URL, or with the file already on disk, the
                // listener is called at once with the expected path, even when the URL is null and
                // no file exists there.
                if ((downloadUrl != null) && !ruleFile.exists()) {
                    RuleDownloadTask(downloadUrl, ruleFile, eventListener).execute(*arrayOf<String>())
                } else {
                    eventListener.loadRules(ruleFile)
                }
            }
        }
    }


    /** Reads the weight file: a little-endian header length, a JSON header of tensor shapes, then the float data. */
    private fun parseRuleIndex(file: File): HashMap<String, WeightTensor>? {
        // The whole parse is skipped while the guard reports ModelStore disabled, giving null;
        // Throwables that are not Exceptions are reported to the guard for ModelStore, Exceptions
        // such as a malformed header are dropped, and both end in null.
        if (!CrashGuard.isDisabled(ModelStore::class.java)) {
            try {
                val fileInputStream: InputStream = FileInputStream(file)
                val available = fileInputStream.available()
                val dataInputStream = DataInputStream(fileInputStream)
                val bArr = ByteArray(available)
                dataInputStream.readFully(bArr)
                dataInputStream.close()
                // With a header length n of 20, the JSON sits at bytes 4..23 and float data starts
                // at 24; a file shorter than 4 bytes, or shorter than 4 + n, gives null.
                if (available >= 4) {
                    val wrap: ByteBuffer = ByteBuffer.wrap(bArr, 0, 4)
                    wrap.order(ByteOrder.LITTLE_ENDIAN)
                    val i = wrap.getInt()
                    var i2 = i + 4
                    if (available >= i2) {
                        val s = String(bArr, 4, i, Charsets.UTF_8)
                        val jSONObject = JSONObject(s)
                        // org.json returns null from names() for an object with no keys; the !!
                        // then throws, and the Exception catch turns that into a null result.
                        val names = jSONObject.names()
                        val length = names!!.length()
                        val strArr: Array<String?> = arrayOfNulls(length)
                        val i3 = length - 1
                        if (0 <= i3) {
                            var i5 = 0
                            while (true) {
                                strArr[i5] = names.getString(i5)
                                val i6 = i5 + 1
                                if (i5 == i3) {
                                    break
                                }
                                i5 = i6
                            }
                        }
                        // Sorting the names fixes the data order: tensors are read from the float
                        // block in ascending name order, not in header order, so the file must lay
                        // them out the same way.
                        if (length > 1) {
                            Arrays.sort(strArr)
                        }
                        val hashMap = HashMap<String, WeightTensor>()
                        var i7 = 0
                        while (true) {
                            // Normal exit: once every name has been read the map is returned; an
                            // earlier exit happens only through the bounds check below.
                            if (i7 >= length) {
                                return hashMap
                            }
                            val str = strArr[i7]
                            i7++
                            if (str == null) {
                                continue
                            }
                            val jSONArray = jSONObject.getJSONArray(str)
                            val length2 = jSONArray.length()
                            val iArr = IntArray(length2)
                            val i9 = length2 - 1
                            // number of floats in the tensor: product of its dimensions
                            var i10 = 1
                            // An empty dimension array leaves the count at 1, so such a tensor
                            // takes one float.
                            if (0 <= i9) {
                                var i11 = 0
                                while (true) {
                                    iArr[i11] = jSONArray.getInt(i11)
                                    i10 *= iArr[i11]
                                    if (i11 == i9) {
                                        break
                                    }
                                    i11++
                                }
                            }
                            // Each float is 4 bytes, so shape [2, 3] gives 6 floats and 24 bytes;
                            // with data starting at 24 this tensor spans 24..47 and the next one
                            // starts at 48.
                            val j = i10 * 4
                            val i8 = i2 + j
                            // If a tensor would run past the end of the file, the loop breaks and
                            // the whole parse returns null rather than a partial map.
                            if (i8 > available) {
                                break
                            }
                            val floatWrap = ByteBuffer.wrap(bArr, i2, j)
                            floatWrap.order(ByteOrder.LITTLE_ENDIAN)
                            val tensor = WeightTensor(iArr)
                            // The little-endian order set on floatWrap carries over to its float
                            // view, so the i10 floats are decoded little-endian into tensor.data.
                            floatWrap.asFloatBuffer().get(tensor.data, 0, i10)
                            hashMap[str] = tensor
                            i2 = i8
                        }
                    }
                }
            } catch (unused: Exception) {

            } catch (th: Throwable) {
                CrashGuard.handleThrowable(ModelStore::class.java, th)
            }
        }
        return null
    }

    /**
     * Renames tensor keys through RuleModel.keyMapping: a name found in the mapping takes the
     * mapped name, and a name absent from it keeps its own. Null input gives null, and an empty
     * input map gives an empty map even when no mapping could be read.
     */
    private fun remapRules(hashMap: HashMap<String, WeightTensor>?): HashMap<String, WeightTensor>? {
        if (hashMap == null) {
            return null
        }
        val hashMap2 = HashMap<String, WeightTensor>()
        var map: Map<String, String?>? = null
        if (!CrashGuard.isDisabled(RuleModel::class.java)) {
            try {
                // Reading the mapping is skipped while the guard reports RuleModel disabled; a
                // throw here is reported to the guard for RuleModel.
                map = RuleModel.keyMapping
            } catch (th: Throwable) {
                CrashGuard.handleThrowable(RuleModel::class.java, th)

            }
        }
        for (entry in hashMap.entries) {
            var key: String = entry.key
            // The mapping is null when the guard disabled the rule model or reading it threw, in
            // which case the remap gives null.
            if (map == null) return null
            if (map.containsKey(entry.key)) {
                // A key mapped to null aborts the whole remap with null; when two names map to the
                // same new key, the entry iterated later overwrites the earlier one.
                key = map[entry.key] ?: return null
            }
            hashMap2[key] = entry.value
        }
        return hashMap2
    }




    /**
     * Pulls last_attributed_touch_data, then its data object, out of the attribution result; a
     * null result or a missing object at either level skips the tracking event, but the closing
     * log line is written in every case.
     */
    override fun trackAttribution(jSONObject: JSONObject?) {
        val branchIOAttribution = target as DeepLinkAttribution
        var jSONObject2: JSONObject? = null
        val optJSONObject =
            if (jSONObject != null) jSONObject.optJSONObject("last_attributed_touch_data") else null


        if (optJSONObject != null) {
            jSONObject2 = optJSONObject.optJSONObject("data")
        }
        if (jSONObject2 != null) {

            val tree = Logger.forest
            // Logs only when at least one tree is planted in Logger.
            if (Logger.trees.size > 0) {
                tree.log(2, null, "Tracking_Mixpanel: alexBranch $jSONObject2")
            }

            // The four tilde-prefixed fields become Tech Property 1 to 4 of one tracking event
            // sent through a MultiPurposeAdapter of kind 16 with that adapter's own options.
            val optString = jSONObject2.optString("~campaign")
            val optString2 = jSONObject2.optString("~channel")
            val optString3 = jSONObject2.optString("~feature")
            val optString4 = jSONObject2.optString("~advertising_partner_name")
            val mPTrackHandler = MultiPurposeAdapter(16)
            MultiPurposeAdapter.trackEvent(
                mPTrackHandler,
                mapOf(
                    "Tech Event Name" to "branchLastAttributedTouchData",
                    "Tech Property 1" to optString,
                    "Tech Property 2" to optString2,
                    "Tech Property 3" to optString3,
                    "Tech Property 4" to optString4
                ),
                mPTrackHandler.options as TrackingOptions
            )

        }
        val tree = Logger.forest
        if (Logger.trees.size > 0) {
            tree.log(
                2, null,
                androidx.concurrent.futures.a_2.o(
                    StringBuilder("jsonObject ").append(jSONObject)
                        .append("  error Code ").append(null as Any?).append(" error message "),
                    null, " "
                )
            )
        }


    }


    /**
     * Casts target to RandomTrackSelection.Factory and passes it with the definition to a static
     * helper of that factory, returning the selection it builds.
     */
    override fun createAdaptiveTrackSelection(definition: ExoTrackSelection.Definition): ExoTrackSelection {
        return RandomTrackSelection.Factory.a(target as RandomTrackSelection.Factory, definition)
    }

    /**
     * Kind 6 treats target as Tracks and any other kind as MediaMetadata; either is handed with
     * the listener to a SimpleBasePlayer helper.
     */
    override fun invoke(`object`: Any?) {
        when(kind){
            6-> SimpleBasePlayer.d(
                target as Tracks, `object` as Player.Listener)
            else-> SimpleBasePlayer.G(
                target as MediaMetadata, `object` as Player.Listener)

        }
    }


    /** Reads the registration result carried by the completed task. */
    @Throws(IOException::class)
    override fun parseRegistrationResult(task: Task<*>): Any? {
        target as ViewBindingHolder
        val taskImpl = task as TaskImpl
        // Task state is read under the task's lock so completion, cancellation, exception and
        // result come from one consistent moment. The checks run in order: an incomplete task
        // throws IllegalStateException, a canceled one CancellationException, an IOException is
        // rethrown unwrapped, and any other exception is wrapped in TaskExecutionException.
        val result = synchronized(taskImpl.lock) {
            Preconditions.checkState(taskImpl.complete, "Task is not yet complete")
            if (taskImpl.canceled) {
                throw CancellationException("Task is already canceled.")
            }
            if (IOException::class.java.isInstance(taskImpl.exception)) {
                throw IOException::class.java.cast(taskImpl.exception)
            }
            val exception = taskImpl.exception
            if (exception != null) {
                throw TaskExecutionException(exception)
            }
            taskImpl.result
        }
        val response = result as Bundle?
        if (response == null) throw IOException("SERVICE_NOT_AVAILABLE")
        // Response keys are tried in order, registration_id and then unregistered, and the first
        // non-null value is returned.
        var registrationId = response.getString("registration_id")
        if (registrationId != null) {
            return registrationId
        }
        registrationId = response.getString("unregistered")
        if (registrationId != null) {
            return registrationId
        }
        val error = response.getString("error")
        // An error of RST becomes INSTANCE_ID_RESET and any other error text becomes the
        // IOException message; a bundle with none of the three keys is logged with a stack trace
        // and reported as SERVICE_NOT_AVAILABLE, the same as a null bundle.
        if ("RST" == error) {
            throw IOException("INSTANCE_ID_RESET")
        } else if (error != null) {
            throw IOException(error)
        } else {
            Log.w("FirebaseMessaging", "Unexpected response: $response", Throwable())
            throw IOException("SERVICE_NOT_AVAILABLE")
        }
    }

    /**
     * Kinds 1 and 27 receive the storage permission grant as a Boolean and act on the fragment's
     * pendingShareRequest; any other kind receives an ActivityResult meant for the app-update
     * state machine.
     */
    override fun onActivityResult(`object`: Any?) {
        when(kind) {
            1->
            {
                val booleanValue = `object` as Boolean
                val videoFeedFragment = target as  VideoFeedFragment

                // A grant resumes the pending share; a denial passes false as the second argument
                // when the platform still wants a rationale shown and true when it does not. With
                // no pending request nothing is called.
                if(booleanValue){
                    if(videoFeedFragment.pendingShareRequest!=null){
                        videoFeedFragment.onStoragePermissionGranted(videoFeedFragment.pendingShareRequest!!.item,videoFeedFragment.pendingShareRequest!!.isDownload,videoFeedFragment.pendingShareRequest!!.shareTarget)
                    }
                }else if (videoFeedFragment.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {

                    if(videoFeedFragment.pendingShareRequest!=null){
                        videoFeedFragment.onStoragePermissionDenied(videoFeedFragment.pendingShareRequest!!.item,false ,videoFeedFragment.pendingShareRequest!!.isDownload,videoFeedFragment.pendingShareRequest!!.shareTarget,videoFeedFragment.pendingShareRequest!!.position)
                    }

                } else {
                    if(videoFeedFragment.pendingShareRequest!=null){
                        videoFeedFragment.onStoragePermissionDenied(videoFeedFragment.pendingShareRequest!!.item,true ,videoFeedFragment.pendingShareRequest!!.isDownload,videoFeedFragment.pendingShareRequest!!.shareTarget,videoFeedFragment.pendingShareRequest!!.position)
                    }
                }
                // Cleared in every branch so a later permission result cannot replay the same
                // share.
                videoFeedFragment.pendingShareRequest = null





            }
            // Same handling as kind 1, applied to the summary screen's own pending request.
            27->
            {
                val booleanValue = `object` as Boolean
                val videoSummaryFragment = target as  VideoSummaryFragment

                if(booleanValue){
                    if(videoSummaryFragment.pendingShareRequest!=null){
                        videoSummaryFragment.onStoragePermissionGranted(videoSummaryFragment.pendingShareRequest!!.item,videoSummaryFragment.pendingShareRequest!!.isDownload,videoSummaryFragment.pendingShareRequest!!.shareTarget)
                    }
                }else if (videoSummaryFragment.shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {

                if(videoSummaryFragment.pendingShareRequest!=null){
                    videoSummaryFragment.onStoragePermissionDenied(videoSummaryFragment.pendingShareRequest!!.item,false ,videoSummaryFragment.pendingShareRequest!!.isDownload,videoSummaryFragment.pendingShareRequest!!.shareTarget,videoSummaryFragment.pendingShareRequest!!.position)
                }

                } else {
                    if(videoSummaryFragment.pendingShareRequest!=null){
                        videoSummaryFragment.onStoragePermissionDenied(videoSummaryFragment.pendingShareRequest!!.item,true ,videoSummaryFragment.pendingShareRequest!!.isDownload,videoSummaryFragment.pendingShareRequest!!.shareTarget,videoSummaryFragment.pendingShareRequest!!.position)
                    }
                }
                videoSummaryFragment.pendingShareRequest = null





            }
            else ->
            {
                val result = `object` as ActivityResult

                val appUpdateLifecycleStateMachine = (target as  AppUpdateLifecycleStateMachine)

                val rcCode = result.resultCode

                CommonUtils.loggerFor(appUpdateLifecycleStateMachine).debug("Processing activity result: resultCode(%d)", rcCode)
                // The result code is passed to the state machine's e.G, and its Boolean answer is
                // only logged.
                val handlesResult = appUpdateLifecycleStateMachine.e.G(rcCode)
                CommonUtils.loggerFor(appUpdateLifecycleStateMachine).debug("Activity result handled: %b", handlesResult)

            }
        }
    }

    /**
     * Casts target to a SpecialEffectsController.Operation and forwards the cancel to a static
     * helper of that class.
     */
    override fun onCancel() {
        SpecialEffectsController.Operation.a(target as SpecialEffectsController.Operation)
    }

    override fun onCommitContent(
        inputContentInfo: InputContentInfoCompat,
        flags: Int,
        bundle: Bundle?,
    ): Boolean {
        // Forwards to an InputConnectionCompat helper with target as the view, returning its
        // Boolean as whether the content was accepted.
        return InputConnectionCompat.a(target as View, inputContentInfo, flags,  bundle)
    }

    override fun onComplete(task: Task<*>) {

        // Kind 22 passes the target Intent to x_2.b and kind 23 calls d(null) on the target's
        // field b; any other kind cancels the target ScheduledFuture without interrupting it if it
        // is running.
        when(kind){
            22 -> x_2.b(target as Intent)
            23 ->(target as com.google.firebase.messaging.z_2).b.d(null)
            else -> (target as ScheduledFuture<*>).cancel(false)

        }
    }

    override fun onFragmentResult(str: String, bundle: Bundle) {
        // Target must be a (String, Bundle) -> Unit function; only the Function2 type is checked
        // by the cast, not its parameter types.
        @Suppress("UNCHECKED_CAST")
        FragmentKt.a(target as Function2<String, Bundle, Unit>, str, bundle)
    }

    /**
     * Toolbar clicks go to the news detail screen's handler, whose answer is returned as the
     * handled flag.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        return NewsDetailFragment.onToolbarMenuItemClick(
            target as  NewsDetailFragment,
            menuItem
        )
    }

    override fun onRefresh() {
        // Kind 0 refreshes the web screen's view model with true; any other kind treats target as
        // a news feed screen and runs its swipe refresh.
        when(kind){
            0-> (target as WebViewFragment).getViewModel().refresh(true)
            else -> BaseNewsFeedFragment.onSwipeRefresh(target as BaseNewsFeedFragment)
        }
    }

    override fun onSuccess(`object`: Any?) {
       when(kind){
           // Kind 16 passes the value to the target's invoke. Otherwise target is
           // FirebaseMessaging and the value a u_2; g is read while holding u's monitor, and h(0L)
           // is called only when e_2.h() is true, u.h.a() is non-null and g was false.
           16-> (target as androidx.room.f).invoke(`object`)
           else -> {
            val firebaseMessaging: FirebaseMessaging =
                target as  FirebaseMessaging
            val `u` = `object` as u_2
            if (firebaseMessaging.e_2.h() && `u`.h.a() != null) {
                val syncScheduled: Boolean
                synchronized(`u`) {
                    syncScheduled = `u`.g
                }
                if (!syncScheduled) {
                    `u`.h(0L)
                }
            }

           }
       }


    }

    /**
     * While touch exploration is on, the end icon is set to IMPORTANT_FOR_ACCESSIBILITY_NO (2),
     * otherwise to YES (1); this happens only when the text view exists and is not editable.
     */
    override fun onTouchExplorationStateChanged(z: Boolean) {
      val dropdownMenuEndIconOnTouchListener = target as DropdownIconDelegate
        val autoCompleteTextView = dropdownMenuEndIconOnTouchListener.autoCompleteTextView
        if (autoCompleteTextView != null && !CommonUtils.isEditable(autoCompleteTextView)) {
            ViewCompat.setImportantForAccessibility(
                dropdownMenuEndIconOnTouchListener.endIconView,
                if (z) 2 else 1
            )
        }
    }

    /**
     * Converts a time in microseconds into a sample number using the target's FLAC stream
     * metadata.
     */
    override fun timeUsToTargetTime(j: Long): Long {
        return (target as FlacStreamMetadata).getSampleNumber(j)
    }

    override fun apply(`object`: Any?): Any? {
        // Kind 12 lets the FragmentedMp4Extractor target adjust the given track; any other kind
        // maps a SocialCategoryFeed through the persistent data source.
        return when(kind){
            12-> (target as FragmentedMp4Extractor).modifyTrack(`object` as Track)

            else->NewsFeedPersistentDataSource.mapCategoryFeed(target as NewsFeedPersistentDataSource, `object` as SocialCategoryFeed)
        }

    }

    /**
     * The (listener, flags) form of a ListenerSet event: target is the SimpleBasePlayer, and the
     * listener and flags go to its static helper t.
     */
    override fun invoke(`object`: Any?, flags: FlagSet) {
    SimpleBasePlayer.t(
        target as SimpleBasePlayer,
        `object` as Player.Listener, flags)
    }

}
