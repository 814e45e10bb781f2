package h;

import signs.SignIndex;

/**
 * The sign number of an English sign name (see signs.SignIndex).
 */
public final class a_2 {

    private a_2() {
    }

    public static int b(String name) {
        return SignIndex.of(name);
    }
}
