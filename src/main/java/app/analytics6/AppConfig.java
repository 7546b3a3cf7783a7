/*
 * Copies launch settings from an optional settings object into plain public fields, alongside the
 * application context and the launch time. With no settings object, every setting keeps its
 * default value.
 */
package app.analytics6;

import android.content.Context;
import android.os.BaseBundle;

import com.google.android.gms.common.internal.Preconditions;

public final class AppConfig {
    public boolean analyticsEnabled;
    public final Context appContext;
    public final Long launchTime;
    public com.google.android.gms.internal.measurement.b0_2 remoteSettings;
    public String gmpAppId;
    public String appId;
    public String origin;
    public long installTime;
    public String appVersion;
    public Boolean dataCollectionEnabled;

    public AppConfig(Context context, com.google.android.gms.internal.measurement.b0_2 settings, Long launchTime) {
        // Set before the settings check, so it stays true when settings is null.
        this.analyticsEnabled = true;
        Preconditions.checkNotNull(context);
        // Both the passed context and its application context are checked for null, and only the
        // application-level context is kept.
        Context applicationContext = context.getApplicationContext();
        Preconditions.checkNotNull(applicationContext);
        this.appContext = applicationContext;
        this.launchTime = launchTime;
        // With null settings, the three IDs and appVersion stay null, installTime stays 0 and
        // dataCollectionEnabled stays null.
        if (settings != null) {
            this.remoteSettings = settings;
            this.gmpAppId = settings.f;
            this.appId = settings.e;
            this.origin = settings.d;
            this.analyticsEnabled = settings.c_2;
            this.installTime = settings.b;
            this.appVersion = settings.h;
            BaseBundle bundle = settings.g;
            if (bundle != null) {
                // A missing key counts as enabled, so this field is TRUE or FALSE when a bundle
                // exists and stays null when it does not.
                this.dataCollectionEnabled = Boolean.valueOf(bundle.getBoolean("dataCollectionDefaultEnabled", true));
            }
        }
    }
}
