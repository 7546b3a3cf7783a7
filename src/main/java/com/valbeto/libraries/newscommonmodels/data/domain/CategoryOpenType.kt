/*
 * Outcome of the category check: open it, or show a snackbar.
 */
package com.valbeto.libraries.newscommonmodels.data.domain

sealed class CategoryOpenType {
    data object OpenCategory : CategoryOpenType()
    data class ShowSnackbar(val categoryDisName: String) : CategoryOpenType()
}
