/* Stand-in for Firebase components' Deferred (minified i8.a_2): a_3 = DeferredHandler, e = handle(provider). */
package i8;

public interface a_2<T> {
    interface a_3<T> {
        void e(b_2<T> provider);
    }
}
