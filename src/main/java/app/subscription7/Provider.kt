/*
 * Builds one of many app objects on demand as a Dagger factory. get() reads the fixed id given at
 * construction, pulls one value from the wrapped provider, casts it to the type that branch
 * expects and passes it to a constructor or builder. Ids 0 to 28 each have their own branch, and
 * any other id, negative or above 28, falls through to the last branch. Nothing is cached here, so
 * each get() asks the provider again, and most branches construct a fresh object.
 */
package app.subscription7

import android.app.Application
import android.content.Context
import app.database.SavedUrlDao
import app.feedback.Feedback_Screen8_12_App8
import app.helper.PreferenceHelper
import app.location.Screen15_Prefernces
import app.login.Screen14_Preferences
import mediapreview.MediaPreviewViewModel2
import app.newsdetail.NewsDetailHeaderRepository
import newsdetail.data.NewsDetailLocalSource
import app.notificationcenter.NotificationCenterTelemetry
import app.notifications.NotificationDataSource
import app.notifications.NotificationManager
import app.notifications2.NotificationBannerPromptPrefs
import app.notificationstore.NotificationLocalSource
import app.notificationstore.NotificationRepository
import app.onboarding.Screen16_Prefernces
import app.preferences.PreferencesHelper
import app.prefs.Screen12_4_SubscriptionPref
import app.prefs.Screen9_2_Tutorial_Pref
import app.prefs.TokenPreferences
import app.profile.Screen19_Preferences
import app.rating.AppRatingPreferences
import app.savedurl.SavedUrlRepository
import app.scheduling.ResolveDeepLinkUseCase
import app.session.Screen11_Comment_Preferences
import app.session.SessionStore
import app.settings.ApplicationPreferences
import app.screen3.ScreenInfo
import app.theme.Screen9_1_Theme_Pref
import app.video.Screen12_5_VideoOfferPref
import app.galnemex.GalneMex
import app.galnemex.GalneMexTracker
import com.valbeto.features.explore.data.repository.Meta
import com.valbeto.libraries.appcoredatabase.explore.ExploreDataEntity
import imagestory.ImageStoryStrings
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.serialization.json.Json

