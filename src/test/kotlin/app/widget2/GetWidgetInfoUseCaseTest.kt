/*
 * Runs the widget pipeline end to end over an in-memory fake DAO. Rows go in through
 * WidgetLocalDataSource.saveWidgets or straight into the fake. They come out through
 * WidgetRepository and GetWidgetInfoUseCase as a parsed widget or the dummy. Every layer shares
 * the one dao and runs on Dispatchers.Unconfined, so inside runBlocking each first() sees the rows
 * written just before it.
 */
package app.widget2

import android.app.Application
import app.base.AppInfo2
import app.result.Success
import app.type.DummyType
import app.widget.WidgetLocalDataSource
import app.widget.WidgetRepository
import com.valbeto.libraries.appcoredatabase.widget.WidgetInfoEntity
import com.valbeto.libraries.widget.widgettypes.TabularChartWidget
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import widgetinfo.WidgetInfoDao

/**
 * Home feed header widget: the feed header response's widgets are stored as rows whose data
 * column holds the whole widget JSON; the home feed shows the first stored widget this app version
 * can show, parsed by its type, or the dummy widget while none is stored or the type is unknown.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GetWidgetInfoUseCaseTest {

    /**
     * Keeps the rows in a state flow, so each collector first gets the current list. getWidgets
     * returns every row whatever version it is asked for, and only records that version.
     */
    private class FakeDao : WidgetInfoDao {
        val rows = MutableStateFlow<List<WidgetInfoEntity>>(emptyList())
        /**
         * Stays -1 until getWidgets is called, so the version assertion also proves that the read
         * went through the DAO.
         */
        var askedVersion = -1L
        override fun getWidgets(appVersion: Long): Flow<List<WidgetInfoEntity>> {
            askedVersion = appVersion
            return rows
        }
        override suspend fun deleteAll() { rows.value = emptyList() }
        /**
         * Appends without checking ids, so inserting the same id twice keeps both rows.
         */
        override suspend fun insertAll(widgets: List<WidgetInfoEntity>) { rows.value = rows.value + widgets }
    }

    /**
     * versionCode 91 is the value the first test expects the DAO to be asked with, as 91L.
     */
    private val appInfo = object : AppInfo2 {
        override val versionName = "9.1"
        override val versionCode = 91
        override val channelId = 521
    }

    private val dao = FakeDao()
    private val repository = WidgetRepository(WidgetLocalDataSource(dao, appInfo, Dispatchers.Unconfined), Dispatchers.Unconfined)
    private val useCase = GetWidgetInfoUseCase(repository, Dispatchers.Unconfined)

    /**
     * minAppVersion 80 is below the installed 91. The entity's meta is null, so the meta the first
     * test reads (coolOff 5000) must come from the JSON body.
     */
    private fun row(id: String, type: String, body: String) =
        WidgetInfoEntity(id = id, type = type, minAppVersion = 80, data = body, meta = null)

    private val chartJson = """{"id":"w1","type":"tabular_charts","minAppVersionAndroid":80,
        "meta":{"coolOff":5000},"data":{"title":"Results","tabs":[{"id":"t1","title":"Seats","isSelected":true}]}}"""

    @Test
    fun firstStoredWidgetIsShownParsedByItsType() = runBlocking {
        WidgetLocalDataSource(dao, appInfo, Dispatchers.Unconfined).saveWidgets(
            listOf(row("w1", "tabular_charts", chartJson), row("w2", "poll", "{}"))
        )
        // The w1 row comes first, so its tabular_charts body is the one parsed; the poll row after
        // it is not shown.
        val shown = (useCase(Unit).first() as Success).data as TabularChartWidget
        assertEquals("w1", shown.id)
        assertEquals("Results", shown.data.title)
        assertEquals(listOf("t1"), shown.data.tabs.map { it.id })
        assertEquals(5000L, shown.meta?.coolOff)
        // the rows are read for the installed version
        assertEquals(91L, dao.askedVersion)
    }

    @Test
    fun noWidgetOrUnknownTypeShowsTheDummy() = runBlocking {
        assertTrue((useCase(Unit).first() as Success).data is DummyType)
        // Inserted straight through the fake, bypassing the data source; a poll row on its own
        // still yields the dummy.
        dao.insertAll(listOf(row("w2", "poll", "{}")))
        assertTrue((useCase(Unit).first() as Success).data is DummyType)
    }

    @Test
    fun savingReplacesTheStoredWidgetsAndBrokenBodiesParseToNull() = runBlocking {
        val local = WidgetLocalDataSource(dao, appInfo, Dispatchers.Unconfined)
        local.saveWidgets(listOf(row("old", "poll", "{}")))
        // The second save must replace the first rather than add to it: only w1 is read back on
        // the next line.
        local.saveWidgets(listOf(row("w1", "tabular_charts", chartJson)))
        assertEquals(listOf("w1"), repository.observeWidgets().first().map { it.id })
        // A body with an id but no data section fails to parse and yields null rather than
        // throwing.
        assertNull(repository.parseWidget(row("w3", "tabular_charts", "{\"id\":\"w3\"}")))
    }
}
