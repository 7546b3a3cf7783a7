/*
 * Runs QrScanDataUseCase over a real QrScanRepository whose scan API is a proxy returning a fixed
 * JSON answer or throwing. The info API proxy returns null and is never expected to be used here.
 * scan() collects every emission into a list, so each test can check the leading Loading and the
 * final Success or Failure. The LocationRepository is a field shared by both scans in a test,
 * which lets a test read back the states and cities that a won scan stored as selected.
 */
package com.valbeto.features.rewardsqr.ui

import android.app.Application
import app.base.AppInfo2
import app.database.openhelper.getDatabase
import app.dbcomponent.DatabaseComponentImpl
import app.location.data.LocationRepository
import app.login3.LoginPreferences
import app.result.Failure
import app.result.Loading
import app.result.Success
import app.rewards.api.QrScanLocalDataSource
import app.rewards.api.QrScanRemoteDataSource
import app.rewards.api.QrScanRepository
import app.rewards.api.RewardsQrApi
import app.rewards.api.RewardsScanApi
import app.rewards.qr.QrScanDataUseCase
import articles.ArticleFetcher
import com.valbeto.AppStatics
import com.valbeto.features.rewardsqr.data.QrResultDTO
import com.valbeto.features.rewardsqr.domain.QrScanData
import com.valbeto.features.rewardsqr.domain.QrScanReward
import com.valbeto.libraries.actions.ActionTarget
import com.valbeto.libraries.actions.data.QrResultAction
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.lang.reflect.Proxy

/**
 * The scan of a QR code (QrScanDataUseCase through HbrQrDataSyncResource and QrScanResultMapper): only
 * status 1 is a won reward, the reward's action travels with it, the states and cities it unlocks are
 * stored as selected, and a request that fails ends in a Failure (the screen then shows its own wording).
 */
@RunWith(RobolectricTestRunner::class)
class QrScanRulesTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    private val app = RuntimeEnvironment.getApplication() as Application
    private val database = DatabaseComponentImpl(NetworkModule(app), ArticleFetcher(13))
    /**
     * This shares the database component built above. Places stored by a scan can be read back
     * from it after the use case finishes.
     */
    private val location = LocationRepository(database.cityDataDao(), database.rajyaCityOrderDao(), database.rajyaDataDao(), dagger.Lazy { null })

    /** The scan use case over an API that answers [answer] (a JSON body, decoded as Retrofit's converter would) or throws. */
    private fun scan(code: String, answer: String?): List<Any> = runBlocking {
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RewardsScanApi::class.java)) { _, _, _ ->
            Json.decodeFromString(QrResultDTO.serializer(), answer ?: throw IllegalStateException("HTTP 500"))
        } as RewardsScanApi
        val qrApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RewardsQrApi::class.java)) { _, _, _ -> null } as RewardsQrApi
        val appInfo = object : AppInfo2 {
            override val versionName = "5.0"
            override val versionCode = 5
            override val channelId = 1884
        }
        val repository = QrScanRepository(
            QrScanLocalDataSource(TransientDatabase.Companion.getDatabase(app).getQuestionnaireDao(), appInfo, dagger.Lazy { LoginPreferences(app) }, dagger.Lazy { null }),
            QrScanRemoteDataSource(api, qrApi),
            location,
        )
        QrScanDataUseCase(repository, Dispatchers.IO)(QrScanData(code)).toList()
    }

    @Test
    fun `only status 1 wins, the action comes along and unlocked places are stored`() = runBlocking {
        // Rajasthan has section 1 and no stateId, while Jaipur has section 2 and points to state
        // 7. They come back as a selected state and a selected city.
        val won = scan("VB-1", """{"reward": {"status": 1, "title": "You won", "subtitle": "50 points", "ctaMap": {"text": "Great"}},
            "rajyaShaharCities": {"cities": [{"id": 7, "dispName": "राजस्थान", "engName": "Rajasthan", "section": 1},
            {"id": 70, "dispName": "जयपुर", "engName": "Jaipur", "section": 2, "stateId": 7, "stateName": "Rajasthan"}], "sectionMeta": {}}}""")
        assertEquals(Loading, won.first())
        // status 1 maps to true. ctaMap has only text, so the action's URL and target are both
        // null.
        assertEquals(QrScanReward(true, "You won", "50 points", "Great", QrResultAction(null, null)), (won.last() as Success<*>).data)
        // Neither place sets selected, yet both are read back as selected.
        assertEquals(listOf("Rajasthan"), location.selectedStates())
        assertEquals(listOf("Jaipur"), location.selectedCities())

        // status 2 maps to false. Any status other than 1 is not a win.
        val other = scan("VB-2", """{"reward": {"status": 2, "title": "Used", "subtitle": "Scanned before",
            "ctaMap": {"text": "Open", "actionUrl": "https://rewards.example/9", "actionTarget": "external_web"}}}""")
        assertEquals(
            QrScanReward(false, "Used", "Scanned before", "Open", QrResultAction("https://rewards.example/9", ActionTarget.EXTERNAL_WEB)),
            (other.last() as Success<*>).data,
        )
    }

    @Test
    fun `a failed scan request ends in a Failure`() {
        // No answer makes the proxy throw, so the list ends in Failure instead of Success.
        val results = scan("VB-3", null)
        assertEquals(Loading, results.first())
        assertTrue(results.last() is Failure<*>)
    }
}
