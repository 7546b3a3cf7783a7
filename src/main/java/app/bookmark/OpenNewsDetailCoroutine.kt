package app.bookmark

import app.base.Event
import app.result.Success
import app.screen3.ScreenInfo
import com.valbeto.libraries.newscommonmodels.data.domain.OpenNewsDetailUseCase
import com.valbeto.libraries.newscommonmodels.feed.ui.model.NewsFeedParsedDataModel

suspend fun openNewsDetail(
    viewModel: BookmarkViewModel,
    position: Int,
    story: NewsFeedParsedDataModel,
    screenInfo: ScreenInfo,
    storyTypeClick: String
) {
    // Marked as not from a notification, with no extras.
    val param = OpenNewsDetailUseCase.Param(
        position = position,
        story = story,
        screen = screenInfo.current,
        extras = null,
        storyTypeClick = storyTypeClick,
        fromNotification = false
    )
    // Only a successful result navigates; any other result leaves navigation unchanged.
    when (val result = viewModel.openNewsDetailUseCase.invoke(param)) {
        is Success -> {
            viewModel.navigateToShareEvents.value = Event(result.value)
        }

        else -> Unit
    }
}
