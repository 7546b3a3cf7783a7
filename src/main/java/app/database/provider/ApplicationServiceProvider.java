/*
 * Defers a CleverTapAPI.e call on the application behind Kotlin's Function0, so the work runs only
 * when invoke is called and repeats on each call.
 */
package app.database.provider;

import com.clevertap.android.sdk.CleverTapAPI;

import com.valbeto.DBApplication;

import kotlin.jvm.functions.Function0;

/**
 * Supplies a CleverTapAPI value built from the application on each invoke.
 */
public final class ApplicationServiceProvider implements Function0 {
    /**
     * Picks the switch branch in invoke: 0 takes the first case and any other value takes the
     * default.
     */
    public final int kind;
    /**
     * Passed unchanged to CleverTapAPI.e on every invoke.
     */
    public final DBApplication application;

    public ApplicationServiceProvider(DBApplication dBApplication, int i) {
        this.kind = i;
        this.application = dBApplication;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                DBApplication dbApplication = this.application;
                return CleverTapAPI.e(dbApplication);

            default:
                DBApplication dbApplication2 = this.application;
                return CleverTapAPI.e(dbApplication2);
        }
    }
}
