/*
 * Callers test isPresent before calling get. Present.get returns what it was given, which may be
 * null when T is nullable, while Absent.get always throws.
 */
package flags

/**
 * A value that may be missing: Present holds one, Absent.instance holds none.
 */
abstract class OptionalValue<out T> {
    abstract fun isPresent(): Boolean

    abstract fun get(): T
}

class Present<out T>(private val value: T) : OptionalValue<T>() {
    override fun isPresent(): Boolean = true

    override fun get(): T = value
}

class Absent private constructor() : OptionalValue<Nothing>() {
    companion object {
        /**
         * JvmField lets Java read Absent.instance as a static field, and the private constructor
         * keeps it the only Absent.
         */
        @JvmField
        val instance = Absent()
    }

    override fun isPresent(): Boolean = false

    override fun get(): Nothing = throw IllegalStateException("Absent.get() has no value")
}
