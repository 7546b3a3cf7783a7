/*
 * Turns a stream of nullable news detail entities into header results. Each entity's header text
 * is decoded into a NewsDetailHeader and sent downstream as Success; when there is no header, a
 * Failure is sent instead.
 */
package app.newsdetail

import com.valbeto.features.mediapreview.data.MediaPreviewProvider
import com.valbeto.features.mediapreview.data.NewsDetailHeader
import com.valbeto.libraries.appcoredatabase.newsdetail.NewsDetailEntity
import kotlinx.coroutines.flow.FlowCollector
import app.result.BottomSheetNotFoundException
import app.result.Failure
import app.result.Result
import app.result.Success

internal class NewsDetailHeaderFlow(
    private val downstream: FlowCollector<Result<NewsDetailHeader>>,
    repository: NewsDetailHeaderRepository,
    private val newsId: Long,
) : FlowCollector<NewsDetailEntity?> {

    override suspend fun emit(value: NewsDetailEntity?) {
        // A null entity or a null header gives a Failure that names the newsId; a header that
        // fails to decode throws out of emit instead.
        val header = value?.header?.let {
            MediaPreviewProvider.decoder.decodeFromString(NewsDetailHeader.serializer(), it)
        }?.let {
            Success(it)
        } ?: Failure(
            BottomSheetNotFoundException("No header info found for $newsId")
        )

        downstream.emit(header)
    }
}
