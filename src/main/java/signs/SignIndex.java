/*
 * Maps a sign name to its 1-based place in a fixed list of twelve, after lowering it in the root
 * locale; null and unknown names give -1.
 */
package signs;

import java.util.Locale;

/**
 * The number of a sign from its English name, in any case: aries 1 ... pisces 12; -1 for anything
 * else.
 */
public final class SignIndex {

    private static final String[] NAMES = {
        "aries", "taurus", "gemini", "cancer", "leo", "virgo",
        "libra", "scorpio", "sagittarius", "capricorn", "aquarius", "pisces"
    };

    private SignIndex() {
    }

    public static int of(String name) {
        if (name == null) {
            return -1;
        }
        // Locale.ROOT makes the lowering the same on every device; for example, "LEO" becomes
        // "leo", found at index 4, which returns 5.
        String lower = name.toLowerCase(Locale.ROOT);
        for (int i = 0; i < NAMES.length; i++) {
            if (NAMES[i].equals(lower)) {
                return i + 1;
            }
        }
        return -1;
    }
}
