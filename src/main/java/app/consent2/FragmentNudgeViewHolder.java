/*
 * Acts as a multi-role holder: nine untyped fields whose contents depend on which constructor
 * built the instance, with rootKind recording that role. As a view binding, bind finds the nudge
 * layout's buttons, images and texts, and getRoot casts owner back to the layout type for the
 * role. In the consent role it posts device and app details as JSON to a consent endpoint, routes
 * actions from the consent web page through handleConsentUrl and handleAction, and on dismiss
 * tears down the form dialog and its callbacks. In the lifecycle role it tracks foreground time,
 * ends sessions after a long pause, and starts launch work, push token refresh, install referrer
 * lookup and pending in-app messages. Other roles build bookmark presenters, collect signal maps
 * and create executors. Most methods cast fields to the types their role's constructor stored, so
 * calling one on a holder built for another role throws ClassCastException.
 */
package app.consent2;

import parcel.ProfileSyncer;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.JsonReader;
import android.util.JsonWriter;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.internal.util.client.VersionInfoParcel;
import com.google.android.gms.ads.internal.zza;
import com.google.android.gms.ads.internal.zzv;
import com.google.android.gms.internal.ads.C5_2;
import com.google.android.gms.internal.ads.Dg;
import com.google.android.gms.internal.ads.F4_2;
import com.google.android.gms.internal.ads.Hg_2;
import com.google.android.gms.internal.ads.Jg;
import com.google.android.gms.internal.ads.Kg_2;
import com.google.android.gms.internal.ads.M6_2;
import com.google.android.gms.internal.ads.Oe_2;
import com.google.android.gms.internal.ads.T6_2;
import com.google.android.gms.internal.ads.az;
import com.google.android.gms.internal.ads.fp;
import com.google.android.gms.internal.ads.ft;
import com.google.android.gms.internal.ads.i5_2;
import com.google.android.gms.internal.ads.n5_2;
import com.google.android.gms.internal.ads.nn;
import com.google.android.gms.internal.ads.s5;
import com.google.android.gms.internal.ads.uv;
import com.google.android.gms.internal.ads.zv;
import com.google.android.gms.internal.measurement.J1_2;
import com.google.android.material.button.MaterialButton;

import app.analytics.Analytics2;
import app.analytics.bridge.HandlerExecutor;
import app.analytics.bridge.TaggedTask;
import app.appset.AppSetIdStore;
import articles.ArticleFetcher;
import app.bookmark.api2.BookmarkApi;
import app.bookmark.paging.BookmarkFeedScreenInfoDao;
import app.bookmark.paging.StringKeyValueHolder;
import app.bookmark2.BookmarkCountApi;
import app.bookmark2.BookmarkCountHolder;
import app.cache.LruCache;
import app.callbacks2.ConsentResponse;
import dagger.internal.Preconditions;
import app.consent.ConsentActionTask;
import app.consent.callback.ResultCallback;
import com.clevertap.android.sdk.CleverTapInstanceConfig;
import R.ClockSource;
import R.DiskCacheSession;
import app.core.HideBanner;
import app.core.NotificationHandler;
import app.core.SessionCallback;
import app.country.CountryCodeBinding;
import app.data2.BookmarkRepository;
import app.device.DeviceInfo;
import app.di7.ActivityWebViewFallbackBinding;
import app.di10.ScopedServiceFactory;
import app.di11.CoreComponent;
import app.di13.MultiPurposeAdapter;
import app.di13.SwitchingProvider;
import app.di16.ServiceProvider;
import app.dispatch2.ConsentRequest;
import app.events.EventQueue;
import app.events.RequestConfig;
import app.factory.QrCallbackHandler;
import app.install.ReferrerClient;
import logging.AppLogger;
import app.provider.Provider;
import app.provider.ProviderUtils;
import app.providers2.ServiceFactory;
import app.sdk.SdkHelper;
import app.signin.VideoFeedMultiHandler;
import app.sync2.InAppNotifier;
import app.tasks.ResultTask;
import app.tracking.TrackerHelper;
import app.usersync.api.ModuleFactory;
import app.util.AnalyticsTracker;
import imagestory.ImageStoryLoader;
import push.PushTokenProvider;
import push.TokenRefreshTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.StringReader;
import java.lang.ref.Reference;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Scanner;
import java.util.Set;
import java.util.concurrent.Executor;

import org.json.JSONObject;

/**
 * The same nine fields hold unrelated objects depending on the constructor used, so the field
 * names describe only one of the roles; read each method's casts to see what a field holds in that
 * method's role.
 */
public final class FragmentNudgeViewHolder implements ViewBinding, az, ExpireUiState {
    /**
     * Lazily created by getInstance and then reused for the life of the process; only the
     * Application constructor ever fills it.
     */
    public static FragmentNudgeViewHolder instance;
    /**
     * Role tag: 0 from the Application constructor, 3 from the lifecycle constructor, 12 from the
     * analytics constructor, and any value passed to the generic constructor (bind passes 5);
     * getRoot switches on it.
     */
    public final int rootKind;
    public final Object owner;
    public final Object activityProvider;
    public final Object settings;
    public final Object executor;
    public final Object webViewHolder;
    public final Object logger;
    public final Object formState;
    public final Object session;

    /**
     * Generic constructor that stores its arguments in order: obj goes to owner, obj2 to
     * activityProvider, obj3 to settings, obj4 to executor, obj5 to webViewHolder, obj6 to logger,
     * obj7 to formState, obj8 to session, and i becomes rootKind.
     */
    public FragmentNudgeViewHolder(
            Object obj,
            Object obj2,
            Object obj3,
            Object obj4,
            Object obj5,
            Object obj6,
            Object obj7,
            Object obj8,
            int i) {
        this.rootKind = i;
        this.owner = obj;
        this.activityProvider = obj2;
        this.settings = obj3;
        this.executor = obj4;
        this.webViewHolder = obj5;
        this.logger = obj6;
        this.formState = obj7;
        this.session = obj8;
    }

