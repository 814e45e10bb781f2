/*
 * One shared object to synchronize on around loading flag overrides.
 */
package flags

/**
 * Guards the loading of flag overrides.
 */
object OverrideState {
    @JvmField
    val lock = Any()
}
