/*
 * Runs one of many unrelated background or UI jobs, chosen by the integer given at construction
 * and applied to a single untyped target object. A caller builds a dispatcher with a target and a
 * type code, then hands it to a thread, executor, handler or queue, which calls run. Run casts the
 * target to the class that branch expects, does that branch's work and, in most branches, returns
 * at once. A few branches keep running: they loop, post this same dispatcher again, or resubmit it
 * to an executor, so the instance is reused instead of a new one being built.
 */
package app.dispatch

import actions.PendingAction

import analytics.AnalyticsClient
import analytics.SessionTracker

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.View

import appset.AppSetIdStore

import com.google.android.gms.common.internal.Preconditions as GmsPreconditions
import com.google.android.gms.internal.measurement.l4_2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.perf.metrics.AppStartTrace

import common.Holder

import connection.ClientConnection
import connection.SignInHandler

import core.BackgroundJob
import core.MessageBinding

import eventqueue.EventQueues

import events.EventSource
import events.SourceState

import host.EventHost

import inbox.CarouselBinding
import inbox.CarouselMessageHolder
import inbox.InboxMessage
import inbox.MessageListener
import inbox.MessageType
import inbox.SimpleMessageHolder

import java.io.IOException
import java.lang.ref.ReferenceQueue
import java.net.InetAddress
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.logging.Level

import logging.DebugLog

import measurement.BackgroundTransition
import measurement.BookmarkViewModel
import app.analytics6.ClientBuffer
import app.analytics6.ClientStub
import measurement.DelayedTask
import measurement.EventRecorder
import measurement.LifecycleTracker
import measurement.MeasurementTask
import measurement.NetworkMonitor
import app.analytics6.Preconditions
import measurement.SearchFeedViewModel
import measurement.ServicePrefs
import measurement.UploadStore

import monitor.MemoryMonitor

import network.MixpanelApiProbe

import org.imaginativeworld.whynotimagecarousel.ImageCarousel
import org.json.JSONException
import org.json.JSONObject

import refs.TrackedReference

import relay.RelayTask

import rpc.PendingCall

import setup.InitOptions

import support.Utils

import taskrunner.TaskRunner

import time.DefaultClock

import upload.UploadCallbacks

import webform.WebFormError
import webform.WebFormListener
import webform.WebFormLoader
import webform.WebFormTask

/**
 * Runnable whose work is chosen by [_type]; [target] holds the object it acts on.
 */
class TaskDispatcher(val _type: Int): Runnable {

  /**
   * Set by the constructors and read only in run. Each branch casts it to its own class, so a
   * target that does not match the type code throws ClassCastException when run is called.
   */
  var target: Any? = null

  constructor(target: Any?, type: Int) : this(type) {
    this.target = target
  }

  /**
   * Fixes the type to 26, so run asks the view model's owner to process its pending work.
   */
  constructor(target: SearchFeedViewModel, print: Boolean) : this(26) {
    this.target = target
  }

  /**
   * Fixes the type to 28, the branch that builds and wires the upload components of the given
   * service.
   */
  constructor(target: Preconditions, print: InitOptions) : this(28) {
    this.target = target
  }
  /**
   * Fixes the type to 2, so run only invokes the lambda. Its return value is discarded.
   */
  constructor(target: () -> Any) : this(2) {
    this.target = target
  }

