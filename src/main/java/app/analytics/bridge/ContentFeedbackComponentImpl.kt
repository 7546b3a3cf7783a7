package app.analytics.bridge

import android.content.Context
import app.contentfeedback.ContentFeedbackComponent
import app.di11.CoreComponent

/** The one [ContentFeedbackComponent]: the app's core component and application context. */
class ContentFeedbackComponentImpl(
    val coreComponent: CoreComponent,
    val context: Context,
) : ContentFeedbackComponent
