package com.valbeto.libraries.velsavex.model.cardaction

/** The action of a card; decoded by its "type" tag (see DefaultCardAction). */
interface GenericCardAction
