/*
 * Callback contract through which network code reports errors, success, credits, an active login
 * and session keys.
 */
package engine.net;

public interface NetworkEventInterface {
	
	void receiveError(String message);
	
	void receiveSuccess();
	
	void receiveCredits(String credit);
	
	void receiveActivLogin(String login);
	
	void receiveSessionKey(String sessionKey);

}