  /**
   * Types 0 to 28 each have their own branch. Any other value, including a negative one, falls
   * through to the trigger registration branch at the end.
   */
  override fun run() {
    when (_type) {
      0 -> {
        val tracker = target as SettlingTracker
        // Cleared first, so the tracker can be posted again while this pass settles the sheet.
        tracker.isPosted = false
        val bottomSheetBehavior = tracker.behavior as BottomSheetBehavior<*>
        val viewDragHelper = bottomSheetBehavior.k0
        // While the drag helper still reports settling, the tracker's continueSettling is called
        // again with the same target state. Only after settling stops is the state checked against
        // 2.
        if (viewDragHelper != null && viewDragHelper.continueSettling(true)) {
          tracker.continueSettling(tracker.targetState)
        } else {
          val bottomSheetBehavior2 = tracker.behavior as BottomSheetBehavior<*>
          if (bottomSheetBehavior2.j0 == 2) {
            bottomSheetBehavior2.r(tracker.targetState)
          }
        }
        return
      }
      1 -> {
        ((target as com.google.firebase.messaging.p_2).e as ThreadLocal<Boolean>).set(true)
        return
      }
      2 -> {
        (target as () -> Any).invoke()
        return
      }
      3 -> {
        (target as BackgroundJob).tracer.trace("onPostExecuteInner")
        return
      }
      4 -> {
        val call = target as PendingCall
        // The warning is logged only when tryFail returns true. A false return produces no log.
        if (call.tryFail(IOException("TIMEOUT"))) {
          Log.w("Rpc", "No response")
        }
        return
      }
      5 -> {
        val eventHost = ((target as EventSource).state as SourceState).host as EventHost
        // Posts a RelayTask built from this dispatcher to the event host's queue, so the work runs
        // later on that queue and not on the current thread.
        EventQueues
          .forHost(eventHost)
          .queue()
          .post("queueEventWithDelay", RelayTask(this, 5))
        return
      }
      6 -> {
        (target as ClientConnection).connect()
        return
      }
      7 -> {
        with(((target as Holder).value as ClientConnection).client) {
          // The message includes the runtime class name of the client being disconnected.
          disconnect("${javaClass.getName()} disconnecting because it was signed out.")
        }
        return
      }
      8 -> {
        (target as SignInHandler).callback.onConnectionFailed(com.google.android.gms.common.b_2(4))
        return
      }
      9 -> {
        Utils.submit(Utils.fromJson("", target as JSONObject))
        return
      }
      10 -> {
        val binding = target as MessageBinding
        val holder = binding.holder as SimpleMessageHolder
        // The listener is told the message was seen only if the indicator was still visible. A
        // second run therefore sends no second notice, and a null listener is skipped. The
        // indicator is hidden in either case.
        if(holder.indicator.visibility == View.VISIBLE){
          val listener = binding.listener as MessageListener?
          listener?.onMessageSeen(binding.item)
        }
        holder.indicator.visibility = View.GONE
        return
      }
      11 -> {
        val binding = target as CarouselBinding
        val type = (binding.message as InboxMessage).type
        val holder = binding.holder as CarouselMessageHolder
        // Same rule as type 10, applied to carousel messages: notify only while the indicator is
        // visible, then hide it.
        if(holder.indicator.visibility == View.VISIBLE){
          val listener = binding.listener as MessageListener?
          listener?.onMessageSeen(binding.item)
        }
        holder.indicator.visibility = View.GONE
        return
      }
      12 -> {
        (target as MessageListener).adapter.refresh()
        return
      }
      13 -> {
        // Works as a worker loop. Each pass takes the next task while holding the runner's lock,
        // then runs the task outside the lock. The loop ends only when nextTask returns null.
        while (true){
          val taskRunner = target as TaskRunner
          val lock = taskRunner.lock
          lock.lock()
          val task = try {
            taskRunner.nextTask()
          } finally {
            lock.unlock()
          }
          if (task == null) return

          val logger = taskRunner.logger
          val queue = task.queue!!
          val isLoggable = logger.isLoggable(Level.FINE)
          // Set to -1 when fine logging is off. Timing is then skipped, and the value is never
          // read.
          val startNanos: Long
          if (isLoggable) {
            startNanos = System.nanoTime()
            Utils.logTask(logger, task, queue, "starting")
          } else {
            startNanos = -1L
          }
          try {
            TaskRunner.runTask(taskRunner, task)
          } catch (throwable: Throwable){
            // Hand the loop over to a new worker before rethrowing.
            try {
              val relock = taskRunner.lock
              relock.lock()
              try {
                (taskRunner.backend.value as ThreadPoolExecutor).execute(this)
              } finally {
                relock.unlock()
              }
              throw throwable
            } finally {
              // Runs whether the resubmission succeeds or not, so the failure and its elapsed time
              // are logged before the exception leaves.
              if(isLoggable){
                Utils.logTask(logger, task, queue, "failed a run in ${Utils.formatDuration(System.nanoTime() - startNanos)}")
              }
            }
          }
          if(isLoggable){
            Utils.logTask(logger, task, queue, "finished run in ${Utils.formatDuration(System.nanoTime() - startNanos)}")
          }
        }
      }
      14 -> {
        val owner = target as com.bumptech.glide.m_2
        owner.c.f(owner)
        return
      }
      15 ->{
        val layout = target as TextInputLayout
        layout.c_2.g.performClick()
        layout.c_2.g.jumpDrawablesToCurrentState()
        return
      }
      16 -> {
        val tracker = target as SessionTracker
        val client = tracker.client
        // Work is done only when the tracker is both in the foreground and paused. The foreground
        // flag is cleared first, so a later run does nothing until it is set again.
        if(tracker.inForeground){
          if(tracker.paused){
            tracker.inForeground = false
            try{
              val d = (System.currentTimeMillis() - SessionTracker.sessionStartTime).toDouble()
              val config = tracker.config
              // Session length is in milliseconds. The session is recorded only if the length is
              // at least the minimum duration, below the timeout, and automatic events are
              // enabled.
              if(d >= config.minSessionDuration && d < config.sessionTimeout && client.autoEventsEnabled){
                // Converts to seconds with one decimal. For example, 12345 ms gives 12.345 s,
                // which times 10 rounds to 123 and is then stored as 12.3.
                val d2: Double = Math.round((d / 1000.0) * 10) / 10.0
                val jSONObject = JSONObject()
                jSONObject.put("\$ae_session_length", d2)
                // Each counter increment is skipped for users who have opted out. The session
                // event is tracked either way.
                if(!(client.people.owner as AnalyticsClient).hasOptedOut())
                  client.people.increment(hashMapOf("\$ae_total_app_sessions" to 1.0))
                if(!(client.people.owner as AnalyticsClient).hasOptedOut())
                  client.people.increment(hashMapOf("\$ae_total_app_session_length" to d2))
                client.track(jSONObject, "\$ae_session", true)
              }
            }catch (e2: JSONException){
              e2.printStackTrace()
            }

            // Runs even if building the JSON failed, because that exception is caught just above.
            if(client.settings.flushOnBackground)
              client.flush()
          }
        }
        return
      }
      17 -> {
        try {
          val nanoTime = System.nanoTime()
          val byName: InetAddress =
            InetAddress.getByName("api.mixpanel.com")
          // A name that resolves to a loopback or wildcard address is treated as blocked. The
          // static flag is overwritten with the result of every successful lookup.
          val blocked = byName.isLoopbackAddress || byName.isAnyLocalAddress
          MixpanelApiProbe.adBlockerEnabled = blocked
          if (blocked) {
            DebugLog.warn(
              "MixpanelAPI.Message",
              "AdBlocker is enabled. Won't be able to use Mixpanel services."
            )
            (target as MixpanelApiProbe).reportFailure(
              null, "api.mixpanel.com", byName.hostAddress,
              nanoTime, -1L, -1L, IOException("api.mixpanel.com is blocked")
            )
          }
        } catch (_: Exception) {
        }
        return
      }
      18 -> {
        val store = target as AppSetIdStore
        val lastUsed = AppSetIdStore.preferences(store.context as Context)
          .getLong("app_set_id_last_used_time", -1L)
        // The ID expires 390 days after it was last used.
        val ttl = if (lastUsed != -1L) lastUsed + 33696000000L else -1L
        if (ttl != -1L && System.currentTimeMillis() > ttl) {
          val context = store.context as Context
          // Each remove uses commit, which writes synchronously and returns whether the write
          // succeeded. A failure is only logged, and the second remove is still tried.
          if (!AppSetIdStore.preferences(context).edit().remove("app_set_id").commit()) {
            Log.e(
              "AppSet",
              "Failed to clear app set ID generated for App ${context.packageName}"
            )
          }
          if (!context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE)
              .edit().remove("app_set_id_last_used_time").commit()) {
            Log.e(
              "AppSet",
              "Failed to clear app set ID last used time for App ${context.packageName}"
            )
          }
        }
        return
      }
      19 -> {
        val pss = Runtime.getRuntime().totalMemory().toFloat()
        val timeoutMillis = Runtime.getRuntime().maxMemory().toFloat()
        // Gives the share of the maximum heap not yet allocated, as a percentage. For example, 64
        // MB total of a 256 MB maximum gives (1 - 0.25) × 100 = 75.
        val uss = (1.0f - (pss / (timeoutMillis))) * 100

        val monitor = target as MemoryMonitor
        monitor.freeMemoryPercent = uss
        // Reschedules the monitor's poll task one second later, so the reading refreshes about
        // once per second.
        monitor.handler.postDelayed(monitor.pollTask, TimeUnit.SECONDS.toMillis(1L))
        return
      }
      20 -> {
        val trace = target as AppStartTrace
        if (trace.i == null)
          trace.P = true
        return
      }
      21 -> {
        val error = WebFormError(4, "Web view timed out.")
        ((target as WebFormLoader).pendingListener.getAndSet(null) as WebFormListener?)?.onError(error.toException())
        return
      }
      22 -> {
      (target as WebFormTask).execute()
    return
      }
      23 -> {
      (target as PendingAction).perform()
    return
      }
      24 -> {
        val cleaner = target as com.google.firebase.messaging.p_2
        // This loop runs until the thread is interrupted. The interrupt is then recorded again on
        // the thread and this Runnable returns.
        while (true) {
          try {
            while (true) {
              // remove blocks until a reference is enqueued. Only an InterruptedException breaks
              // out of the inner loop.
              cleaner.e((cleaner.d as ReferenceQueue<*>).remove() as TrackedReference)
            }
          } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
            return
          }
        }
      }
      25 -> {
        val carousel = target as ImageCarousel
        // Wraps to 0 one step before Int.MAX_VALUE, so the increment can never overflow. Then the
        // dispatcher posts itself again after the auto-play delay, which keeps the carousel
        // advancing.
        if(carousel.currentVirtualPosition == Int.MAX_VALUE -1 ) carousel.currentVirtualPosition = 0
        else carousel.currentVirtualPosition ++
        carousel.M.postDelayed(this, carousel.autoPlayDelay)
        return
      }
      26 -> {
        (target as SearchFeedViewModel).owner.processPending()
        return
      }
      27 -> {
        val transition = target as BackgroundTransition
        (transition.callbacks.tracker as LifecycleTracker).ensureWorkerThread()
        val tracker = transition.callbacks.tracker as LifecycleTracker
        val logger = tracker.logger()
        val message = "Application going to the background"
        logger.verbose.log(message)
        // Records the backgrounded state both in preferences and on the tracker, after checking
        // that the code is on the worker thread.
        tracker.preferences().appBackgrounded.set(true)
        tracker.ensureWorkerThread()
        tracker.isBackgrounded = true
        val host = tracker.host as ClientStub
        // Unless the session timer is disabled, its pending delayed task is cancelled before the
        // timer is called with the time elapsed since the transition.
        if (!host.config.isSessionTimerDisabled()) {
          val elapsedMillis: Long = transition.elapsedMillis
          val timer = tracker.sessionTimer
          (timer.c as DelayedTask).cancel()
          timer.a(elapsedMillis, false, false)
        }
        l4_2.b.get()
        val logTimestamp: Boolean = host.config.isEnabled(null, BookmarkViewModel.logBackgroundTimestamp)
        val timestamp = transition.timestampMillis
        // Only one of the two happens. When the flag is on, the timestamp is written to the debug
        // log and no event is logged.
        if (logTimestamp) {
          val logger2 = tracker.logger()
          logger2.debug.logValue(timestamp, "Application backgrounded at: timestamp_millis")
        } else {
          tracker.eventLogger().logEvent(timestamp, Bundle(), "auto", "_ab")
        }
        return
      }

