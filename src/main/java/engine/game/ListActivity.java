package engine.game;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import engine.net.GlobalRequest;
import engine.net.NetException;
import engine.net.NetRequest;
import engine.tools.DataStatic;
import engine.tools.MyHeader;
import engine.tools.MyViewId;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Base of the screens that talk to the results server. creatRootList runs a request off the UI
 * thread and hands its outcome back on the UI thread: somethingEvent when it succeeded,
 * errorEvent with the request's message otherwise.
 */
public class ListActivity extends Activity {

	public void creatRootList(final int connectionKey, final String url, final MyHeader header, final String method,
			final ArrayList<ArrayList<String>> data, final String sessionKey, final MyViewId myViewId, boolean showWait) {
		final ProgressDialog wait = showWait ? ProgressDialog.show(this, null, getString(R.string.Message_Wait)) : null;
		new Thread(new Runnable() {
			@Override
			public void run() {
				GlobalRequest request = null;
				String error;
				try {
					request = new GlobalRequest(connectionKey, ListActivity.this, url, header, data, sessionKey, method, null,
							null);
					error = request.getCode();
				} catch (NetException e) {
					error = getString(R.string.Message_Request_ConnectionError);
				}
				final GlobalRequest result = request;
				final String message = error;
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (wait != null && wait.isShowing())
							wait.dismiss();
						if (message == null)
							somethingEvent(result);
						else
							errorEvent(result, message, myViewId);
					}
				});
			}
		}).start();
	}

	/**
	 * Posts the fields (name, value, name, value...) to url for this device, as the app's requests
	 * do: with "_method" POST, the device id as the user's token and the platform.
	 */
	protected void post(String url, boolean showWait, String... fields) {
		String uid = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		ArrayList<ArrayList<String>> send = new ArrayList<ArrayList<String>>();
		send.add(new ArrayList<String>(Arrays.asList("data", "_method", "POST")));
		send.add(new ArrayList<String>(Arrays.asList("data", "data[User][token]", uid)));
		send.add(new ArrayList<String>(Arrays.asList("data", "data[Installation][platform]", "android")));
		for (int i = 0; i < fields.length; i += 2)
			send.add(new ArrayList<String>(Arrays.asList("data", fields[i], fields[i + 1])));
		creatRootList(NetRequest.CONNECTION_KEY_JSON, url, new MyHeader("application/x-www-form-urlencoded", null), "POST", send, null,
				new MyViewId(DataStatic.SOMETHING_EVENT, null, null, null), showWait);
	}

	public void somethingEvent(GlobalRequest g) {
	}

	public void errorEvent(GlobalRequest g, String error, MyViewId myViewId) {
	}

	public void myActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		myActivityResult(requestCode, resultCode, data);
	}

	public void saveJSON(String name, String value) {
		DataStatic.saveJSON(name, value, this);
	}
}
