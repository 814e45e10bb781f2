/* Stand-in for Google data transport's ClientHealthMetricsStore (minified c4.c_2): g = loadClientMetrics. */
package c4;

public interface c_2 {
    Object g();
}
