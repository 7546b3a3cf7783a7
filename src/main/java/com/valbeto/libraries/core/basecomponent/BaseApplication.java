/*
 * Subclasses install the core graph through setCoreComponent at startup, and every later reader
 * goes through getCoreComponent, which throws instead of returning null. The version and channel
 * getters answer AppInfo2 from the installed package and a fixed constant.
 */
package com.valbeto.libraries.core.basecomponent;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.core.content.pm.PackageInfoCompat;

import app.base.AppInfo2;
import app.di11.CoreComponent;

/**
 * Base of the app's Application: it holds the core dependency graph that every screen, worker and
 * service builds its own component on, and it tells the servers which app build is calling.
 */
public abstract class BaseApplication extends Application implements AppInfo2 {

    /** The channel this app build belongs to, sent as "cid". */
    private static final int CHANNEL_ID = 1884;

    /**
     * The field is null until set, and passing null to the setter makes later reads throw again.
     */
    private CoreComponent coreComponent;

    /**
     * The core dependency graph; set while the application is created, before any screen asks.
     */
    public CoreComponent getCoreComponent() {
        if (coreComponent == null) {
            throw new IllegalStateException("The core component is read before the application set it");
        }
        return coreComponent;
    }

    public void setCoreComponent(CoreComponent coreComponent) {
        this.coreComponent = coreComponent;
    }

    /** The same as {@link #getCoreComponent()}. */
    public CoreComponent coreComponent() {
        return getCoreComponent();
    }

    /**
     * The package is queried anew on every version read, and nothing is cached.
     */
    private PackageInfo packageInfo() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app always finds its own package.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public String getVersionName() {
        String versionName = packageInfo().versionName;
        return versionName != null ? versionName : "";
    }

    @Override
    public int getVersionCode() {
        // The cast keeps only the low 32 bits, which are the plain versionCode: versionCodeMajor 1
        // with versionCode 250 gives 4294967546 as a long and 250 as an int.
        return (int) PackageInfoCompat.getLongVersionCode(packageInfo());
    }

    @Override
    public int getChannelId() {
        return CHANNEL_ID;
    }
}
