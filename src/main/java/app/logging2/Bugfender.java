/*
 * Sets up the Bugfender reporting SDK and a logger handler when first constructed through
 * BugfenderHolder. Holding the SDK class lock, the constructor builds the client graph (storage
 * helpers, API and dashboard endpoints, device and app info, a memory snapshot, preferences) only
 * when the SDK has no runner yet. It stores the client and runner in the SDK's static fields, then
 * starts a scheduler task on the client's executor. setUserId needs that setup to have succeeded;
 * otherwise it only logs.
 */
package app.logging2;

import android.app.ActivityManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import app.appinfo.AppInfoProvider;
import app.date.DateConverter;
import app.device.DaoFactoryHolder;
import app.fetch.ArticleFetcher;
import app.holders.ValueHolder;
import app.json.JsonConfig;
import app.lambdas.LazyInitializer;
import app.lazy.LazyFactory;
import app.lazyvalue.LazyValue;
import app.log.Logger;
import app.log.LoggerHolder;
import app.loglevel.LoggingLevel;
import app.math.MathUtils;
import app.memory.MemoryInfoHolder;
import app.offers.OfferBinding;
import app.payment.PaymentOptionsController;
import app.perf.logging.LogConfig;
import app.prefs.PreferenceStore;
import app.reporting.ApiClient;
import app.reporting.BugfenderClient;
import app.reporting.DeviceDetails;
import app.reporting.EndpointConfig;
import app.reporting.SchedulerTask;
import app.tasks.TaskRunner;
import text.StringUtils;

import com.google.android.gms.internal.ads.T_2;
import com.google.android.gms.internal.ads.o_2;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import util.CommonUtils;

public final class Bugfender {
    /**
     * Volatile so that BugfenderHolder's double-checked read sees a fully constructed object.
     */
    public static volatile Bugfender instance;
    public static final BugfenderHolder Companion = new BugfenderHolder();
    public LoggingLevel config;
    public List tags;
    public final LazyValue lazyValue;

