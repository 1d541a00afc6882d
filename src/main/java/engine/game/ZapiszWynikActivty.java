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
import engine.tools.MyHeader;
import engine.tools.MyViewId;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Saves the points of a won level (extra "point") in the ranking, for this device.
 */
public class ZapiszWynikActivty extends ListActivity implements View.OnClickListener {

	private int points;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zapisz_wynik);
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
		ArrayList<ArrayList<String>> send = new ArrayList<ArrayList<String>>();
		send.add(new ArrayList<String>(Arrays.asList("data", "_method", "POST")));
		send.add(new ArrayList<String>(Arrays.asList("data", "data[User][token]", uid)));
		send.add(new ArrayList<String>(Arrays.asList("data", "data[Installation][platform]", "android")));
		send.add(new ArrayList<String>(Arrays.asList("data", "data[Result][result]", "" + points)));
		send.add(new ArrayList<String>(Arrays.asList("data", "data[Correct][hash]", DataStatic.MD5(uid + "android" + points + "YOUR_HASH_SALT"))));
		creatRootList(0, NetRequest.SAVE_RESULT_SUFIX, new MyHeader("application/x-www-form-urlencoded", null), "POST", send,
				null, new MyViewId(Integer.valueOf(11), null, null, null), true);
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
