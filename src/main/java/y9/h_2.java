package y9;

import kotlin.text.StringsKt;

/**
 * Kotlin's isBlank under the short name the app's Java bodies call.
 */
public final class h_2 {

    private h_2() {
    }

    public static boolean h(CharSequence text) {
        return StringsKt.isBlank(text);
    }
}
