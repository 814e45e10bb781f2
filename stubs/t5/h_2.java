/* Stand-in for Play services' TaskCompletionSource (minified t5.h_2): a = setException, b = setResult, once. */
package t5;

public final class h_2<T> {
    public final g_2<T> task = new g_2<>();

    public synchronized void a(Exception exception) {
        if (task.complete) {
            throw new IllegalStateException("Task is already complete");
        }
        task.exception = exception;
        task.complete = true;
    }

    public synchronized void b(T result) {
        if (task.complete) {
            throw new IllegalStateException("Task is already complete");
        }
        task.result = result;
        task.complete = true;
    }
}
