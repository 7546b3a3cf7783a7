/*
 * Supplies a ViewModelStore lazily. Every branch, including else, reads owner.value and returns
 * its viewModelStore, so the result does not depend on kind and any integer is accepted. The Lazy
 * is read only inside invoke, never at construction.
 */
package app.imagestory

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreLambda(@field:JvmField public val owner: Lazy<ViewModelStoreOwner>, @field:JvmField public val kind: Int):
    Function0<ViewModelStore> {
  override fun invoke(): ViewModelStore {
    return when (kind) {
            // Reading owner.value forces the Lazy on the first invoke, and if the owner's
            // resolution throws, this call throws too.
            1 -> owner.value.viewModelStore
            0 -> owner.value.viewModelStore
            3 -> owner.value.viewModelStore
            5 -> owner.value.viewModelStore
            7 -> owner.value.viewModelStore
            9 -> owner.value.viewModelStore
            11 -> owner.value.viewModelStore
            13 -> owner.value.viewModelStore
            19 -> owner.value.viewModelStore
            21 -> owner.value.viewModelStore
            25 -> owner.value.viewModelStore
            27 -> owner.value.viewModelStore
            18 -> owner.value.viewModelStore
            2 -> owner.value.viewModelStore
            10 -> owner.value.viewModelStore
            17 -> owner.value.viewModelStore
            6 -> owner.value.viewModelStore
            8 -> owner.value.viewModelStore
            14 -> owner.value.viewModelStore
            20 -> owner.value.viewModelStore
            22 -> owner.value.viewModelStore
            28 -> owner.value.viewModelStore
            23 -> owner.value.viewModelStore
            4 -> owner.value.viewModelStore
            24 -> owner.value.viewModelStore
            12 -> owner.value.viewModelStore
            15 -> owner.value.viewModelStore
            26 -> owner.value.viewModelStore
            // Kinds 0 through 28 each appear once, and values outside that range take else with
            // the same result.
            16 -> owner.value.viewModelStore
            else -> owner.value.viewModelStore
        }
  }
}