class Screen7_Subscription_Provider(
    val dependency: dagger.internal.Provider<*>,
    val id: Int
) : dagger.internal.Factory<Any?> {

    /**
     * Takes an extra owner argument that is neither stored nor read. It then delegates to the
     * primary constructor, so both forms behave alike.
     */
    constructor(owner: Any?, dependency: dagger.internal.Provider<*>, id: Int) : this(dependency, id)

    /**
     * Ids are tested in ascending order and the first match returns. For id 3 the branches for 0
     * to 2 are skipped and dep.get() is cast to NewsDetailLocalSource. Each cast throws
     * ClassCastException if the provider yields a value of another type, so the provider bound
     * with an id must supply that branch's type.
     */
    override fun get(): Any? {
        val dep = dependency
        if (id == 0) {
            val source = dep.get() as ScreenInfo
            return SubscriptionTelemetry(source)
        }
        if (id == 1) {
            val source2 = dep.get() as NotificationDataSource
            return NotificationManager(source2)
        }
        if (id == 2) {
            val source3 = dep.get() as NotificationLocalSource
            return NotificationRepository(source3)
        }
        if (id == 3) {
            val source4 = dep.get() as NewsDetailLocalSource
            return NewsDetailHeaderRepository(source4)
        }
        if (id == 4) {
            val source5 = dep.get() as ScreenInfo
            return GalneMexTracker(source5)
        }
        if (id == 5) {
            val source6 = dep.get() as ScreenInfo
            return GalneMex(source6)
        }
        if (id == 6) {
            val source7 = dep.get() as Context
            return ImageStoryStrings.get(source7)
        }
        if (id == 7) {
            val source8 = dep.get() as Context
            // A new Json instance is configured on every call. isLenient and ignoreUnknownKeys
            // affect only decoding, so here only prettyPrint shapes the output, giving multi-line
            // JSON for a default Meta.
            val json = Json {
                prettyPrint = true
                isLenient = true
                ignoreUnknownKeys = true
            }
            val meta = Meta()
            // getString resolves a string resource through the context, so only displayName can
            // differ between calls. The numeric and text arguments of the entity are constants.
            val displayName = source8.getString(2132017260)
            val metaJson = json.encodeToString(Meta.serializer(), meta)
            return ExploreDataEntity(-101L, "Epaper", displayName, metaJson)
        }
        if (id == 8) {
            val source9 = dep.get() as ScreenInfo
            return Feedback_Screen8_12_App8(source9)
        }
        if (id == 9) {
            val source10 = dep.get() as Application
            // Reads the static logger so its class is initialized first
            Yh.c.h
            // The application's assets are passed to F3.c. The same loader object then goes to
            // ai.a_2 and, together with the two parts of that call's result, to A7.f, whose output
            // becomes the first argument to Yh.c.
            val assets = source10.assets
            val loader = F3.c(assets, 13)
            val dependencies = ai.a_2(loader)
            val parser = dependencies.a
            val nameProvider = dependencies.b
            return Yh.c(
                A7.f(nameProvider, loader, parser),
                ij.l_2.p()
            )
        }
        if (id == 10) {
            // Unlike every other branch, this one does not call dep.get(). It passes the provider
            // itself to Qh.a_2.a, which is left to resolve the dependency.
            return SessionStore(Qh.a_2.a(dep))
        }
        if (id == 11) {
            val source12 = dep.get() as Context
            return MediaPreviewViewModel2(source12)
        }
        if (id == 12) {
            // Ids 12 to 26 all cast the dependency to Application, so the provider for these ids
            // must yield the Application object rather than some other Context.
            val source13 = dep.get() as Application
            return AppRatingPreferences(source13)
        }
        if (id == 13) {
            val source14 = dep.get() as Application
            return Screen9_1_Theme_Pref(source14)
        }
        if (id == 14) {
            val source15 = dep.get() as Application
            return Screen9_2_Tutorial_Pref(source15)
        }
        if (id == 15) {
            val source16 = dep.get() as Application
            return Screen11_Comment_Preferences(source16)
        }
        if (id == 16) {
            val source17 = dep.get() as Application
            return TokenPreferences(source17)
        }
        if (id == 17) {
            val source18 = dep.get() as Application
            return PreferencesHelper(source18)
        }
        if (id == 18) {
            val source19 = dep.get() as Application
            return ApplicationPreferences(source19)
        }
        if (id == 19) {
            val source20 = dep.get() as Application
            return Screen19_Preferences(source20)
        }
        if (id == 20) {
            val source21 = dep.get() as Application
            return Screen16_Prefernces(source21)
        }
        if (id == 21) {
            val source22 = dep.get() as Application
            return Screen15_Prefernces(source22)
        }
        if (id == 22) {
            val source23 = dep.get() as Application
            return Screen14_Preferences(source23)
        }
        if (id == 23) {
            val source24 = dep.get() as Application
            return PreferenceHelper(source24)
        }
        if (id == 24) {
            val source25 = dep.get() as Application
            return Screen12_4_SubscriptionPref(source25)
        }
        if (id == 25) {
            val source26 = dep.get() as Application
            return Screen12_5_VideoOfferPref(source26)
        }
        if (id == 26) {
            val source27 = dep.get() as Application
            return NotificationBannerPromptPrefs(source27)
        }
        if (id == 27) {
            val source28 = dep.get() as SavedUrlDao
            return SavedUrlRepository(source28)
        }
        if (id == 28) {
            val dispatcher = dep.get() as CoroutineDispatcher
            return ResolveDeepLinkUseCase(dispatcher)
        }
        // Reached for id 29 and also for any id outside 0 to 28. A mistyped id therefore yields a
        // NotificationCenterTelemetry, or a ClassCastException if the provider does not return a
        // ScreenInfo.
        val source29 = dep.get() as ScreenInfo
        return NotificationCenterTelemetry(source29)
    }
}
