/*
 * Holds a single Application instance, exposed read-only through application.
 */
package app.di6

import android.app.Application

class ApplicationHolder(val application: Application)
