/*
 * An immutable pair: both fields are final and set once, and toString prints them as (first,
 * second).
 */
package tuples;

/**
 * Two values carried together through a flow step.
 */
public final class ValuePair<A, B> {
    public final A first;
    public final B second;

    public ValuePair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
