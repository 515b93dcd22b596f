/*
 * Checked exception that carries a message about an unacceptable event name.
 */
package Syrovik;

public class EventNameException extends Exception {
	public EventNameException(String message) {
		super(message);
	}
}
