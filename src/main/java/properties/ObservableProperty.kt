/*
 * A property delegate that keeps its value and lets subclasses veto a write in beforeChange, which
 * allows every write by default, and react to it in afterChange.
 */
package properties

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

abstract class ObservableProperty<T>(value: T) : ReadWriteProperty<Any?, T> {
    private var value: T = value

    abstract fun afterChange(property: KProperty<*>, oldValue: T, newValue: T)

    open fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean =
        true

    override fun getValue(thisRef: Any?, property: KProperty<*>): T {
        return value
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        val oldValue: T = this.value
        // A veto returns here, so the value stays and afterChange is skipped; a new value equal to
        // the old one is not filtered out.
        if (!beforeChange(property, oldValue, value)) {
            return
        }
        this.value = value
        afterChange(property, oldValue, value)
    }

    override fun toString(): String = "ObservableProperty(value=$value)"
}
