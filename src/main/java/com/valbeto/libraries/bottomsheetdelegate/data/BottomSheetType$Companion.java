/*
 * Returns the BottomSheetType serializer by reading the cachedSerializer holder in
 * BottomSheetTypeSerializers and casting its value to KSerializer.
 */
package com.valbeto.libraries.bottomsheetdelegate.data;

import app.bottomsheet.BottomSheetTypeSerializers;

import lazy.LazyValue;

import kotlinx.serialization.KSerializer;

public final class BottomSheetType$Companion {
    public final KSerializer serializer() {
        return (KSerializer) ((LazyValue) BottomSheetTypeSerializers.cachedSerializer).getValue();
    }
}
