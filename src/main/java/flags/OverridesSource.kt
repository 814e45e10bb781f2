/*
 * The result is typed Any?, so a caller must cast it to OptionalValue to read it.
 */
package flags

/**
 * A source of flag overrides; the value is an OptionalValue holding ParsedOverrides, or Absent.
 */
interface OverridesSource {
    fun loadOverrides(): Any?
}
