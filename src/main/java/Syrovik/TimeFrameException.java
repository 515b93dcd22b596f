/*
 * Checked exception that carries only a message and adds nothing to Exception.
 */
package Syrovik;

public class TimeFrameException extends Exception {

    public TimeFrameException(String message) {
        super(message);
    }
}
