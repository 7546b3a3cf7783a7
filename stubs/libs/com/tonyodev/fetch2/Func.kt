// Stand-in for Fetch2's Func (com.tonyodev.fetch2core.Func): the callback a query answers.
package com.tonyodev.fetch2

fun interface Func<R> {
    fun call(result: R)
}
