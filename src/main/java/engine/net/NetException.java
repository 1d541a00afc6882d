/*
 * Checked exception without a message, thrown when a network request fails.
 */
package engine.net;

public class NetException extends Exception {

	private static final long serialVersionUID = 8688319842880325337L;

}
