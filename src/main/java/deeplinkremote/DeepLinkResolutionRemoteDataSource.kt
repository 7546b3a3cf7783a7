package deeplinkremote

import deeplinkapi.DeepLinkApi

/** The remote side of the deep-link repository: the server API it calls. */
class DeepLinkResolutionRemoteDataSource(val api: DeepLinkApi)
