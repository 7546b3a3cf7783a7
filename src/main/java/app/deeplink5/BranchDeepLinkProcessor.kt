package app.deeplink5

/**
 * Processor of dbbranch links; DeepLinkResolver decodes the Branch metadata of such links itself.
 */
class BranchDeepLinkProcessor
