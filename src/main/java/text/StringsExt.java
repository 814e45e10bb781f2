package text;

/**
 * Text helpers.
 */
public final class StringsExt {

    private StringsExt() {
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        return kotlin.text.StringsKt.trim(text);
    }
}
