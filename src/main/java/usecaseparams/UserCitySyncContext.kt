package usecaseparams

/**
 * The input of the city-order sync (SyncUserPreferenceCityOrderUseCase); the sync reads all it
 * needs from the remote config and the stored revision, so it carries no values.
 */
class UserCitySyncContext
