/*
 * Injectable holder that exposes the SubscriptionService to this module through an internal
 * property.
 */
package app.subscription3

import javax.inject.Inject

class SubscriptionHolder @Inject constructor(internal val subscriptionCommonApi: SubscriptionService)
