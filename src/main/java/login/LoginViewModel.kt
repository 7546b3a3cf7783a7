package login

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics3.EventLogger
import app.base.Event
import app.di.factory3.CachedCountryCodeUseCase
import app.di.factory3.CountryCodeUseCase
import app.di.factory3.LoginUserUseCase
import app.phone.PhoneNumberHolder
import app.result.Result as ResultData
import app.result.unwrapOrNull
import com.valbeto.features.login.data.sources.remote.CountryCodeData
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberFormat
import com.google.i18n.phonenumbers.PhoneNumberUtil.PhoneNumberType
import kotlinx.coroutines.launch
import timber.log.Timber

class LoginViewModel(
  val loginUserUseCase: LoginUserUseCase,
  val getDetectedCountryUseCase: CachedCountryCodeUseCase,
  val contactUtils: PhoneNumberHolder,
  val telemetry: EventLogger,
  val getCountryDataByCodeUseCase: CountryCodeUseCase,
) : ViewModel() {

  // livedata
  val mutableLoginState = MutableLiveData<Event<ResultData<String>>?>()

  /** Use this observable to observe result (each one read once, so a returning screen does not act on it again).*/
  val loginState: LiveData<Event<ResultData<String>>?> = mutableLoginState

  /**
   * Starts as loading so observers show progress until something clears it.
   */
  val mutableLoadingState = MutableLiveData(Event(true))

  /** Use this observable to observe loading state.*/
  val loadingState: LiveData<Event<Boolean>> = mutableLoadingState

  val mutableValidation = MutableLiveData<Event<Boolean>>()

  /** Use this observable to observe validation.*/
  val validation: LiveData<Event<Boolean>> = mutableValidation

  val mutableCountryData = MutableLiveData<CountryCodeData>()

  /** Use this observable to observe selected region.*/
  val countryData: LiveData<CountryCodeData> = mutableCountryData

  /**
   * Logs the initiation event once per view model, not per fragment view recreation.
   */
  init {
    val loginContext = telemetry.settings
    val sourceInfo = loginContext.screenInfo
    EventLogger.logEvent(
      telemetry,
      "Login Flow Initiated",
      mapOf(
        "Source" to sourceInfo.prev,
        "Login Source" to loginContext.loginSource,
        "Source Section" to sourceInfo.section,
      ),
      telemetry.defaultParams,
    )

    // The detected country is posted only when found; on failure countryData stays unset and the
    // picker click path would throw.
    viewModelScope.launch {
      val country = getDetectedCountryUseCase(Unit).unwrapOrNull()

      if (country != null) {
        mutableCountryData.postValue(country)
      }
      // The progress shown from the start ends once the country is known.
      mutableLoadingState.postValue(Event(false))
    }
  }

  /**
   * Always posts a result; any parse failure, including a non-numeric countryCode, yields false.
   * For example, countryCode "91" resolves to region "IN" before parsing the number.
   */
  fun validateMobileNumber(mobileNumber: String, countryCode: String) {
    var isValid = false
    try {
      val isoCode = contactUtils.phoneNumberUtil.getRegionCodeForCountryCode(Integer.parseInt(countryCode))
      val phone = contactUtils.phoneNumberUtil.parse(mobileNumber, isoCode)
      val isPossible = contactUtils.phoneNumberUtil.isPossibleNumber(phone)
      val type = contactUtils.phoneNumberUtil.getNumberType(phone)
      // only mobile numbers are accepted for login
      isValid = isPossible && (type == PhoneNumberType.FIXED_LINE_OR_MOBILE || type == PhoneNumberType.MOBILE)

      // Skips building the log string when no Timber tree is planted.
      if (Timber.treeCount > 0) {
        Timber.d(
          "Number: $mobileNumber, Code: $countryCode, Iso: $isoCode, phone num: $phone, isvalid : $isValid, type : $type",
        )
      }
    } catch (ignored: Exception) {
      if (Timber.treeCount > 0) {
        Timber.e(ignored, "Number: $mobileNumber, Country Code: $countryCode")
      }
    }

    // Set with value, not postValue, so this must be called on the main thread.
    mutableValidation.value = Event(isValid)
  }

  /**
   * The number as the server takes it (E.164, e.g. "+919876543210" for "98765 43210" and "+91");
   * null when it can't be parsed.
   */
  fun getFormattedNumber(mobileNumber: String, countryCode: String): String? = try {
    val isoCode = contactUtils.phoneNumberUtil.getRegionCodeForCountryCode(Integer.parseInt(countryCode))
    val phone = contactUtils.phoneNumberUtil.parse(mobileNumber, isoCode)
    contactUtils.phoneNumberUtil.format(phone, PhoneNumberFormat.E164)
  } catch (ignored: Exception) {
    null
  }

  /**
   * Submits the number: the server sends it a one-time code. loginState gets Loading, then the
   * number (Success) or the failure; the screen shows progress meanwhile.
   */
  fun verifyOtp(mobileNumber: String, countryCode: String, loginSource: String) {
    val sourceInfo = telemetry.settings.screenInfo
    EventLogger.logEvent(
      telemetry,
      "Login Flow: Phone Number Submitted",
      mapOf(
        "Source" to sourceInfo.prev,
        "Source Section" to sourceInfo.section,
        "Login Source" to loginSource,
        "Country Calling Code" to countryCode,
      ),
      telemetry.defaultParams,
    )
    viewModelScope.launch {
      mutableLoadingState.value = Event(true)
      loginUserUseCase(mobileNumber).collect { mutableLoginState.value = Event(it) }
      mutableLoadingState.value = Event(false)
    }
  }

  /** Looks the country of [countryCode] (e.g. "+44") up and shows it when found. */
  fun fetchCountryCode(countryCode: String) {
    viewModelScope.launch { fetchCountryByCode(countryCode) }
  }

  /** Shows the country picked on the country code screen. */
  fun updateCountryCode(countryCodeData: CountryCodeData) {
    mutableCountryData.value = countryCodeData
  }
}
