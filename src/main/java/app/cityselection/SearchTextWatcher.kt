/*
 * Builds TextWatchers for several inputs, and only afterTextChanged does any work. The three
 * search watchers trim the text, show the close icon only when text remains, and send the query to
 * the view model only while the field has focus. The ComponentContainer watcher only toggles its
 * close icon. The TextInputLayout watcher forwards each change to the layout's own members. The
 * nudge watcher enables submit only for a four-character entry.
 */
package app.cityselection

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import app.utils.StringUtils
import app.components.ComponentContainer
import app.consent2.FragmentNudgeViewHolder
import com.valbeto.features.explore.ui.ExploreFragment
import com.valbeto.features.locationselection.ui.CitySelectionFragment
import com.valbeto.features.login.ui.countrycode.CountryCodeFragment
import com.google.android.material.textfield.TextInputLayout

fun SearchTextWatcher(fragment: CitySelectionFragment) =
    object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // A null Editable is skipped, so neither the icon nor the query changes.
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                // Trimming means "  paris " is sent as "paris", and whitespace-only input such as
                // "   " becomes empty, which hides the close icon.
                val query = StringUtils.trim(it.toString()).toString()
                val isTextNotEmpty = !TextUtils.isEmpty(query)
                fragment.binding.imageViewClose.visibility =
                    if (isTextNotEmpty) View.VISIBLE else View.GONE
                // The focus check keeps text set from code while the field is unfocused from
                // emitting a query; in that case only the icon is updated.
                if (fragment.binding.editTextSearch.isFocused) {
                    fragment.viewModel.emitQuery(query)
                }
            }
        }

    }

fun SearchTextWatcher(fragment: ExploreFragment) =
    object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                val query = StringUtils.trim(it.toString()).toString()
                val isTextNotEmpty = !TextUtils.isEmpty(query)
                fragment.binding.imageViewClose.visibility =
                    if (isTextNotEmpty) View.VISIBLE else View.GONE
                // The same focus rule applies here, but the query goes to emitSearchQuery.
                if (fragment.binding.searchInput.isFocused) {
                    fragment.viewModel.emitSearchQuery(query)
                }

            }
        }
    }

fun SearchTextWatcher(fragment: CountryCodeFragment) =
    object : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            s?.let {
                val query = StringUtils.trim(it.toString()).toString()
                // Because query is a non-null String, isNotEmpty matches the TextUtils.isEmpty
                // check used in the other two search watchers.
                val isTextNotEmpty = query.isNotEmpty()
                fragment.binding.closeIcon.visibility =
                    if (isTextNotEmpty) View.VISIBLE else View.GONE
                if (fragment.binding.searchInput.isFocused) {
                    fragment.viewModel.emitQuery(query)
                }
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }
    }

fun SearchTextWatcher(fragment: ComponentContainer) =
    object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // This watcher sends no query anywhere; it only shows or hides the close icon for the
        // trimmed text.
        override fun afterTextChanged(s: Editable?) {
            if (s != null) {
                val text = StringUtils.trim(s.toString()).toString()
                val hasText = text.isNotEmpty()
                fragment.imageViewClose.visibility = if (hasText) View.VISIBLE else View.GONE
            }
        }
    }

fun SearchTextWatcher(fragment: TextInputLayout) =
    object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Runs on every change. The first call always happens, and the two later calls each depend
        // on a flag read from the layout, in that order.
        override fun afterTextChanged(s: Editable?) {
            fragment.u(!fragment.X0, false)
            if (fragment.y) {
                fragment.n(s)
            }
            if (fragment.Q) {
                fragment.v(s)
            }
        }
    }

fun SearchTextWatcher(fragment: FragmentNudgeViewHolder) =
    object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        // The text is not trimmed, so spaces count toward the length: "1234" enables the button,
        // while "123", "12345" and " 123" do not.
        override fun afterTextChanged(s: Editable?) {
            val safeString = s.toString()
            // The button is enabled only for a four-character entry
            fragment.submitButton.isEnabled = safeString.length == 4
        }
    }
