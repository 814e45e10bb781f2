/* Stand-in for Play services' Continuation (minified t5.a_2): e(task) = then. */
package t5;

public interface a_2<T, R> {
    R e(g_2<T> task);
}
