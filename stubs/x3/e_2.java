/*
 * Stand-in for Google data transport's EventInternal (minified x3.e_2): b = metadata, c = code, d = payload,
 * e = event time, g = transport name, h = uptime, i = toBuilder; a_2 = its Builder (a = addMetadata, b = build).
 */
package x3;

import java.util.Map;

public abstract class e_2 {
    public abstract Map<String, String> b();

    public abstract Integer c();

    public abstract d_2 d();

    public abstract long e();

    public abstract String g();

    public abstract long h();

    public final a_2 i() {
        x3.a_2.b_2 builder = new x3.a_2.b_2();
        builder.f(g());
        builder.d(d());
        builder.e(e());
        builder.g(h());
        builder.b = c();
        builder.f = new java.util.HashMap<>(b());
        return builder;
    }

    public abstract static class a_2 {
        public abstract a_2 a(String key, String value);

        public abstract e_2 b();
    }
}
