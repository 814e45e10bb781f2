package x2;

import kotlin.jvm.internal.Intrinsics;

/**
 * The Kotlin null checks the compiled steps call, under the name they use: d checks a parameter,
 * c checks a value, g reports a lateinit property read before it was set.
 */
public final class f_2 {
    private f_2() {
    }

    public static void d(final Object value, final String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void c(final Object value, final String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void g(final String propertyName) {
        Intrinsics.throwUninitializedPropertyAccessException(propertyName);
    }
}
