/*
 * Checked exception that carries only a message.
 */
package Syrovik;

public class SameNameException extends Exception {
	public SameNameException (String message) {
		super(message);
	}
}
