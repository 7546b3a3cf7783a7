package app.analytics4

import androidx.room.Room
import network.NetworkModule as AppContextModule
import articles.ArticleFetcher as AppModule
import app.auth4.PreferenceReader
import app.database.CategoryPreferenceStore
import app.city.data.CityDataDao
import com.valbeto.DBApplication
import com.valbeto.libraries.core.basecomponent.BaseApplication
import com.valbeto.libraries.core.login.LoginLocalDataSource
import app.dbcomponent.DatabaseComponentImpl
import app.di11.DependencyGraph as CoreComponentImpl
import app.migration.DeviceIdMigrationPrefs
import dagger.internal.DoubleCheck
import dagger.internal.Preconditions
import app.migration.InstallTrackingPrefs
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import app.migration.MigratedPrefs
import dagger.internal.Provider
import app.network.OnboardingRepository
import network.NetworkModule as StorageModule
import timber.log.Timber
import app.tracking.TrackingManager
import app.tracking.TrackingOptions
import tracking.TrackingUtils
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.random.Random

/**
 * Builds its own object graph from the application's core component and the database component,
 * then launches a background job that pushes stored install, login, location, bucket and category
 * data to TrackingManager.instance as user and profile properties. Each push is guarded by a
 * boolean flag kept in the migrated prefs, so a completed step is skipped on later runs.
 */
