package locationremote

/**
 * The location selection calls to the app's server (saved state/city selections, the GPS
 * location), made through [api].
 */
class LocationSelectionRemoteDataSource(val api: LocationSelectionApi)
