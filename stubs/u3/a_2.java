/* Stand-in for Google data transport's Encoding (minified u3.a_2): a = the encoding's name, e.g. "proto". */
package u3;

public class a_2 {
    public final String a;

    public a_2(String name) {
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.a = name;
    }
}
