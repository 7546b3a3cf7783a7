// Stand-in for Fetch2's FetchConfiguration (com.tonyodev.fetch2:fetch2): the settings a Fetch
// instance is created with (only the namespace is kept).
package com.tonyodev.fetch2

import android.content.Context

class FetchConfiguration private constructor(val namespace: String) {
    /**
     * Ignores context, which Fetch2's builder keeps.
     */
    class Builder(context: Context) {
        private var namespace = "LibGlobalFetchLib"

        fun setNamespace(namespace: String): Builder = apply { this.namespace = namespace }

        fun build(): FetchConfiguration = FetchConfiguration(namespace)
    }
}
