/*
 * Checked exception that carries a message about an unacceptable date.
 */
package Syrovik;

public class DateException extends Exception {
	public DateException(String message) {
		super(message);
	}
}
