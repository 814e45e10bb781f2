/* Stand-in for Google data transport's SynchronizationGuard (minified d4.b_2): dispatch = runCriticalSection; a_2 = CriticalSection (b = execute). */
package d4;

public interface b_2 {
    <T> T dispatch(a_2<T> criticalSection);

    interface a_2<T> {
        T b();
    }
}
