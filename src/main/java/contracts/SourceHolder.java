package contracts;

/**
 * Marks a holder of the app's message store.
 */
public interface SourceHolder {
}
