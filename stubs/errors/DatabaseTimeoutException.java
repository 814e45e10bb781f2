/* Stand-in for Google data transport's SynchronizationException (errors.DatabaseTimeoutException). */
package errors;

public class DatabaseTimeoutException extends RuntimeException {
    public DatabaseTimeoutException(String message, Throwable cause) {
        super(message, cause);
    }
}
