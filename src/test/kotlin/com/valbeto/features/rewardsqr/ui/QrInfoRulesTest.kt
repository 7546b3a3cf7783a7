/*
 * Builds the real QrScanRepository over proxy APIs and runs QrInfoUseCase until it emits a
 * Success. The info API returns one fixed decoded body for any call. The scan API returns null,
 * since this flow does not use it. With versionCode 5, a step passes only if 5 ≥
 * minAppVersionAndroid and 5 ≤ any maxAppVersionAndroid. So "a" (min 0) and "b" (min 5) are kept,
 * while "old" (max 4) is dropped.
 */
package com.valbeto.features.rewardsqr.ui

import android.app.Application
import app.base.AppInfo2
import app.database.openhelper.getDatabase
import app.dbcomponent.DatabaseComponentImpl
import app.location.data.LocationRepository
import app.result.Success
import app.rewards.api.QrScanLocalDataSource
import app.rewards.api.QrScanRemoteDataSource
import app.rewards.api.QrScanRepository
import app.rewards.api.RewardsQrApi
import app.rewards.api.RewardsScanApi
import app.rewards.qr.QrInfoUseCase
import articles.ArticleFetcher
import com.valbeto.AppStatics
import com.valbeto.libraries.appcoredatabase.TransientDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import network.NetworkModule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import rewards2.RewardPreferences
import java.lang.reflect.Proxy

/**
 * The QR intro list's sync (QrInfoSyncResource through QrInfoUseCase): the server's steps are stored
 * with each field in its own column and come back as QrInfo with the same fields, only the steps
 * meant for the app's version are shown, and the page title is stored where the screen reads it.
 */
@RunWith(RobolectricTestRunner::class)
class QrInfoRulesTest {

    @After
    fun resetAppStatics() = AppStatics.reset()

    /**
     * Step "old" is the only one with a max version. The other two differ only in their minimum.
     */
    private val answer = """{"id": "1884", "title": "How it works", "data": [
        {"id": "a", "title": "Find", "subTitle": "Find the code", "imgUrl": "http://img/a.png", "minAppVersionAndroid": 0},
        {"id": "old", "title": "Old", "subTitle": "Only old apps", "imgUrl": "http://img/o.png", "minAppVersionAndroid": 0, "maxAppVersionAndroid": 4},
        {"id": "b", "title": "Scan", "subTitle": "Scan the code", "imgUrl": "http://img/b.png", "minAppVersionAndroid": 5}]}"""

    /** The API answers [answer] for any channel, decoded as Retrofit's converter would. */
    private fun api(): RewardsQrApi {
        // The DTO class is looked up by name, and its serializer is found at run time. The decoded
        // object therefore matches what Retrofit's converter would return.
        val dto = Class.forName("com.valbeto.features.rewardsqr.data.QrInfoDto")
        val body = Json.decodeFromString(serializer(dto), answer)
        // The handler ignores the method and its arguments, so every API call returns the same
        // body.
        return Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RewardsQrApi::class.java)) { _, _, _ -> body } as RewardsQrApi
    }

    @Test
    fun `synced steps keep their fields, follow the app version and store the page title`() = runBlocking {
        val app = RuntimeEnvironment.getApplication() as Application
        val appInfo = object : AppInfo2 {
            override val versionName = "5.0"
            // versionCode is the value the steps' version bounds are compared against.
            override val versionCode = 5
            override val channelId = 1884
        }
        val preferences = RewardPreferences(app)
        val database = DatabaseComponentImpl(NetworkModule(app), ArticleFetcher(13))
        val scanApi = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(RewardsScanApi::class.java)) { _, _, _ -> null } as RewardsScanApi
        val repository = QrScanRepository(
            QrScanLocalDataSource(TransientDatabase.Companion.getDatabase(app).getQuestionnaireDao(), appInfo, dagger.Lazy { Unit }, dagger.Lazy { preferences }),
            QrScanRemoteDataSource(scanApi, api()),
            LocationRepository(database.cityDataDao(), database.rajyaCityOrderDao(), database.rajyaDataDao(), dagger.Lazy { null }),
        )

        // first waits past any Loading emission and stops the flow at the first Success.
        val result = QrInfoUseCase(repository, Dispatchers.IO)(Unit).first { it is Success }

        assertEquals(
            listOf(QrInfo("a", "http://img/a.png", "Find", "Find the code"), QrInfo("b", "http://img/b.png", "Scan", "Scan the code")),
            (result as Success).data,
        )
        // The title comes from the answer's top-level "title", not from any step.
        assertEquals("How it works", preferences.qrInfoTitle)
    }
}
