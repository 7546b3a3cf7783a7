package app.webbridge

// Read-only lookup of the stored value for the given key.
suspend fun BaseWebBridgeViewModel.getBridgeValue(key: String) =
    with(baseBridgeRepository.localDataSource.webKeyValueDao) {
        // Only reads; nothing is inserted or deleted here.
        getValue(key)
    }
