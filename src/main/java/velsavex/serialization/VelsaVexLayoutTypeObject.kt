package velsavex.serialization

import com.valbeto.libraries.velsavex.model.VelsaVexLayout

/**
 * The serializer of a card layout, chosen by its "type" ("layout_1", "layout_2", else the default
 * card). The Kotlin object that VelsaVexLayoutType.java shows in decompiled form;
 * @Serializable(with = ...) needs the object.
 */
internal object VelsaVexLayoutType :
    PolymorphicCardSerializer<VelsaVexLayout>("VelsaVexLayout", VelsaVexLayoutSerializer())
