/*
 * Returns the ActionTarget serializer by reading the cachedSerializer holder in
 * ActionTargetSerializers and casting its value to KSerializer.
 */
package com.valbeto.libraries.velsavex.model.cardaction;

import actiontarget.ActionTargetSerializers;

import lazy.LazyValue;

import kotlinx.serialization.KSerializer;

public final class ActionTarget$Companion {
    public final KSerializer serializer() {
        return (KSerializer) ((LazyValue) ActionTargetSerializers.cachedSerializer).getValue();
    }
}
