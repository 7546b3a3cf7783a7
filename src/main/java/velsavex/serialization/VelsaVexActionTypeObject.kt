package velsavex.serialization

import com.valbeto.libraries.velsavex.model.cardaction.GenericCardAction

/**
 * The serializer of a card action ("default" only). The Kotlin object that VelsaVexActionType.java
 * shows in decompiled form; @Serializable(with = ...) needs the object.
 */
internal object VelsaVexActionType :
    PolymorphicCardSerializer<GenericCardAction>("VelsaVexAction", DefaultCardActionSerializer())
