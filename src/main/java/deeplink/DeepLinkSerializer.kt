package deeplink

/**
 * The serializer of DeepLink: the base-URI table of DeepLinkBaseUriSerializer.
 */
object DeepLinkSerializer : DeepLinkBaseUriSerializer()
