/*
 * Checks the NewsDetailHeader stream that BufferedFlow builds over NewsDetailHeaderRepository for
 * story 42. headersOf feeds a hand-written Flow2 of stored entities, or nulls, into BufferedFlow
 * and collects every emitted Result in order. This gives one result per stored value. A stored
 * entity's header JSON is parsed into a header whose carousel may be absent. A null entry becomes
 * a Failure naming the story id. NoDao's read throws, so every header must come from the emitted
 * entities.
 */
package app.newsdetail

import app.result.Failure
import app.result.Result
import app.result.Success
import com.valbeto.features.mediapreview.data.NewsDetailHeader
import com.valbeto.libraries.appcoredatabase.newsdetail.NewsDetailEntity
import flow.Flow2
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.runBlocking
import newsdetail.data.NewsDetailLocalSource
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.Date

/**
 * News detail: the header carousel is read from the header JSON stored with the story;
 * a story that is not stored yields a failure naming the story id, one result per stored value.
 */
class NewsDetailHeaderTest {

    /**
     * Only header varies between calls. storyId 42 matches the id passed to BufferedFlow, and the
     * other fields stay fixed.
     */
    private fun entity(header: String) = NewsDetailEntity(
        storyId = 42L, category = "news", author = null, location = null, templateType = "article",
        header = header, templateContent = "[]", shareUri = null, publishTime = Date(0L), modifiedTime = null,
        videoPublishedTime = null, relatedArticles = null, videoSummary = null, prompt = null,
        articleLockType = null, promptExecuted = false, paywallStats = null, podcast = null, blog = null,
        storyRefreshToken = null,
    )

    /**
     * runBlocking returns seen only after collect has finished, which happens once the Flow2 has
     * emitted every stored value.
     */
    private fun headersOf(vararg stored: NewsDetailEntity?): List<Result<NewsDetailHeader>> = runBlocking {
        val source = object : Flow2<NewsDetailEntity?> {
            override suspend fun collect(collector: FlowCollector<NewsDetailEntity?>) {
                stored.forEach { collector.emit(it) }
            }
        }
        val seen = mutableListOf<Result<NewsDetailHeader>>()
        val repository = NewsDetailHeaderRepository(NewsDetailLocalSource(NoDao))
        @Suppress("UNCHECKED_CAST")
        BufferedFlow(source, repository, 42L).collect(FlowCollector<Any?> { seen += it as Result<NewsDetailHeader> })
        seen
    }

    @Test
    fun theStoredHeaderGivesItsCarousel() {
        // The extra top-level field is ignored. The empty object still yields a Success, but with
        // a null carousel.
        val results = headersOf(entity("""{"carousel":{"timer":5},"extra":1}"""), entity("{}"))

        assertEquals(5, (results[0] as Success<NewsDetailHeader>).data.carousel?.timer)
        assertNull((results[1] as Success<NewsDetailHeader>).data.carousel)
    }

    @Test
    fun aMissingStoryIsAFailureNamingIt() {
        // single() also checks that one null entity produces exactly one result.
        val result = headersOf(null).single()

        assertTrue(result is Failure<*>)
        assertEquals("No header info found for 42", (result as Failure<*>).message)
    }

    private object NoDao : app.news.detail.dao.NewsDetailDao {
        override suspend fun saveNewsDetail(newsDetailEntity: NewsDetailEntity) = Unit
        override fun getNewsDetail(storyId: Long) = throw UnsupportedOperationException()
        override suspend fun updatePromptWithPlans(promptWithPlans: String?, newsId: Long) = Unit
        override suspend fun markMeteredPaywallPromptExecuted(didExecute: Boolean, newsId: Long) = Unit
    }
}
