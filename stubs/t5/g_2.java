/* Stand-in for Play services' Task (minified t5.g_2): the outcome its source (t5.h_2) sets. */
package t5;

public class g_2<T> {
    volatile boolean complete;
    volatile T result;
    volatile Exception exception;
}
