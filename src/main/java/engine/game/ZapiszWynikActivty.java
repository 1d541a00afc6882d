/*
 * Shows the score passed in the "point" extra and, on Save, posts it through ListActivity.post
 * together with a check hash. Success shows a toast and closes; failure shows the server's message
 * in a dialog and keeps the screen open for another try.
 */
package engine.game;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import engine.net.GlobalRequest;
import engine.net.NetRequest;
import engine.tools.DataStatic;
import engine.tools.DialogApp;
import engine.tools.MyViewId;


/**
 * Saves the points of a won level (extra "point") in the ranking, for this device.
 */
public class ZapiszWynikActivty extends ListActivity implements View.OnClickListener {

	private int points;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zapisz_wynik);
		// Without the extra, the score is 0.
		points = getIntent().getIntExtra("point", 0);
		((TextView) findViewById(R.id.textView1)).setText("Twój wynik: " + points);
		findViewById(R.id.buttonZapisz).setOnClickListener(this);
		findViewById(R.id.buttonMenu).setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.buttonMenu) {
			finish();
			return;
		}
		String uid = ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
		// The hash is the MD5 of the device id, "android", the points and a fixed string, joined
		// in that order.
		post(NetRequest.SAVE_RESULT_SUFIX, true, "data[Result][result]", "" + points, "data[Correct][hash]",
				DataStatic.MD5(uid + "android" + points + "YOUR_HASH_SALT"));
	}

	@Override
	public void somethingEvent(GlobalRequest g) {
		Toast.makeText(this, "Wynik został zapisany", Toast.LENGTH_LONG).show();
		finish();
	}

	@Override
	public void errorEvent(GlobalRequest g, String error, MyViewId myViewId) {
		DialogApp.ShowDialog(this, error, null, "OK");
	}
}
