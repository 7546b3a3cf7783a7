package com.valbeto.libraries.actions;

import fi.g_2;

import kotlinx.serialization.KSerializer;

import app.registry3.ReferralActionTarget;

public final class ActionTarget$Companion {
	/**
	 * Returns the lazily created serializer; every call gives the same object.
	 */
	public final KSerializer serializer() {
		return (KSerializer) ((g_2) ReferralActionTarget.INSTANCE).getValue();
	}
}
