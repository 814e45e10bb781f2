package y9;

import java.util.List;

import kotlin.text.StringsKt;

/**
 * Kotlin's text split under the short name the app's Java bodies call.
 */
public final class l_2 {

    private l_2() {
    }

    /** split(text, delimiters, ignoreCase, limit); the last argument is the defaults mask. */
    public static List<String> E(CharSequence text, String[] delimiters, boolean ignoreCase,
            int limit, int defaultsMask) {
        return StringsKt.split(text, delimiters, ignoreCase, limit);
    }
}