    public static FragmentNudgeViewHolder getInstance(Context context) {
        FragmentNudgeViewHolder holder;
        // Locking on the class object means two threads making the first call concurrently still
        // build only one instance.
        synchronized (FragmentNudgeViewHolder.class) {
            if (instance == null) {
                // The application context is kept instead of the passed context, so the singleton
                // does not hold on to an Activity.
                Application application = (Application) context.getApplicationContext();
                // Calling getClass on the result throws NullPointerException at this point if the
                // application context is null, before any dependency is built.
                application.getClass();
                instance = new FragmentNudgeViewHolder(application);
            }
            holder = instance;
        }
        return holder;
    }

    /**
     * Builds the role 0 dependency graph; the order of assignments matters because each later
     * object takes earlier fields as inputs, ending with formState, which depends on almost
     * everything.
     */
    public FragmentNudgeViewHolder(Application application) {
        this.rootKind = 0;
        this.owner = this;
        this.activityProvider = new VideoFeedMultiHandler((Object) application, 16);
        // settings is built from activityProvider, so activityProvider must be assigned first.
        this.settings = SaveReferralDeeplinkWithFallbackUseCase.of(new LruCache(this.activityProvider, 16));
        this.executor = SaveReferralDeeplinkWithFallbackUseCase.of(StaticProvider.INSTANCE);
        // The adapter receives this while logger, session and formState are still unassigned.
        MultiPurposeAdapter multiPurposeAdapter = new MultiPurposeAdapter(this, 17);
        this.webViewHolder = SaveReferralDeeplinkWithFallbackUseCase.of(new AnalyticsTracker(multiPurposeAdapter, 19));
        // Local holder with flag 1, used only as an input to countryCodeBinding; session below
        // gets the same inputs with flag 0.
        DaoFactoryHolder daoFactoryHolder =
                new DaoFactoryHolder(
                        (VideoFeedMultiHandler) this.activityProvider,
                        (SaveReferralDeeplinkWithFallbackUseCase) this.settings,
                        1);
        this.logger = SaveReferralDeeplinkWithFallbackUseCase.of(new SdkHelper());
        this.session =
                new DaoFactoryHolder(
                        (VideoFeedMultiHandler) this.activityProvider,
                        (SaveReferralDeeplinkWithFallbackUseCase) this.settings,
                        0);
        // Needs logger, session and settings, so it has to come after all three are assigned.
        AppSetIdStore appSetIdStore =
                new AppSetIdStore(
                        this.logger, this.session, 22, this.settings);
        // Combines six earlier fields and locals; it exists only to feed the
        // ActivityWebViewFallbackBinding stored in formState.
        CountryCodeBinding countryCodeBinding =
                new CountryCodeBinding(
                        this.activityProvider,
                        this.executor,
                        this.settings,
                        this.webViewHolder,
                        daoFactoryHolder,
                        appSetIdStore,
                        this.logger,
                        9);
        this.formState =
                SaveReferralDeeplinkWithFallbackUseCase.of(
                        new ActivityWebViewFallbackBinding(
                                this.settings, countryCodeBinding, 24, this.webViewHolder));
    }

    /**
     * Role 3 serves the activity lifecycle and intent handling. Here executor holds the Context,
     * settings the CleverTapInstanceConfig, owner the NotificationHandler, and activityProvider the
     * EventQueue.
     */
    public FragmentNudgeViewHolder(
            Context context,
            CleverTapInstanceConfig accountConfig,
            NotificationHandler notificationHandler,
            HideBanner hideBanner,
            DiskCacheSession diskCacheSession,
            PushTokenProvider pushTokenProvider,
            ClockSource clockSource,
            ProfileSyncer profileSyncer,
            EventQueue eventQueue) {
        // Beyond the fields named in the comment above, webViewHolder holds the HideBanner,
        // session the DiskCacheSession, formState the PushTokenProvider and logger the
        // ProfileSyncer; these are what onActivityPaused, onActivityResumed and handleIntentData
        // cast back.
        this.rootKind = 3;
        this.executor = context;
        this.settings = accountConfig;
        this.owner = notificationHandler;
        this.webViewHolder = hideBanner;
        this.session = diskCacheSession;
        this.formState = pushTokenProvider;
        this.logger = profileSyncer;
        this.activityProvider = eventQueue;
    }

    /**
     * Role 12 wiring: activityProvider and logger are switching providers with indexes 25 and 24,
     * settings and session are cached ServiceProviders over the same switching provider with flags
     * 0 and 1, and executor is a cached ServiceFactory that webViewHolder and formState are built
     * on, so executor must be assigned before those two.
     */
    public FragmentNudgeViewHolder(
            Analytics2 analytics2,
            CoreComponent coreComponent,
            ArticleFetcher articleFetcher,
            J1_2 analyticsComponent) {
        this.rootKind = 12;
        this.owner = analyticsComponent;
        this.activityProvider = new SwitchingProvider(coreComponent, 25);
        this.settings =
                ProviderUtils.cached(new ServiceProvider(analytics2, (SwitchingProvider) this.activityProvider, 0));
        this.executor = ProviderUtils.cached(new ServiceFactory(analytics2, 8));
        this.webViewHolder =
                ProviderUtils.cached(new ScopedServiceFactory(analytics2, (Provider) this.executor, 28, false));
        this.logger = new SwitchingProvider(coreComponent, 24);
        this.formState = ProviderUtils.cached(new ModuleFactory(analytics2, (Provider) this.executor, 12));
        this.session = ProviderUtils.cached(new ServiceProvider(analytics2, (SwitchingProvider) this.activityProvider, 1));
    }

