package zodiac;

import signs.SignIndex;

/**
 * The sign number of an English sign name (see signs.SignIndex).
 */
public final class ZodiacSigns {

    private ZodiacSigns() {
    }

    public static int indexOf(String name) {
        return SignIndex.of(name);
    }
}
