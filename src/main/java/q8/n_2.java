package q8;

/**
 * The emitter a q8.p_2 body receives; it is a c9.a_2.a_3.
 */
public interface n_2<T> {
}
