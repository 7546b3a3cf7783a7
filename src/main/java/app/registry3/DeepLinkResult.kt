package app.registry3

/**
 * Where a deep link leads once resolved; [DeepLinkOpenable] carries the link to open.
 */
sealed class DeepLinkResult
