package flags

/**
 * Flag overrides read from overrides.txt: package name → (flag name → value).
 */
class ParsedOverrides(val overrides: Map<String, Map<String, String>>)
