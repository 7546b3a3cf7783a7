/*
 * Collects ad custom parameters into a new string map from the stored user, the GPS address, the
 * device, the saved state, city and category selections and the subscription status, then stores
 * that map in AdParamsHolder, replacing any earlier one. Keys whose source is missing are left
 * out, while the device, selection and s_status keys are always written.
 */
package app.ads2

import android.os.Build
import ads.AdParamsHolder
import app.core.usecase.SuspendUseCase
import app.database.CategoryPreferenceStore
import app.location.data.LocationRepository
import logging.Logger
import app.subscription2.SubscriptionRepository
import com.valbeto.libraries.core.login.LoginLocalDataSource
import java.text.SimpleDateFormat
import java.time.LocalDate
import java.time.Period
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.CoroutineDispatcher

class FetchAdCustomParamsUseCase(
    private val userRepository: LoginLocalDataSource,
    private val locationPrefs: LocationRepository,
    private val categoryRepository: CategoryPreferenceStore,
    private val subscriptionRepository: SubscriptionRepository,
    private val adParams: AdParamsHolder,
    dispatcher: CoroutineDispatcher,
) : SuspendUseCase<Unit, Unit>(dispatcher) {

    override suspend fun execute(input: Unit) {
        adParams.params = buildCustomParams()
    }

    private suspend fun buildCustomParams(): HashMap<String, String> {
        val customParams = HashMap<String, String>()

        val user = userRepository.getUser()
        user?.let {
            val age = calculateAge(dob = it.dob)
            // A null age, from a missing or unreadable dob, leaves user_age out.
            age?.let { params -> customParams["user_age"] = params.toString() }

            it.gender?.let { params -> customParams["user_gender"] = params }
        }

        val gpsAddress = locationPrefs.gpsAddress()
        with(gpsAddress) {
            this?.stateName?.let { customParams["gps_state"] = it }
            this?.city?.let { customParams["gps_city"] = it }
            this?.town?.let { customParams["gps_town"] = it }
        }

        customParams["device_model"] = Build.MODEL
        customParams["device_oem"] = Build.MANUFACTURER

        // These keys are written even for empty lists, and entries are joined as in 'A, B'.
        customParams["selected_states"] = locationPrefs.selectedStates().joinToString(", ")
        customParams["selected_cities"] = locationPrefs.selectedCities().joinToString(", ")
        customParams["selected_categories"] = categoryRepository.categoryPreferenceDao.getSelectedCategory().joinToString(", ")

        val subscription = subscriptionRepository.getStatus()

        // Gives 1 for an active premium plan, 2 for any other active type, and 0 when the status
        // is missing or not ACTIVE. The null-safe check makes subscription non-null inside the
        // branch.
        val type = if (subscription?.subscriptionStatus == "ACTIVE") {
            if (subscription.subscriptionType == "PREMIUM") {
                "1"
            } else {
                "2"
            }
        } else {
            "0"
        }

        customParams["s_status"] = type

        Logger.d { "ADS: FetchAdCustomParamsUseCase: $customParams" }
        return customParams
    }

    private fun calculateAge(dob: String?): Int? =
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // A null dob is parsed as an empty string, and runCatching turns any parse failure
                // into a null age.
                SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                    .parse(dob ?: "")?.let { calendar ->
                        val currentDate = Calendar.getInstance()
                        // This calendar holds the birth date, and Calendar months start at 0,
                        // hence the +1 below.
                        currentDate.time = calendar

                        // Period counts only completed years, so a birthday later this year lowers
                        // the age by one.
                        Period
                            .between(
                                LocalDate.of(
                                    currentDate.get(Calendar.YEAR),
                                    currentDate.get(Calendar.MONTH) + 1,
                                    currentDate.get(Calendar.DATE),
                                ),
                                LocalDate.now(),
                            ).years
                    }
            } else {
                // java.time needs API 26; fall back to Date arithmetic
                val format = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
                // Lenient parsing rolls 31/02 over into March instead of failing.
                format.isLenient = true
                dob?.let { format.parse(it) }?.let { birthDate ->
                    val nowDate = Date()
                    val years: Int = nowDate.year - birthDate.year
                    birthDate.hours = 0
                    birthDate.minutes = 0
                    birthDate.seconds = 0
                    // Putting the midnight birth date into this year tests whether the birthday
                    // has passed. A year difference of 30 with the birthday next month gives 29,
                    // and on the birthday itself 30 is kept.
                    birthDate.year = nowDate.year
                    if (birthDate.after(nowDate)) years - 1 else years
                }
            }
        }.getOrNull()
}
