package velsavex.serialization

import com.valbeto.libraries.velsavex.model.cardaction.ActionLinkData

/**
 * The serializer of ActionLinkData, chosen by its "type" ("json" or "uri"). The Kotlin object that
 * ActionLinkType.java shows in decompiled form; @Serializable(with = ...) needs the object.
 */
internal object ActionLinkType : PolymorphicCardSerializer<ActionLinkData>("ActionLinkData", ActionLinkSerializer())
