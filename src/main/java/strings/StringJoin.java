package strings;

/**
 * String concatenation.
 */
public final class StringJoin {

    private StringJoin() {
    }

    public static String concat(String first, Object second) {
        return first + second;
    }
}
