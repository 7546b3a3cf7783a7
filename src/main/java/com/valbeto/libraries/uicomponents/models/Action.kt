/*
 * A serializable action made of an optional URL, a target that defaults to UNKNOWN, and a required
 * data string. equals and hashCode both cover exactly these three fields, so instances with equal
 * fields match as set members or map keys.
 */
package com.valbeto.libraries.uicomponents.models

import com.valbeto.libraries.actions.ActionTarget
import kotlinx.serialization.Serializable

@Serializable
class Action(
    val actionUrl: String? = null,
    val actionTarget: ActionTarget = ActionTarget.UNKNOWN,
    val actionData: String,
){
    /**
     * Builds an action from data alone, with a null URL and an UNKNOWN target.
     */
    constructor(actionData: String) : this(null, ActionTarget.UNKNOWN,  actionData)

    override fun toString(): String {
        return "Action(actionUrl=$actionUrl, actionTarget=$actionTarget, actionData=$actionData)"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Action) return false

        if (actionUrl != other.actionUrl) return false
        if (actionTarget != other.actionTarget) return false
        if (actionData != other.actionData) return false

        return true
    }

    override fun hashCode(): Int {
        var result = actionUrl?.hashCode() ?: 0
        result = 31 * result + actionTarget.hashCode()
        result = 31 * result + actionData.hashCode()
        return result
    }

}
