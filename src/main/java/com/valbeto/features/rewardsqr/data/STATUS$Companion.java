/*
 * Supplies the status KSerializer by casting StatusSerializers.INSTANCE and returning its stored
 * value.
 */
package com.valbeto.features.rewardsqr.data;

import fi.g_2;

import kotlinx.serialization.KSerializer;

import rewardsdata.StatusSerializers;

public final class STATUS$Companion {
	public final KSerializer serializer() {
		return (KSerializer) ((g_2) StatusSerializers.INSTANCE).getValue();
	}
}
