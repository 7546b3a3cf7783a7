/*
 * Carries the application Context and an ObjectGraph together as one immutable module, which
 * ServiceFactory reads from.
 */
package app.di3;

import android.content.Context;

import app.graph.ObjectGraph;

public final class AppDependencies {
    public final Context appContext;
    public final ObjectGraph appScope;

    public AppDependencies(Context context, ObjectGraph appScope) {
        this.appContext = context;
        this.appScope = appScope;
    }
}
