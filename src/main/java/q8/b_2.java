package q8;

/**
 * The emitter a q8.d_2 body receives; it is a y8.a_2.a_3.
 */
public interface b_2 {
}
