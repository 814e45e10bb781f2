package y9;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * Kotlin's Charsets under the short name the app's Java bodies read: a is UTF-8.
 */
public final class a_2 {

    public static final Charset a = StandardCharsets.UTF_8;

    private a_2() {
    }
}
