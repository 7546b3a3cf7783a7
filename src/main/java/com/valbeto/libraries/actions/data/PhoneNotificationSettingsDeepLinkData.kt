package com.valbeto.libraries.actions.data

import kotlinx.serialization.KSerializer as i_2
import app.model3.SessionBase
import kotlinx.serialization.Serializable

@Serializable
data class PhoneNotificationSettingsDeepLinkData(
    val source: String,
) : SessionBase() {
    // Deep link URI template; placeholders are filled from the serialized fields
    override fun getName(): String {
        // The {source} placeholder must match the property name exactly; renaming the field breaks
        // the link.
        return "dbapp://settings/phone/?source={source}"
    }

    /**
     * Returns this class's own generated serializer, so getName placeholders map to the
     * constructor property names.
     */
    override fun getCache(): i_2<PhoneNotificationSettingsDeepLinkData> {
        return serializer()
    }
}