    public Bugfender(Context context) {
        this.config = LoggingLevel.defaultLevel;
        this.tags = CommonUtils.singletonListOf("all");
        this.lazyValue = LazyFactory.create(new LazyInitializer(6));
        Logger logger = LoggerHolder.logger;
        if (LoggerHolder.handlers.length > 0) {
            logger.log(2, null, "Bugfender -> init()-> " + context);
        }
        ((DaoFactoryHolder) context).getBuildVariant();
        // Locking the SDK class and checking runner keeps setup to one run even if several
        // instances are built concurrently; runner is assigned last, so it marks completed setup.
        synchronized (app.reporting.Bugfender.class) {
            if (TextUtils.isEmpty("YOUR_BUGFENDER_APP_KEY")) {
                MathUtils.logWarning("Bugfender",
                        "WARNING: The Bugfender sdk is not initialized. The context or application token provided is null.");
            } else if (app.reporting.Bugfender.runner == null) {
                try {
                    // A null receiver registers nothing and only reads the current battery
                    // broadcast, whose result is dropped; a SecurityException here jumps past all
                    // of the setup below.
                    context.registerReceiver(null, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
                    if (app.reporting.Bugfender.canInitialize(context)) {
                        DateConverter dateConverter = new DateConverter();
                        PaymentOptionsController controller = new PaymentOptionsController(17, false);
                        controller.value = dateConverter;
                        LogConfig logConfig = new LogConfig(22);
                        ValueHolder valueHolder = new ValueHolder(14, false);
                        valueHolder.value = logConfig;
                        JsonConfig jsonConfig = new JsonConfig();
                        ArticleFetcher fetcher = new ArticleFetcher(jsonConfig, 23);
                        LogConfig logConfig2 = new LogConfig(21);
                        ArticleFetcher fetcher2 = new ArticleFetcher(logConfig2, 22);
                        LogConfig logConfig3 = new LogConfig(21);
                        JsonConfig jsonConfig2 = new JsonConfig(logConfig3);
                        T_2 timer = new T_2();
                        timer.a = -1L;
                        OfferBinding binding = new OfferBinding(context, logConfig, valueHolder, dateConverter, controller, jsonConfig, fetcher, fetcher2, jsonConfig2, timer);
                        String version = String.valueOf(20230306);
                        EndpointConfig endpoint;
                        try {
                            // TextUtils.isEmpty(null) is true, so the default API base is chosen.
                            String apiUrl = TextUtils.isEmpty(null) ? "https://api.bugfender.com/" : null;
                            URL url = new URL(apiUrl);
                            endpoint = new EndpointConfig(url, version, false);
                        } catch (MalformedURLException e) {
                            throw new IllegalArgumentException("Illegal URL");
                        }
                        ApiClient apiClient = new ApiClient(endpoint);
                        AppInfoProvider appInfo = new AppInfoProvider(context);
                        MemoryInfoHolder memoryHolder = new MemoryInfoHolder(15, false);
                        o_2 memory = new o_2();
                        ActivityManager systemService = (ActivityManager) context.getSystemService("activity");
                        ActivityManager activityManager = (ActivityManager) context.getSystemService("activity");
                        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
                        // Available and total memory are copied once at setup; nothing here
                        // refreshes them later.
                        activityManager.getMemoryInfo(info);
                        memory.b = info.availMem;
                        memory.a = info.totalMem;
                        memoryHolder.value = memory;
                        // Mode 0 is Context.MODE_PRIVATE.
                        SharedPreferences sharedPreferences = context.getSharedPreferences("bugfender.preferences", 0);
                        PreferenceStore store = new PreferenceStore(context, memoryHolder, 19, sharedPreferences);
                        DeviceDetails deviceDetails = new DeviceDetails(context);
                        // Same pattern as the API URL: the default dashboard address is used.
                        String dashboardUrl = TextUtils.isEmpty(null) ? "https://dashboard.bugfender.com" : null;
                        EndpointConfig dashboard = new EndpointConfig(dashboardUrl);
                        (app.reporting.Bugfender.client = new BugfenderClient(binding, timer, apiClient, deviceDetails, appInfo, store, dashboard)).maxStorageSize = 5242880L;
                        context.getPackageName();
                        // A single-thread executor runs submitted tasks one at a time, in the
                        // order they were submitted.
                        ExecutorService service = Executors.newSingleThreadExecutor();
                        TaskRunner runner = new TaskRunner(0);
                        android.os.Process.myPid();
                        runner.executor = service;
                        // Because runner is assigned last, a failure earlier leaves it null, so a
                        // later construction retries setup.
                        app.reporting.Bugfender.runner = runner;
                        Looper mainLooper = Looper.getMainLooper();
                        new Handler(mainLooper);
                    }
                } catch (SecurityException e) {
                    // the SDK stays uninitialized when the receiver cannot be registered
                }
            }
        }
        // The scheduler task is submitted only when the SDK reports itself initialized, and it
        // goes to the client's executor.
        if (app.reporting.Bugfender.isInitialized()) {
            BugfenderClient client = app.reporting.Bugfender.client;
            SchedulerTask task = new SchedulerTask(client, 0);
            client.executor.submit(task);
        }
        // Runs on every construction, whether or not the SDK was set up.
        LoggerHolder.logger.setHandler(new Logger(1));
    }

    /**
     * Logs the call, then sends the ID as device data under the key DB-ID; a null ID or an
     * uninitialized SDK means nothing happens beyond the log.
     */
    public static void setUserId(String str) {
        Logger logger = LoggerHolder.logger;
        if (LoggerHolder.handlers.length > 0) {
            logger.log(2, null, StringUtils.concat("Bugfender -> setUserId()-> ", str));
        }
        if (str != null && app.reporting.Bugfender.isInitialized()) {
            EndpointConfig deviceData = new EndpointConfig("DB-ID", str);
            app.reporting.Bugfender.client.setDeviceData(deviceData);
        }
    }
}
