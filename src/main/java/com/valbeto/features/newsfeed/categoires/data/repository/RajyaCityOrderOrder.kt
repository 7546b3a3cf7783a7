package com.valbeto.features.newsfeed.categoires.data.repository

import com.valbeto.libraries.appcoredatabase.city.RajyaCityOrderEntity

/**
 * The order kind of a selected location (the server's "order", stored in the section column:
 * LocationSelectionRepository writes RajyaCityOrderEntity(order, id, name)).
 */
internal val RajyaCityOrderEntity.order: Int get() = section
