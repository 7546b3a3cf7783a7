/*
 * Creates the content feedback component by wrapping the given core component and context in
 * ContentFeedbackComponentImpl; every getFrom call builds a new instance, and nothing is cached.
 */
package app.contentfeedback

import android.content.Context
import app.analytics.bridge.ContentFeedbackComponentImpl
import app.di11.CoreComponent

/**
 * The content feedback part of a feature graph (the article detail's builder takes one): the
 * questions API is made from the core component it holds.
 */
interface ContentFeedbackComponent {
    companion object {
        /** The component over the app's [coreComponent]; [context] is the application context. */
        fun getFrom(coreComponent: CoreComponent, context: Context): ContentFeedbackComponent =
            ContentFeedbackComponentImpl(coreComponent, context)
    }
}
