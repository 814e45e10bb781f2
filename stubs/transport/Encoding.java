/* Stand-in for Google data transport's Encoding under its readable name (transport.Encoding); the same type as u3.a_2. */
package transport;

public final class Encoding extends u3.a_2 {
    public Encoding(String name) {
        super(name);
    }
}
