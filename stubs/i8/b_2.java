/* Stand-in for Firebase components' Provider (minified i8.b_2); only passed along by the code. */
package i8;

public interface b_2<T> {
}
