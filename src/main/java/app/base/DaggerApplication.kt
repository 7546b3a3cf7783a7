/*
 * Injects the application once during onCreate via applicationInjector(), using a volatile field
 * and a lock for double-checked setup, and fails if injection leaves injector null.
 */
package app.base

import com.valbeto.libraries.core.basecomponent.BaseApplication

abstract class DaggerApplication : BaseApplication() {

    @Volatile
    var injector: dagger.android.DispatchingAndroidInjector<Any>? = null

    override fun onCreate() {
        super.onCreate()

        if (injector == null) {
            synchronized(this) {
                if (injector == null) {
                    applicationInjector().injectApplication(this)
                    // The check after injection throws unless that injectApplication call assigned
                    // injector.
                    if (injector == null) {
                        throw IllegalStateException("The AndroidInjector returned from applicationInjector() did not inject the DaggerApplication")
                    }
                }
            }
        }
    }

    abstract fun applicationInjector(): app.di12.ApplicationInjector
}