      28 -> {
        val service = target as Preconditions
        service.scheduler().ensureWorkerThread()
        val callbacks = UploadCallbacks(service)
        service.callbackHandler = callbacks
        val store = UploadStore(service)
        store.initialize()
        service.store = store
        val uploadContext = service.uploadContext()
        val sessionHost = service.sessionHost
        // Throws if the service has no session host, which aborts the setup before any later
        // components are created.
        GmsPreconditions.checkNotNull(sessionHost)
        uploadContext.sessionHost = sessionHost
        val servicePrefs = ServicePrefs(service)
        servicePrefs.initialize()
        service.servicePrefs = servicePrefs
        val eventRecorder = EventRecorder(service)
        eventRecorder.initialize()
        service.eventRecorder = eventRecorder
        val clientBuffer = ClientBuffer(service, 1)
        clientBuffer.initialize()
        service.clientBuffer = clientBuffer
        val networkMonitor = NetworkMonitor(service)
        networkMonitor.initialize()
        service.networkMonitor = networkMonitor
        service.searchFeed = SearchFeedViewModel(service)
        // A mismatch between initialized and expected components is only logged. Setup carries on
        // and the service is still marked initialized.
        if (service.initializedComponents != service.expectedComponents){
          val logger = service.logger()
          logger.error.logValues(service.initializedComponents, "Not all upload components initialized", service.expectedComponents)
        }
        service.isInitialized = true
        service.scheduler().ensureWorkerThread()
        val initializedStore = service.store
        Preconditions.checkInitialized(initializedStore)
        initializedStore.prepare()
        // A stored value of 0 means the first-open time has not been set yet. The current
        // wall-clock time is stored only in that case, so later runs keep the first value.
        if(service.servicePrefs.firstOpenTime.get() == 0L){
          val firstOpenTime = service.servicePrefs.firstOpenTime
          service.clock() as DefaultClock
          firstOpenTime.set(System.currentTimeMillis())
        }
        service.processPending()
        return
      }
      else -> {
        val client = target as ClientStub
        val triggerSupport = client.triggerSupport
        ClientStub.checkTriggerSupport(triggerSupport)
        triggerSupport.ensureWorkerThread()
        // Registration goes ahead only when eligibility is exactly 1. Any other value just logs a
        // warning.
        if (triggerSupport.eligibility() != 1L) {
          val logger = client.logger
          ClientStub.checkLogger(logger)
          logger.warning.log("registerTrigger called but app not eligible")
        } else {
          val trigger = client.triggerRegistrar
          ClientStub.checkRegistrar(trigger)
          val thread = MeasurementTask(3)
          thread.target = trigger
          // Starts a new thread for each eligible call instead of reusing a worker, running a
          // MeasurementTask of type 3 against the registrar.
          Thread(thread).start()
        }
        return
      }
    }
  }
}
