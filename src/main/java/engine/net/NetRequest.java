/*
 * Holds the shared settings for network requests: endpoint URLs built from a configurable base
 * host, HTTP method names, result markers, JSON key names and request-kind keys. Each instance
 * also keeps its own state: an HTTP client with a parameter set, an optional connection, a target
 * url, a session key and a NetworkEventInterface listener for callbacks. perform() is the entry
 * point, and in this class it returns null without contacting any server.
 */
package engine.net;

import java.net.HttpURLConnection;

import org.apache.http.HttpHost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpParams;

public class NetRequest {
	
	/**
	 * Every endpoint constant is an absolute URL built on BASE_URL, so changing the host here
	 * moves all of them. The system property engine.baseUrl points it at another server.
	 */
	public static final String BASE_URL = System.getProperty("engine.baseUrl", "http://api.game.example");
	/** Basic credentials for GET requests: the system properties engine.user and engine.password. */
	protected static final String USER = System.getProperty("engine.user"), PASSWORD = System.getProperty("engine.password");
	/**
	 * These URLs are joined once, when the class loads, so engine.baseUrl must be set before
	 * NetRequest is first used or they keep the default host.
	 */
	public static final String SMS_SUFIX = BASE_URL + "/smscodes/check_code";
	public static final String INSTALLATIONS_REGISTER_SUFIX = BASE_URL + "/installations/register_installation";
	public static final String RESULTS_SUFIX = BASE_URL + "/results/get_results";
	public static final String LEVELS_ALL_SUFIX = BASE_URL + "/levels/all";
	public static final String SAVE_RESULT_SUFIX = BASE_URL + "/results/save_result";
    public static final String SET_LOGIN_SUFIX = BASE_URL + "/users/set_nickname";
	
	 /**
	  * The image host is fixed and not built on BASE_URL, so engine.baseUrl does not move it.
	  */
	 public static final String BASE_URL_IMAGE = "http://images.game.example/img/photos/";
	
	public static final String POST = "POST";
	public static final String GET = "GET";
	public static final int IMAGE_SMALL = 0;
	public static final int IMAGE_BIG = 1;
	
	
	
	protected static final String PROXY = "203.0.113.10";
	protected static final HttpHost PROXY_HOST = new HttpHost(PROXY, 8080);
	
	public static final String ERR = "ERROR";
	public static final String OK = "OK";
	
	protected HttpURLConnection connection;
	
	/**
	 * Each NetRequest builds its own parameter set and client when it is constructed.
	 */
	protected HttpParams httpParameters = new BasicHttpParams();
	protected DefaultHttpClient httpclient = new DefaultHttpClient();
	
	public static final String KEY_JSON_STATUS = "status";		
	public static final String KEY_JSON_DESCRIPTION = "description";
	public static final String KEY_JSON_CODE = "code";
	
	protected String sessionKey;
	
	protected String url;
	
	protected  NetworkEventInterface listener;

	
	public static final int CONNECTION_KEY_JSON = 0;
	public static final int CONNECTION_KEY_IMAGE = 1;
	public static final int CONNECTION_KEY_FILE = 2;
	
	public NetRequest(){
		
	}
	
	/**
	 * The base version does no request and returns null, so callers of this class get null rather
	 * than a status string.
	 */
	public String perform() throws NetException{		
	
		return null;
	}
	
	
	public NetworkEventInterface getListener() {
		return listener;
	}

	public void setListener(NetworkEventInterface listener) {
		this.listener = listener;
	}

	public String getSessionKey() {
		return sessionKey;
	}

	public void setSessionKey(String sessionKey) {
		this.sessionKey = sessionKey;
	}
}
