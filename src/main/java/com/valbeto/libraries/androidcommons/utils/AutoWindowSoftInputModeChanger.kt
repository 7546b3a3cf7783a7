/*
 * Lifecycle observer whose create, resume, pause and destroy callbacks only defer to the
 * interface's default handling. It has to be registered with a Lifecycle through addObserver to
 * receive these events in lifecycle order.
 */
package com.valbeto.libraries.androidcommons.utils

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class AutoWindowSoftInputModeChanger : DefaultLifecycleObserver {

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        throw NullPointerException()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }
}