class MigrationCoordinator(
    application: DBApplication,
    callback: MixpanelConfig,
) {
    /**
     * Used by migrateLoginData and setTrackingEnabled; runMigration builds its own TrackingOptions
     * with different values instead.
     */
    val defaultTrackOptions = TrackingOptions(false, false, false, false, 63)
    /**
     * All of these lateinit fields are assigned in init before the coroutine is launched, so
     * runMigration and the track methods it calls find them set.
     */
    lateinit var migrationRepository: MigrationRepository
    lateinit var defaultDispatcher: CoroutineDispatcher
    lateinit var onBoardLocalDataSource: OnboardingRepository
    lateinit var loginLocalDataSource: LoginLocalDataSource
    lateinit var cysaTraLocalDataSource: CategoryPreferenceStore
    lateinit var authUidProvider: PreferenceReader
    lateinit var userBucketInfoUtils: UserBucketInfoUtils

    /**
     * Wires the migration dependencies by hand, then starts the migration on the default dispatcher.
     */
    init {
        // Casts the application context to BaseApplication; any other application class throws
        // ClassCastException here, before any field is set.
        val coreComponent = (application.applicationContext as BaseApplication).coreComponent()
        val contextModule = AppContextModule(application.applicationContext)
        val appModule = AppModule(13)
        val dataModule = DatabaseComponentImpl(contextModule, appModule)
        val migrationContext = application.applicationContext
        val storeModule = AppModule(19)
        val storageModule = StorageModule(application.applicationContext)
        // DoubleCheck.provider caches the first instance, so every lazy built from this provider
        // gets the same MigratedPrefs.
        val migrationSourceProvider = DoubleCheck.provider(Provider { MigratedPrefs(storageModule.context) })
        // This provider is not wrapped in DoubleCheck.provider. Each DoubleCheck.lazy built from
        // it, in prefsSource and in onBoardLocalDataSource, calls getOnboardingPreferences once on
        // first get and caches that result separately.
        val corePrefsProvider = Provider { (coreComponent as CoreComponentImpl).getOnboardingPreferences() }
        val installSourceProvider = DoubleCheck.provider(Provider { InstallTrackingPrefs(storageModule.context) })
        val installSecondaryProvider = DoubleCheck.provider(Provider { DeviceIdMigrationPrefs(storageModule.context) })
        val loginProvider = Provider { (coreComponent as CoreComponentImpl).getLoginPreferences() }
        val cityDao = dataModule.cityDataDao()
        val citySource = MigrationCitySource(cityDao)
        val prefsSource =
            MigrationPrefsSource(DoubleCheck.lazy(migrationSourceProvider), DoubleCheck.lazy(corePrefsProvider))
        val installSource =
            InstallPrefsSource(DoubleCheck.lazy(installSourceProvider), DoubleCheck.lazy(installSecondaryProvider))
        // The repository groups the city, prefs and install sources that the track methods read
        // through migrationRepository.
        migrationRepository = MigrationRepository(citySource, prefsSource, installSource)
        val dispatcher = Dispatchers.Default
        // checkNotNullFromProvides throws NullPointerException if the dispatcher is null, so
        // defaultDispatcher is never assigned a null value.
        Preconditions.checkNotNullFromProvides(dispatcher)
        defaultDispatcher = dispatcher
        val ioDispatcher = Dispatchers.IO
        Preconditions.checkNotNullFromProvides(ioDispatcher)
        onBoardLocalDataSource = OnboardingRepository(DoubleCheck.lazy(corePrefsProvider), ioDispatcher)
        loginLocalDataSource = LoginLocalDataSource(DoubleCheck.lazy(loginProvider))
        cysaTraLocalDataSource = CategoryPreferenceStore(dataModule.categoryPreferenceDao())
        val uidProvider = (coreComponent as CoreComponentImpl).authUidProvider()
        // Fails with NullPointerException before authUidProvider is assigned if the core component
        // returns null.
        Preconditions.checkNotNullFromComponent(uidProvider)
        authUidProvider = uidProvider
        userBucketInfoUtils = UserBucketInfoUtils()
        // The scope is not stored, so the constructor returns before the migration finishes and
        // callers have no job to await or cancel.
        CoroutineScope(defaultDispatcher).launch {
            runMigration()
        }
    }

    /**
     * Runs once per install. If the CleverTap flag is already set, it returns at once. Otherwise
     * it sends five groups of properties in a fixed order and sets the flag only after all of them
     * return. If any step throws, the flag stays false, and the next construction repeats every
     * step, including those that already sent.
     */
    private suspend fun runMigration() {
        val trackOptions = TrackingOptions(false, false, false, true, 42)
        val prefs = migrationRepository.prefsSource.prefs.get()
        if (prefs.isCleverTapMigrated) return
        trackFirstLaunchDate(trackOptions)
        trackLoginStatus(trackOptions)
        trackProfileLocations(trackOptions)
        trackUserBucket(trackOptions)
        trackPreferredCategories(trackOptions)
        // The lazy returns its cached instance, so this writes the flag on the same prefs object
        // that was checked above.
        migrationRepository.prefsSource.prefs.get().isCleverTapMigrated = true
    }

    /**
     * Sends the user id under "DBID" once. The flag is set only when getUserId returns non-null,
     * so with no id the check is repeated on the next call.
     */
    private suspend fun migrateUserIdentity() {
        val prefs = migrationRepository.prefsSource.prefs.get()
        if (prefs.isMixpanelDBIdUpdated) return
        val dbId = authUidProvider.getUserId()
        dbId?.let {
            TrackingUtils.sendEventsWithDefaults(
                TrackingManager.instance,
                null,
                null,
                mapOf("DBID" to it),
                mapOf("DBID" to it),
                TrackingOptions(false, false, false, false, 63),
                3,
            )
            migrationRepository.prefsSource.prefs.get().isMixpanelDBIdUpdated = true
        }
    }

    private suspend fun migrateMixpanelData(appName: String) {
        // The data migration below is currently always skipped.
        Timber.v("mixPanelDataMigration not REQUIRED or User Data Migrated")
        return

        val userDetails =
            mutableMapOf<String, Any?>().apply {
                this["App"] = appName
            }
        val profileDetails =
            mutableMapOf<String, Any?>().apply {
                this["Current App"] = appName
            }
        authUidProvider.getUserId()?.let { id ->
            userDetails["DBID"] = id
            profileDetails["DBID"] = id
        }
        val cities =
            migrationRepository.citySource.cityDao
                .getSelectedCity()
        // Comma-joins each element's toString for the Tech Log event, while the list itself goes
        // into "Profile Location".
        val cityNames = cities.joinToString(",")
        if (cities.isNotEmpty()) {
            userDetails["Profile Location"] = cities
        }
        val firstInstallTime = onBoardLocalDataSource.getNewVariantInstallTime()

        firstInstallTime.let {
            Timber.v("mixPanelDataMigration firstInstallTime $it")
            // A zero install time is treated as unknown and adds no "First App Open Datetime". For
            // example, 86_400_000 ms formats as "1970-01-02T00:00:00" in UTC.
            if (it != 0L) {
                val date = Date(it)
                val format = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                format.timeZone = TimeZone.getTimeZone("UTC")
                val formattedTime = format.format(date).toString()
                userDetails["First App Open Datetime"] = formattedTime
            }
        }

        TrackingManager.instance.trackEvent(
            "Tech Log",
            mapOf(
                "Tech Event Name" to "mixpanelDivyaMigration",
                "Tech Property 1" to cityNames,
            ),
            TrackingOptions(false, false, false, false, 31),
        )
        TrackingManager.instance.sendEvents(
            null,
            null,
            userDetails,
            profileDetails,
            TrackingOptions(false, false, false, false, 63),
        )

        migrationRepository.prefsSource.prefs.get().isMixpanelUserdataMigrationChecked = true
    }

    /**
     * Sends login properties once, guarded by phoneNameAnalyticsUpdated. The flag is still set
     * when trackLoginStatus returns early because no phone string is stored.
     */
    private suspend fun migrateLoginData() {
        if (migrationRepository.prefsSource.prefs.get().phoneNameAnalyticsUpdated) return
        trackLoginStatus(defaultTrackOptions)
        migrationRepository.prefsSource.prefs.get().phoneNameAnalyticsUpdated = true
    }

    /**
     * Returns true only when the DAO returns a non-empty selection and the properties were sent.
     * An empty selection sends nothing and returns false.
     */
    suspend fun trackProfileLocations(trackOptions: TrackingOptions): Boolean {
        val cities =
            migrationRepository.citySource.cityDao
                .getSelectedCity()
        if (cities.isNotEmpty()) {
            val userDetails = mapOf("Profile Location" to cities)
            TrackingManager.instance.sendEvents(
                null,
                null,
                userDetails,
                null,
                trackOptions,
            )
            return true
        }
        return false
    }

    suspend fun trackPreferredCategories(trackOptions: TrackingOptions) {
        val catPrefData =
            cysaTraLocalDataSource.categoryPreferenceDao.getSelectedCategory()
        // The let block runs whatever the list holds, so an empty category list is still sent as
        // "Preferred Categories".
        catPrefData.let { list ->

            val userDetails = mapOf("Preferred Categories" to list)
            TrackingManager.instance.sendEvents(
                null,
                null,
                userDetails,
                null,
                trackOptions,
            )
        }
    }

    /**
     * Sends "First Launch Datetime" and "Old DBID" as user properties. A missing or blank stored
     * install time falls back to the current moment in UTC. Otherwise the stored day is re-emitted
     * as a UTC timestamp, and a value that fails to parse is logged and sent as null.
     */
    suspend fun trackFirstLaunchDate(trackOptions: TrackingOptions) {
        val prefs = migrationRepository.installSource.prefs.get()
        val firstInstallTime = prefs.firstInstallTime
        val firstLaunchDate =
            when {
                firstInstallTime.isNullOrBlank() -> {
                    val date = Date()
                    val format =
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
                            timeZone = TimeZone.getTimeZone("UTC")
                        }
                    format.format(date)
                }

                else -> {
                    // The stored value is "yyyy-MM-dd"; re-emit it as a UTC "yyyy-MM-dd'T'HH:mm:ss" timestamp
                    val inputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
                    val parseResult = runCatching { inputFormat.parse(firstInstallTime) }
                    parseResult.exceptionOrNull()?.let { e ->
                        TrackingUtils.logError("migration", "Migration util: " + e.message, e)
                    }
                    val parsedDate = parseResult.getOrNull()

                    if (parsedDate != null) {
                        val outputFormat =
                            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).apply {
                                timeZone = TimeZone.getTimeZone("UTC")
                            }
                        outputFormat.format(parsedDate)
                    } else {
                        null
                    }
                }
            }

        // A stored dbId equal to "-100" is replaced by null before sending.
        val dbIdPref = migrationRepository.installSource.prefs.get().dbId.takeIf { it != "-100" }

        // Both keys are always present in the map, even when their values are null.
        TrackingUtils.sendEventsWithDefaults(
            TrackingManager.instance,
            null,
            null,
            mapOf(
                "Old DBID" to dbIdPref,
                "First Launch Datetime" to firstLaunchDate,
            ),
            null,
            trackOptions,
            11,
        )
    }

    /**
     * Sends phone, login status and optional birth date and gender. It returns without sending
     * anything when the stored phone string is null or blank.
     */
    suspend fun trackLoginStatus(trackOptions: TrackingOptions) {
        val user = loginLocalDataSource.getUser()
        val formattedPhoneNumber = loginLocalDataSource.getStoredString()
        Timber.v("setUserNamePhoneInAnalytics $formattedPhoneNumber")
        if (formattedPhoneNumber.isNullOrBlank()) return

        val loginStatus = loginLocalDataSource.isLoggedIn()
        val userDetails =
            mutableMapOf<String, Any?>(
                "\$phone" to formattedPhoneNumber,
                "Login Status" to loginStatus,
                "Login ID" to formattedPhoneNumber,
            )

        // Adds "Date of Birth" only for a non-empty dob. Both formats use the device time zone, so
        // a "dd/MM/yyyy" value becomes that day at "T00:00:00". A ParseException still adds the
        // key, with a null value.
        user?.dob?.takeIf { it.isNotEmpty() }?.let {
            user.dob?.let { dateOfBirthString ->
                val inputFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)

                try {
                    val date: Date? = inputFormat.parse(dateOfBirthString)
                    date?.let {
                        outputFormat.format(it)
                    }
                } catch (e: ParseException) {
                    Timber.v("Date parse exception $e")
                    null
                }
            }.let { dob ->
                userDetails["Date of Birth"] = dob
            }
        }

        // Gender is added only when non-empty; otherwise the key is absent rather than null.
        user?.gender?.takeIf { it.isNotEmpty() }?.let {
            userDetails["Gender"] = user.gender
        }

        // The profile map carries only "Login Status", while the user map carries the full set of
        // properties.
        val profileProperty = mapOf("Login Status" to loginStatus)
        TrackingManager.instance.sendEvents(
            null,
            null,
            userDetails,
            profileProperty,
            trackOptions,
        )
    }

    /**
     * Acts only for a non-empty user id. "User Bucket" is a fresh Random.nextInt() on every call,
     * so it can be any Int, including a negative one. "DBID Bucket" is derived from the id by
     * getDbIdBucket.
     */
    fun trackUserBucket(trackOptions: TrackingOptions): Boolean {
        authUidProvider.getUserId()?.takeIf { it.isNotEmpty() }?.let { userId ->
            val userBucket = Random.nextInt()
            val dbidBucket = userBucketInfoUtils.getDbIdBucket(userId)
            val bucketDetails =
                mapOf("User Bucket" to userBucket, "DBID Bucket" to dbidBucket)
            val bucketProfile =
                mapOf("User Bucket" to userBucket, "DBID Bucket" to dbidBucket)
            TrackingUtils.sendEventsWithDefaults(
                TrackingManager.instance,
                bucketDetails,
                bucketProfile,
                null,
                null,
                trackOptions,
                12,
            )
            return false
        }
        return false
    }

    /**
     * Sends the first launch date once, unless forceUpdate is true. A forced call resends on every
     * call and sets the flag each time.
     */
    suspend fun setTrackingEnabled(forceUpdate: Boolean) {
        val prefs = migrationRepository.prefsSource.prefs.get()
        if (prefs.isSentDbIdAndDate && !forceUpdate) return
        trackFirstLaunchDate(defaultTrackOptions)
        migrationRepository.prefsSource.prefs.get().isSentDbIdAndDate = true
    }

    companion object {
        @Volatile
        @JvmField
        var isMigrating: Boolean = false
    }
}