    // The root view type depends on which layout this instance was created for.
    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        // bind creates role 5, so its root is the FrameLayout stored in owner; the other cases
        // expect owner to hold the matching layout type for that role.
        switch (this.rootKind) {
            case 2:
                return (CoordinatorLayout) this.owner;
            case 4:
                return (ScrollView) this.owner;
            case 5:
                return (FrameLayout) this.owner;
            case 8:
                return (CoordinatorLayout) this.owner;
            case 9:
                return (CoordinatorLayout) this.owner;
            default:
                return (ConstraintLayout) this.owner;
        }
    }

    /**
     * Each lookup first stores its ID in i, so when a view is missing the loop of nested checks
     * falls through with i naming the first missing one; for example, if the first button is found
     * but the second is not, i is 2131362052 and the exception reports that resource's name.
     */
    public static FragmentNudgeViewHolder bind(View view) {
        int i = 2131362049;
        MaterialButton materialButton =
                (MaterialButton) ViewBindings.findChildViewById(view, 2131362049);
        if (materialButton != null) {
            i = 2131362052;
            MaterialButton materialButton2 =
                    (MaterialButton) ViewBindings.findChildViewById(view, 2131362052);
            if (materialButton2 != null) {
                i = 2131362542;
                // This ImageView is required to exist but is not kept in the binding.
                if (((ImageView) ViewBindings.findChildViewById(view, 2131362542)) != null) {
                    i = 2131362560;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, 2131362560);
                    if (imageView2 != null) {
                        i = 2131362604;
                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, 2131362604);
                        if (imageView3 != null) {
                            // The root is cast to FrameLayout only after the earlier children were
                            // found; a root of another type throws ClassCastException here.
                            FrameLayout frameLayout = (FrameLayout) view;
                            i = 2131363486;
                            TextView textView =
                                    (TextView) ViewBindings.findChildViewById(view, 2131363486);
                            if (textView != null) {
                                i = 2131363487;
                                TextView textView2 =
                                        (TextView) ViewBindings.findChildViewById(view, 2131363487);
                                if (textView2 != null) {
                                    // The same FrameLayout is passed as both owner and logger; the
                                    // buttons land in activityProvider and settings, the two kept
                                    // images in executor and webViewHolder, the texts in formState
                                    // and session, and rootKind becomes 5.
                                    return new FragmentNudgeViewHolder(
                                            frameLayout,
                                            materialButton,
                                            materialButton2,
                                            imageView2,
                                            imageView3,
                                            frameLayout,
                                            textView,
                                            textView2,
                                            5);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Resolves the numeric ID to its resource name purely for the exception message.
        String resourceName = view.getResources().getResourceName(i);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Maps an action name from the consent page to a code and handles it; returns false only for
     * unrecognised names, while every recognised action returns true even when no callback is
     * waiting, so the caller can tell unknown actions from handled ones.
     */
    @Override
    public boolean handleAction(String str, JSONObject jSONObject) {
        int c;
        switch (str) {
            case "load_complete":
                c = 0;
                break;
            case "configure_app_assets":
                c = 3;
                break;
            case "browser":
                c = 2;
                break;
            case "dismiss":
                c = 1;
                break;
            default:
                c = -1;
                break;
        }
        // In this role formState holds the request holder whose dialog, host activity, lifecycle
        // listener and callbacks are torn down below.
        ConsentRequestHolder consentRequestHolder = (ConsentRequestHolder) this.formState;
        if (c != 0) {
            if (c != 1) {
                if (c != 2) {
                    if (c != 3) {
                        return false;
                    }
                    ((ConsentExecutor) this.executor)
                            .execute(new FeedbackViewModel(this, 1));
                    return true;
                }
                // optString yields an empty string when url is absent; an empty url or one without
                // a scheme is only logged, and the view intent is still attempted with the parsed
                // value.
                String optString = jSONObject.optString("url");
                if (TextUtils.isEmpty(optString)) {
                    Log.d("UserMessagingPlatform", "Action[browser]: empty url.");
                }
                Uri parse = Uri.parse(optString);
                if (parse.getScheme() == null) {
                    Log.d(
                            "UserMessagingPlatform",
                            "Action[browser]: empty scheme: ".concat(String.valueOf(optString)));
                }
                // A missing handler activity is logged and still reported as handled, so the page
                // does not see the action as unknown.
                try {
                    ((CityQueryCallback) this.activityProvider)
                            .startActivity(new Intent("android.intent.action.VIEW", parse));
                    return true;
                } catch (ActivityNotFoundException e) {
                    Log.d(
                            "UserMessagingPlatform",
                            "Action[browser]: can not open url: ".concat(String.valueOf(optString)),
                            e);
                    return true;
                }
            }
            // The five recognised status strings all take the success branch below; anything else,
            // including a missing status, which optString turns into an empty string, maps to -1
            // and takes the error branch.
            int status;
            switch (jSONObject.optString("status")) {
                case "CONSENT_SIGNAL_NON_PERSONALIZED_ADS":
                    status = 3;
                    break;
                case "personalized":
                    status = 0;
                    break;
                case "CONSENT_SIGNAL_SUFFICIENT":
                    status = 4;
                    break;
                case "CONSENT_SIGNAL_PERSONALIZED_ADS":
                    status = 1;
                    break;
                case "non_personalized":
                    status = 2;
                    break;
                default:
                    status = -1;
                    break;
            }
            if (status == 0
                    || status == 1
                    || status == 2
                    || status == 3
                    || status == 4) {
                // Both branches run the same teardown in the same order: dismiss and clear the
                // dialog, drop the host activity, then unregister the lifecycle listener, so
                // nothing keeps the activity after the form closes.
                Dialog dialog = consentRequestHolder.dialog;
                if (dialog != null) {
                    dialog.dismiss();
                    consentRequestHolder.dialog = null;
                }
                consentRequestHolder.dialogHost.activity = null;
                // getAndSet(null) takes the listener out atomically, so a repeated dismiss finds
                // null and does not unregister twice.
                ActivityLifecycleListener activityLifecycleListener =
                        (ActivityLifecycleListener) consentRequestHolder.lifecycleListenerRef.getAndSet(null);
                if (activityLifecycleListener != null) {
                    activityLifecycleListener.appHolder.application
                            .unregisterActivityLifecycleCallbacks(activityLifecycleListener);
                }
                // Taking the callback with getAndSet(null) makes sure it fires at most once; a
                // second dismiss just falls through to return true.
                ResultCallback resultCallback =
                        (ResultCallback) consentRequestHolder.resultCallbackRef.getAndSet(null);
                if (resultCallback != null) {
                    // Whichever of the five statuses arrived, the stored consent_status is 3, and
                    // it is written before the callback runs, so the callback already sees the
                    // saved value.
                    consentRequestHolder.consentStore.preferences.edit().putInt("consent_status", 3).apply();
                    resultCallback.onResult(null);
                    return true;
                }
            } else {
                // Unrecognised statuses report error code 1 through the result callback instead of
                // storing any consent status.
                ConsentError consentError =
                        new ConsentError(1, "We are getting something wrong with the webview.");
                Dialog dialog2 = consentRequestHolder.dialog;
                if (dialog2 != null) {
                    dialog2.dismiss();
                    consentRequestHolder.dialog = null;
                }
                consentRequestHolder.dialogHost.activity = null;
                ActivityLifecycleListener activityLifecycleListener2 =
                        (ActivityLifecycleListener) consentRequestHolder.lifecycleListenerRef.getAndSet(null);
                if (activityLifecycleListener2 != null) {
                    activityLifecycleListener2.appHolder.application
                            .unregisterActivityLifecycleCallbacks(activityLifecycleListener2);
                }
                ResultCallback resultCallback2 =
                        (ResultCallback) consentRequestHolder.resultCallbackRef.getAndSet(null);
                if (resultCallback2 != null) {
                    resultCallback2.onResult(consentError.toFormError());
                    return true;
                }
            }
        } else {
            // load_complete delivers the holder to the waiting load callback once; a later
            // load_complete finds the reference empty and does nothing.
            ConsentCallback consentCallback =
                    (ConsentCallback) consentRequestHolder.loadCallbackRef.getAndSet(null);
            if (consentCallback != null) {
                consentCallback.onLoaded(consentRequestHolder);
                return true;
            }
        }
        return true;
    }

    /**
     * Marks the app as backgrounded and records the pause time in the session's totalSize field,
     * which onActivityResumed later compares against the clock to decide whether the session timed
     * out.
     */
    public void onActivityPaused() {
        HideBanner.inForeground = false;
        DiskCacheSession diskCacheSession = (DiskCacheSession) this.session;
        long currentTimeMillis = System.currentTimeMillis();
        diskCacheSession.totalSize = currentTimeMillis;
        CleverTapInstanceConfig accountConfig = (CleverTapInstanceConfig) this.settings;
        AppLogger appLogger = accountConfig.getLogger();
        String str = accountConfig.getAccountId();
        appLogger.getClass();
        AppLogger.verbose(str, "App in background");
        // The paused work runs through the account's default task executor rather than on the
        // calling thread.
        TrackerHelper.forConfig(accountConfig).defaultTask()
                .execute("activityPaused", new SessionCallback(this, 0));
    }

    /**
     * Runs on every activity resume: closes a timed-out session, runs first-launch work once,
     * tells the event queue about the foreground, then shows a pending in-app fragment or
     * schedules an in-app check.
     */
    public void onActivityResumed(Activity activity) {
        CleverTapInstanceConfig accountConfig = (CleverTapInstanceConfig) this.settings;
        AppLogger appLogger = accountConfig.getLogger();
        String str = accountConfig.getAccountId();
        appLogger.getClass();
        AppLogger.verbose(str, "App in foreground");
        DiskCacheSession diskCacheSession = (DiskCacheSession) this.session;
        long lastPausedAt = diskCacheSession.totalSize;
        // A session ends after 20 minutes in the background.
        if (lastPausedAt > 0L && System.currentTimeMillis() - diskCacheSession.totalSize > 1200000L) {
            CleverTapInstanceConfig sessionConfig = (CleverTapInstanceConfig) diskCacheSession.timestamps;
            AppLogger sessionLogger = sessionConfig.getLogger();
            String str2 = sessionConfig.getAccountId();
            sessionLogger.getClass();
            AppLogger.verbose(str2, "Session Timed Out");
            diskCacheSession.reset();
            // Clearing the current activity reference after a timeout means the pending in-app
            // block below cannot show a fragment on this resume.
            HideBanner.currentActivity = null;
        }
        // Runs only while HideBanner does not report the app as launched, so launch notification,
        // token refresh and install referrer handling happen on the first resume.
        if (!((HideBanner) this.webViewHolder).isAppLaunched()) {
            NotificationHandler notificationHandler = (NotificationHandler) this.owner;
            notificationHandler.onAppLaunched();
            notificationHandler.onAppForegrounded();
            PushTokenProvider pushTokenProvider = (PushTokenProvider) this.formState;
            // Token refresh runs on the IO task and the install referrer step on the default task,
            // keeping both off the resume call.
            TrackerHelper.forConfig(pushTokenProvider.config).ioTask()
                    .execute("PushProviders#refreshAllTokens", new TokenRefreshTask(pushTokenProvider, 1));
            TrackerHelper.forConfig(accountConfig).defaultTask()
                    .execute("HandlingInstallReferrer", new SessionCallback(this, 1));
        }
        ((EventQueue) this.activityProvider).onForeground();
        ProfileSyncer profileSyncer = (ProfileSyncer) this.logger;
        boolean canShow = profileSyncer.canShowInApps();
        CleverTapInstanceConfig inAppConfig = profileSyncer.config;
        // A pending in-app is shown only while in-apps are allowed and its expiry, kept in
        // seconds, is still ahead; for example, with expiresAt 1000 and a clock of 999,500 ms, 999
        // is below 1000 so it qualifies.
        if (canShow
                && ProfileSyncer.pendingNotification != null
                && System.currentTimeMillis() / 1000L < ProfileSyncer.pendingNotification.expiresAt) {
            FragmentActivity fragmentActivity = (FragmentActivity) activity;
            Fragment fragment =
                    fragmentActivity.getSupportFragmentManager()
                            .getFragment(new Bundle(), ProfileSyncer.pendingNotification.fragmentTag);
            Reference currentActivity = HideBanner.currentActivity;
            // The fragment is added only when the stored current-activity reference still holds an
            // activity and a fragment was found under the pending tag.
            if ((currentActivity != null ? (Activity) currentActivity.get() : null) != null && fragment != null) {
                FragmentTransaction transaction = fragmentActivity.getSupportFragmentManager().beginTransaction();
                Bundle bundle = new Bundle();
                // The fragment receives the pending in-app and the config through its arguments,
                // which are set before the transaction is committed.
                bundle.putParcelable("inApp", ProfileSyncer.pendingNotification);
                bundle.putParcelable("config", inAppConfig);
                fragment.setArguments(bundle);
                transaction.setCustomAnimations(android.R.animator.fade_in, android.R.animator.fade_out);
                // Added into the activity's content root under the in-app's fragment tag, so it
                // can later be found by that tag.
                transaction.add(android.R.id.content, fragment, ProfileSyncer.pendingNotification.fragmentTag);
                AppLogger.debug(
                        inAppConfig.getAccountId(),
                        "calling InAppFragment " + ProfileSyncer.pendingNotification.campaignId);
                transaction.commit();
            }
        }
        // canShowInApps is checked again here, separately from the pending-fragment check, to
        // decide between scheduling an in-app check and logging why none will be shown.
        if (profileSyncer.canShowInApps()) {
            profileSyncer.inAppFcManager.getClass();
            // Even when in-apps may be shown, a config with in-apps disabled skips scheduling the
            // check.
            if (!inAppConfig.inAppsDisabled) {
                TrackerHelper.forConfig(inAppConfig).taskForFeature("TAG_FEATURE_IN_APPS")
                        .execute(
                                "InappController#showNotificationIfAvailable",
                                new InAppNotifier(9, profileSyncer, profileSyncer.context));
            }
        } else {
            // A null activity logs an empty class name instead of failing.
            AppLogger.info(
                    new StringBuilder("In-app notifications will not be shown for this activity (")
                            .append(activity != null ? activity.getLocalClassName() : "")
                            .append(")")
                            .toString());
        }
    }

    /**
     * Role 12 factory: the key-value holder comes from the owner's F() value and the count holder
     * from the BookmarkCountApi that the session provider supplies, so each call builds a new
     * repository.
     */
    public BookmarkRepository createPresenter() {
        J1_2 analyticsComponent = (J1_2) this.owner;
        return new BookmarkRepository(
                new StringKeyValueHolder(analyticsComponent.F()),
                new BookmarkCountHolder(
                        (BookmarkCountApi) ((Provider) this.session).get()));
    }

    /**
     * Role 12 factory: settings' provider supplies the BookmarkApi, and the screen-info DAO is
     * checked non-null before use, so a missing DAO throws NullPointerException here instead of
     * inside the loader.
     */
    public ImageStoryLoader createLoader() {
        BookmarkApi bookmarkApi = (BookmarkApi) ((Provider) this.settings).get();
        MultiPurposeAdapter multiPurposeAdapter = new MultiPurposeAdapter(bookmarkApi);
        BookmarkFeedScreenInfoDao screenInfoDao = ((J1_2) this.owner).J().j();
        Preconditions.checkNotNull(screenInfoDao);
        QrCallbackHandler qrCallbackHandler = new QrCallbackHandler(screenInfoDao, 21);
        return new ImageStoryLoader(0, multiPurposeAdapter, qrCallbackHandler);
    }

    /**
     * Acts only for the account this holder was built for: a null account id matches only the
     * default config, otherwise the ids must be equal; for example, a null id with a non-default
     * config compares the config's id with null and does nothing.
     */
    public void handleIntentData(Bundle bundle, Uri uri, String str) {
        CleverTapInstanceConfig accountConfig = (CleverTapInstanceConfig) this.settings;
        try {
            if ((str == null && accountConfig.isDefault) || accountConfig.getAccountId().equals(str)) {
                NotificationHandler notificationHandler =
                        (NotificationHandler) this.owner;
                // Push clicks are recognised only by the wzrk_pn key; a null or empty bundle skips
                // this step.
                if (bundle != null && !bundle.isEmpty() && bundle.containsKey("wzrk_pn")) {
                    notificationHandler.pushNotificationClicked(bundle);
                }
                // The deep link is handled even when no push key was present, and its failures are
                // swallowed so they cannot undo the push click handling.
                if (uri != null) {
                    try {
                        notificationHandler.pushDeepLink(uri, false);
                    } catch (Throwable ignored) {
                        // Deep link failures are ignored.
                    }
                }
            }
        } catch (Throwable th) {
            AppLogger.error("Throwable - " + th.getLocalizedMessage());
        }
    }

    /**
     * Static so it can run as a scheduled task; it expects a role 3 holder, whose executor field
     * holds the Context and settings the account config.
     */
    public static void handleInstallReferrer(FragmentNudgeViewHolder fragmentNudgeViewHolder) {
        CleverTapInstanceConfig accountConfig = (CleverTapInstanceConfig) fragmentNudgeViewHolder.settings;
        AppLogger appLoggerB = accountConfig.getLogger();
        String str = accountConfig.getAccountId();
        appLoggerB.getClass();
        AppLogger.verbose(str, "Starting to handle install referrer");
        try {
            Context context = (Context) fragmentNudgeViewHolder.executor;
            // A null Context is turned into an exception that the catch below logs along with the
            // install referrer hint.
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
            ReferrerClient referrerClient = new ReferrerClient(context);
            // The connection callback gets both this holder and the client, so it can read the
            // referrer and use the account config once connected.
            referrerClient.startConnection(
                    new TaggedTask(8, fragmentNudgeViewHolder, referrerClient, false));
        } catch (Throwable th) {
            AppLogger appLoggerB2 = accountConfig.getLogger();
            String str2 =
                    "Google Play Install Referrer's InstallReferrerClient Class not found - "
                            + th.getLocalizedMessage()
                            + " \n Please add implementation 'com.android.installreferrer:installreferrer:2.1' to your build.gradle";
            appLoggerB2.getClass();
            AppLogger.verbose(str, str2);
        }
    }

    /**
     * Posts the request as one JSON object and parses the reply into a ConsentResponse; owner must
     * hold the Application here for the default user agent, and every failure leaves as a
     * ConsentError.
     */
    public ConsentResponse requestConsentInfo(ConsentRequest consentRequest) {
        try {
            HttpURLConnection httpURLConnection =
                    (HttpURLConnection) new URL("https://fundingchoicesmessages.google.com/a/consent")
                            .openConnection();
            httpURLConnection.setRequestProperty(
                    "User-Agent", WebSettings.getDefaultUserAgent((Application) this.owner));
            // Waits up to 10 seconds to connect and 30 seconds for the response.
            httpURLConnection.setConnectTimeout(10000);
            httpURLConnection.setReadTimeout(30000);
            httpURLConnection.setDoOutput(true);
            httpURLConnection.setRequestMethod("POST");
            httpURLConnection.setRequestProperty("Content-Type", "application/json");
            // Both writers are closed by try-with-resources once the object is written, which
            // finishes the request body before the response code is read.
            try (OutputStreamWriter outputStreamWriter =
                            new OutputStreamWriter(httpURLConnection.getOutputStream(), "UTF-8");
                    JsonWriter jsonWriter = new JsonWriter(outputStreamWriter)) {
                jsonWriter.beginObject();
                // Each optional field is written only when non-null, so absent values are left out
                // instead of being sent as JSON nulls.
                String adMobAppId = (String) consentRequest.adMobAppId;
                if (adMobAppId != null) {
                    jsonWriter.name("admob_app_id");
                    jsonWriter.value(adMobAppId);
                }
                DeviceInfo deviceInfo = (DeviceInfo) consentRequest.deviceInfo;
                if (deviceInfo != null) {
                    jsonWriter.name("device_info");
                    jsonWriter.beginObject();
                    int osType = deviceInfo.osType;
                    // 1 leaves the OS type out, 2 is unknown and 3 is Android.
                    if (osType != 1) {
                        jsonWriter.name("os_type");
                        if (--osType != 0) {
                            if (osType == 1) {
                                jsonWriter.value("ANDROID");
                            }
                        } else {
                            jsonWriter.value("UNKNOWN");
                        }
                    }
                    String model = (String) deviceInfo.model;
                    if (model != null) {
                        jsonWriter.name("model");
                        jsonWriter.value(model);
                    }
                    Integer apiLevel = (Integer) deviceInfo.apiLevel;
                    if (apiLevel != null) {
                        jsonWriter.name("android_api_level");
                        jsonWriter.value(apiLevel);
                    }
                    jsonWriter.endObject();
                }
                String languageCode = (String) consentRequest.languageCode;
                if (languageCode != null) {
                    jsonWriter.name("language_code");
                    jsonWriter.value(languageCode);
                }
                Boolean underAgeOfConsent = (Boolean) consentRequest.tagForUnderAgeOfConsent;
                if (underAgeOfConsent != null) {
                    jsonWriter.name("tag_for_under_age_of_consent");
                    jsonWriter.value(underAgeOfConsent.booleanValue());
                }
                // storedInfos must be non-null; an empty map leaves stored_infos_map out, and each
                // entry is written as a string pair.
                Map storedInfos = (Map) consentRequest.storedInfos;
                if (!storedInfos.isEmpty()) {
                    jsonWriter.name("stored_infos_map");
                    jsonWriter.beginObject();
                    for (Map.Entry entry : (Set<Map.Entry>) storedInfos.entrySet()) {
                        jsonWriter.name((String) entry.getKey());
                        jsonWriter.value((String) entry.getValue());
                    }
                    jsonWriter.endObject();
                }
                // screen_info is written from four optional values: width, height, density and a
                // list of insets.
                com.google.firebase.messaging.p_2 screenInfo =
                        (com.google.firebase.messaging.p_2) consentRequest.screenInfo;
                if (screenInfo != null) {
                    jsonWriter.name("screen_info");
                    jsonWriter.beginObject();
                    Integer width = (Integer) screenInfo.b;
                    if (width != null) {
                        jsonWriter.name("width");
                        jsonWriter.value(width);
                    }
                    Integer height = (Integer) screenInfo.c_2;
                    if (height != null) {
                        jsonWriter.name("height");
                        jsonWriter.value(height);
                    }
                    Double density = (Double) screenInfo.d;
                    if (density != null) {
                        jsonWriter.name("density");
                        jsonWriter.value(density);
                    }
                    List screenInsets = (List) screenInfo.e;
                    // The inset list must be non-null; each inset becomes an object with only its
                    // non-null sides.
                    if (!screenInsets.isEmpty()) {
                        jsonWriter.name("screen_insets");
                        jsonWriter.beginArray();
                        for (ScreenInset screenInset : (List<ScreenInset>) screenInsets) {
                            jsonWriter.beginObject();
                            Integer top = screenInset.top;
                            if (top != null) {
                                jsonWriter.name("top");
                                jsonWriter.value(top);
                            }
                            Integer left = screenInset.left;
                            if (left != null) {
                                jsonWriter.name("left");
                                jsonWriter.value(left);
                            }
                            Integer right = screenInset.right;
                            if (right != null) {
                                jsonWriter.name("right");
                                jsonWriter.value(right);
                            }
                            Integer bottom = screenInset.bottom;
                            if (bottom != null) {
                                jsonWriter.name("bottom");
                                jsonWriter.value(bottom);
                            }
                            jsonWriter.endObject();
                        }
                        jsonWriter.endArray();
                    }
                    jsonWriter.endObject();
                }
                AppSetIdStore appInfo = (AppSetIdStore) consentRequest.appInfo;
                if (appInfo != null) {
                    jsonWriter.name("app_info");
                    jsonWriter.beginObject();
                    String packageName = (String) appInfo.packageName;
                    if (packageName != null) {
                        jsonWriter.name("package_name");
                        jsonWriter.value(packageName);
                    }
                    String publisherDisplayName = (String) appInfo.publisherDisplayName;
                    if (publisherDisplayName != null) {
                        jsonWriter.name("publisher_display_name");
                        jsonWriter.value(publisherDisplayName);
                    }
                    String version = (String) appInfo.version;
                    if (version != null) {
                        jsonWriter.name("version");
                        jsonWriter.value(version);
                    }
                    jsonWriter.endObject();
                }
                // Only the presence of sdkInfo matters; the version written is always the fixed
                // literal below.
                if ((ArticleFetcher) consentRequest.sdkInfo != null) {
                    jsonWriter.name("sdk_info");
                    jsonWriter.beginObject();
                    jsonWriter.name("version");
                    jsonWriter.value("3.1.0");
                    jsonWriter.endObject();
                }
                // debugParams must be non-null; an empty list leaves debug_params out.
                List debugParams = (List) consentRequest.debugParams;
                if (!debugParams.isEmpty()) {
                    jsonWriter.name("debug_params");
                    jsonWriter.beginArray();
                    Iterator iterator = debugParams.iterator();
                    while (iterator.hasNext()) {
                        // Each debug parameter is written by its enum ordinal from 0 to 6; an
                        // ordinal outside that range writes nothing for that entry.
                        switch (((DebugParam) iterator.next()).ordinal()) {
                            case 0:
                                jsonWriter.value("DEBUG_PARAM_UNKNOWN");
                                break;
                            case 1:
                                jsonWriter.value("ALWAYS_SHOW");
                                break;
                            case 2:
                                jsonWriter.value("GEO_OVERRIDE_EEA");
                                break;
                            case 3:
                                jsonWriter.value("GEO_OVERRIDE_REGULATED_US_STATE");
                                break;
                            case 4:
                                jsonWriter.value("GEO_OVERRIDE_OTHER");
                                break;
                            case 5:
                                jsonWriter.value("GEO_OVERRIDE_NON_EEA");
                                break;
                            case 6:
                                jsonWriter.value("PREVIEWING_DEBUG_MESSAGES");
                                break;
                            default:
                                break;
                        }
                    }
                    jsonWriter.endArray();
                }
                jsonWriter.endObject();
            }
            // Reading the response code sends the request; any code other than 200 becomes an
            // IOException carrying the whole error body, read in one piece by the Scanner's
            // start-of-input delimiter, which the catch below wraps as code 2.
            int responseCode = httpURLConnection.getResponseCode();
            if (responseCode != 200) {
                throw new IOException(
                        "Http error code - "
                                + responseCode
                                + ".\n"
                                + new Scanner(httpURLConnection.getErrorStream()).useDelimiter("\\A").next());
            }
            // When this header is present the header value itself is parsed as the JSON response
            // and the whole body is kept as content; otherwise the body is parsed as JSON.
            String headerField =
                    httpURLConnection.getHeaderField("x-ump-using-header");
            if (headerField != null) {
                ConsentResponse consentResponse =
                        ConsentResponse.parse(new JsonReader(new StringReader(headerField)));
                consentResponse.content =
                        new Scanner(httpURLConnection.getInputStream()).useDelimiter("\\A").next();
                return consentResponse;
            }
            try (BufferedReader bufferedReader =
                    new BufferedReader(
                            new InputStreamReader(httpURLConnection.getInputStream(), "UTF-8"))) {
                // The first line of the body is skipped before the JSON starts.
                bufferedReader.readLine();
                try (JsonReader jsonReader = new JsonReader(bufferedReader)) {
                    return ConsentResponse.parse(jsonReader);
                }
            }
        } catch (SocketTimeoutException e) {
            // SocketTimeoutException is a subclass of IOException, so this catch must come first
            // for timeouts to get code 4 instead of 2.
            throw new ConsentError(4, e, "The server timed out.");
        } catch (IOException e2) {
            throw new ConsentError(2, e2, "Error making request.");
        }
    }

    /**
     * Builds a fresh map of values keyed by short codes on each call; the timing, network and view
     * entries appear only when formState is non-null.
     */
    public HashMap collectSignals() {
        HashMap map = new HashMap();
        uv versionInfo = (uv) this.owner;
        ResultTask signalsTask = (ResultTask) ((Oe_2) this.activityProvider).e_2;
        F4_2 clientSignals = zv.a;
        // The fallback value stays in place unless the signals task has already completed
        // successfully.
        if (signalsTask.isSuccessful()) {
            clientSignals = (F4_2) signalsTask.getResult();
        }
        map.put("v", versionInfo.a);
        map.put("gms", versionInfo.c);
        map.put("int", clientSignals.n0());
        map.put(
                "attts", clientSignals.m0().w());
        map.put(
                "att", clientSignals.m0().y());
        map.put(
                "attkid", clientSignals.m0().z());
        map.put("up", ((s5) this.settings).a);
        // Stores a new Throwable, capturing the stack at the moment the signals were collected.
        map.put("t", new Throwable());
        com.google.android.gms.internal.ads.F_2 timingStats =
                (com.google.android.gms.internal.ads.F_2) this.formState;
        if (timingStats != null) {
            map.put("tcq", timingStats.a);
            map.put("tpq", timingStats.b);
            map.put("tcv", timingStats.c);
            map.put("tpv", timingStats.d);
            map.put("tchv", timingStats.e);
            map.put("tphv", timingStats.f);
            map.put("tcc", timingStats.g);
            map.put("tpc", timingStats.h);
            n5_2 networkState = (n5_2) this.webViewHolder;
            if (networkState != null) {
                long networkType = -1L;
                // The capabilities are read under the class lock; the checks run in order VPN
                // (transport 4), then Wi-Fi (1), then cellular (0), so a VPN over Wi-Fi reports 2,
                // and missing or unmatched capabilities leave -1.
                synchronized (n5_2.class) {
                    NetworkCapabilities networkCapabilities =
                            (NetworkCapabilities) networkState.b;
                    if (networkCapabilities != null) {
                        if (networkCapabilities.hasTransport(4)) {
                            networkType = 2L;
                        } else if (((NetworkCapabilities) networkState.b).hasTransport(1)) {
                            networkType = 1L;
                        } else if (((NetworkCapabilities) networkState.b)
                                .hasTransport(0)) {
                            networkType = 0L;
                        }
                    }
                }
                map.put("nt", networkType);
            }
            C5_2 viewState = (C5_2) this.logger;
            if (viewState != null) {
                // When the flag is set vs is the difference of the two stored values, for example
                // 5000 minus 2000 gives 3000; otherwise -1.
                map.put("vs", viewState.d ? viewState.b - viewState.a : -1L);
                // vf is read and then reset to -1, so each value is reported at most once and
                // later calls get -1 until it is set again.
                long previous = viewState.c;
                viewState.c = -1L;
                map.put("vf", previous);
            }
        }
        return map;
    }

    /**
     * Takes the action and args query parameters of a consent URL, either null when missing, and
     * runs them as a task on the item's executor; this holder comes first in the handler array,
     * and the fallback binding held in logger comes second.
     */
    public void handleConsentUrl(String str) {
        Log.d("UserMessagingPlatform", "Receive consent action: ".concat(String.valueOf(str)));
        Uri uri = Uri.parse(str);
        String queryParameter = uri.getQueryParameter("action");
        String queryParameter2 = uri.getQueryParameter("args");
        ExpireUiState[] expireUiStateArr =
                {this, (ActivityWebViewFallbackBinding) this.logger};
        ParcelableItem parcelableItem =
                (ParcelableItem) this.webViewHolder;
        // Calling getClass throws NullPointerException here if webViewHolder is null, before the
        // task is built.
        parcelableItem.getClass();
        ConsentActionTask consentActionTask =
                new ConsentActionTask(queryParameter, queryParameter2, expireUiStateArr, 9, false);
        parcelableItem.executor.execute(consentActionTask);
    }

    /**
     * Builds the web view object, attaches a completion hook that settles the returned future, and
     * only then starts loading the URL stored in session, so the hook is in place before any load
     * completes; the future is returned without waiting for the load.
     */
    @Override // com.google.android.gms.internal.ads.az
    public com.google.common.util.concurrent.z_2 zza_6() throws Jg {
        zzv.zzA();
        RequestConfig requestConfig = new RequestConfig(0, 0, 0);
        T6_2 adSettings = new T6_2();
        Dg dg =
                Kg_2.a(
                        requestConfig,
                        (Context) this.owner,
                        (VersionInfoParcel) this.settings,
                        (zza) this.executor,
                        (i5_2) this.activityProvider,
                        null,
                        adSettings,
                        null,
                        (nn) this.formState,
                        (fp) this.webViewHolder,
                        null,
                        null,
                        (ft) this.logger,
                        "",
                        false,
                        false);
        M6_2 future = new M6_2(dg);
        dg.zzN().g = new Hg_2(future, 0);
        dg.loadUrl((String) this.session);
        return future;
    }

    /**
     * Wraps the Handler stored in settings so posted work runs on that handler's thread; a null
     * handler throws NullPointerException instead of producing an executor that fails later.
     */
    public Executor zza() {
        Handler handler = (Handler) this.settings;
        Objects.requireNonNull(handler);
        return new HandlerExecutor(handler);
    }

}
