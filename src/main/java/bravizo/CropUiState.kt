package bravizo

/**
 * State posted by the e-paper crop and detail screens: LoadingState, SuccessState, EmptyState,
 * ErrorState or ShowSubscriptionExpire.
 */
abstract class CropUiState
