package app.deeplink5

/**
 * Processor of dbintent links; DeepLinkResolver decodes the intent data of such links itself.
 */
class IntentDataDeepLinkProcessor
