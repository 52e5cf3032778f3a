/*
 * Unchecked exception for tag bytes that break an expected format rule, with an optional message.
 */
package jc.lib.io.audio.mp3;

public class InvalidTagException extends IllegalStateException {
	private static final long serialVersionUID = -7287404300290548302L;

	public InvalidTagException() {
		super();
	}

	public InvalidTagException(final String pMessage) {
		super(pMessage);
	}
}
