/*
 * Local storage for trending topics. The topic list is read and written through
 * PersistentWidgetDataSource, and the label is kept as two string entries in the key-value store.
 * insertTrendingTopicLabel writes both entries, and getTrendingTopicLabel reads them back.
 */
package com.valbeto.libraries.newscommonmodels.trendingtopics.data.local

import com.valbeto.libraries.appcoredatabase.samplefeature.utils.StringKeyValuePair
import com.valbeto.libraries.appcoredatabase.trendingtopics.TrendingTopicEntity
import com.valbeto.libraries.newscommonmodels.models.TrendingLabelData
import com.valbeto.libraries.newscommonmodels.trendingtopics.data.remote.TrendingLabelDTO
import keyvalue.KeyValueDao
import kotlinx.coroutines.flow.Flow
import trending.PersistentWidgetDataSource

class TrendingTopicsLocalDataSource(
    private val trendingTopicsDao: PersistentWidgetDataSource,
    private val keyValueDao: KeyValueDao,
) {
    fun getTrendingTopics(): Flow<List<TrendingTopicEntity>> {
        return trendingTopicsDao.getAllItems()
    }

    suspend fun insertTrendingTopicLabel(trendingLabelDTO: TrendingLabelDTO?) {
        // A null DTO leaves any previously stored label entries untouched.
        if(trendingLabelDTO == null) { return }
        keyValueDao.upsert(
            StringKeyValuePair(
                "trending_topic_label", trendingLabelDTO.text
            )
        )
        keyValueDao.upsert(
            StringKeyValuePair(
                "trending_topic_label_color", trendingLabelDTO.color ?: ""
            )
        )
    }
    suspend fun getTrendingTopicLabel(): TrendingLabelData? {
        val text = keyValueDao.getByKey("trending_topic_label")?.value
        val color = keyValueDao.getByKey("trending_topic_label_color")?.value
        // Without a text entry no label is returned, even if a color entry exists.
        if(text==null){return null}
        return TrendingLabelData(text, color)
    }

    suspend fun insertItems(trendingTopics: List<TrendingTopicEntity>) {
        trendingTopicsDao.insertItems(trendingTopics)
    }
    suspend fun isTrendingTopicExist(link: String): Boolean {
        return trendingTopicsDao.isTrendingTopicExist(link)
    }
}
