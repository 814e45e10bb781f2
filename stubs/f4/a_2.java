/* Stand-in for Google data transport's PriorityMapping (minified f4.a_2): a(priority) = toInt. */
package f4;

import u3.Priority;

public final class a_2 {
    private a_2() {
    }

    public static int a(Priority priority) {
        return priority.ordinal();
    }
}
