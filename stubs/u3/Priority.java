/* Stand-in for Google data transport's Priority (the type of x3.h_2.d()). */
package u3;

public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
