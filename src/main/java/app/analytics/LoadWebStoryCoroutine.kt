/*
 * Decodes the JSON in storyId into WebStoryData and marks that story, at its modified time, as
 * read.
 */
package app.analytics

import app.article.StoryReadParams
import com.valbeto.libraries.core.web.WebStoryData

suspend fun WebViewModel.loadWebStory(storyId: String) {
    val webData = json.decodeFromString(WebStoryData.serializer(), storyId)
    val params = StoryReadParams(webData.storyId, webData.modifiedTime)
    markWebStoryReadUseCase(params)
}
