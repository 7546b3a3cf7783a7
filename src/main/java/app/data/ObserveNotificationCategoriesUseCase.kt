package app.data

import app.core.usecase.FlowUseCase
import app.location.model.CategoryItem
import app.location.model.Header
import app.location.model.ListItem
import app.location.model.NotificationCategoryGroups
import app.result.Failure
import app.result.Loading
import app.result.Result
import app.result.Success
import app.subscription.mapper.NotificationAutoStartDataSources
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

class ObserveNotificationCategoriesUseCase(
    private val notificationSettingsRepository: NotificationAutoStartDataSources,
    coroutineDispatcher: CoroutineDispatcher
) : app.core.usecase.FlowUseCase<Unit, Result<List<ListItem>>>(coroutineDispatcher) {

    override fun execute(
        parameters: Unit
    ): Flow<Result<List<ListItem>>> {
        // combine emits again whenever either the sync result or the DAO data changes; the sync
        // response gives the groups and their headings, the DAO the rows with their toggles.
        return NotificationCategoriesSyncResource(
            notificationSettingsRepository,
        ).asFlow()
            .combine(
                notificationSettingsRepository.localDataSource.notificationCategoryDao.observeNotificationCategories()
            ) { response, categories -> response to categories }
            .map { (response, categories) ->
                when (response) {
                    is Success -> Success(groupCategories(categoryGroups = NotificationCategoryGroups.of(response.data, categories)))
                    is Failure -> Failure(response.message, response.exception)
                    else -> Loading
                }
            }
    }

    /**
     * Each group's non-blank pageHead header is added first and its categories after it, so the
     * header heads its items.
     */
    private fun groupCategories(categoryGroups: NotificationCategoryGroups): List<ListItem> {
        val groupedList: MutableList<ListItem> = ArrayList()
        val groups = categoryGroups.groups
        for (cgroup in groups) {
            val pageHead = cgroup.pageHead
            // Null or blank headers are skipped, and that group's items run straight on from the
            // previous group's.
            if (!pageHead.isNullOrBlank()) {
                groupedList.add(Header(pageHead))
            }
            groupedList.addAll(cgroup.categoryList.map { CategoryItem(it) })
        }
        return groupedList
    }
}
