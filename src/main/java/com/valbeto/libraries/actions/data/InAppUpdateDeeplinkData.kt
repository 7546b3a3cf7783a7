/*
 * Carries the source and update type for an in-app update link, returning a dbapp URI template
 * whose braced placeholders match both property names, plus this class's generated serializer.
 */
package com.valbeto.libraries.actions.data

import app.model3.SessionBase
import kotlinx.serialization.Serializable
import kotlinx.serialization.SerializationStrategy

@Serializable
data class InAppUpdateDeeplinkData(
    val source: String,
    val updateType: String,
) : SessionBase() {
    override fun getName(): String {
        return "dbapp://playcore/inappupdate?source={source}&updateType={updateType}"
    }
    override fun getCache(): SerializationStrategy<*> {
        return serializer()
    }
}
