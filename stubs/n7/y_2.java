/* Stand-in for the Firebase component holder n7.y_2: c = the handler that does nothing with the provider. */
package n7;

public final class y_2 {
    public static final i8.a_2.a_3<Object> c = provider -> {
    };

    private y_2() {
    }
}
