/*
 * Registers this installation with the server. onCreate clears the nick status text and posts the
 * platform, the device model and the device ID as form fields. On success somethingEvent stores
 * the device ID under the "rejrej" key, sets result code 3 and finishes. errorEvent only finishes,
 * so the caller gets the activity's default result instead of 3.
 */
package engine.game;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import engine.net.GlobalRequest;
import engine.net.NetRequest;
import engine.tools.DataStatic;
import engine.tools.MyHeader;
import engine.tools.MyViewId;

import java.util.ArrayList;

public class RejestrationActivty extends ListActivity implements View.OnClickListener{
	//rejestracja instalacji na serwerze
	boolean tak = true;
	@Override
	 public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.ustawienia_zapisywania);
	    rejestration();
	}
	/**
	 * Fields use the same triple format as the ranking request: "data", the form field name, then
	 * its value.
	 */
	private void rejestration() {
		TextView status = (TextView) findViewById(R.id.textViewStatusNick);
		status.setText("");
		 TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		 String uid = tManager.getDeviceId();
		   ArrayList<ArrayList<String>> send = new ArrayList<ArrayList<String>>();
			ArrayList<String> temp = new ArrayList<String>();
			temp.add("data");
			temp.add("_method");
			temp.add("POST");
			send.add(temp);
			ArrayList<String> temp2 = new ArrayList<String>();
			temp2.add("data");
			temp2.add("data[Installation][platform]");
			temp2.add("android");
			send.add(temp2);
			ArrayList<String> temp3 = new ArrayList<String>();
			temp3.add("data");
			temp3.add("data[Installation][model]");
			temp3.add(Build.MODEL);
			send.add(temp3);
			ArrayList<String> temp4 = new ArrayList<String>();
			temp4.add("data");
			temp4.add("data[User][token]");
			temp4.add(uid);
			send.add(temp4);
		   MyViewId myViewId = new MyViewId(DataStatic.SOMETHING_EVENT,null,null,null);
		   MyHeader myHeader = new MyHeader("application/x-www-form-urlencoded",null);
		   creatRootList(NetRequest.CONNECTION_KEY_JSON,NetRequest.INSTALLATIONS_REGISTER_SUFIX,myHeader,"POST",send,null,myViewId,true);
	}
	//cykl zycia
		@Override
	    protected void onPause() 
	    {
	        super.onPause();
	    }
		
		@Override
		protected void onDestroy() {
			super.onDestroy(); 
			// Like the ranking screen, closing this one sets wasSeen so that StartActivty skips
			// its promo dialog on its next creation.
			SharedPreferences sharedPreferences = getSharedPreferences("bannerViews",Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sharedPreferences.edit();
			edit.putBoolean("wasSeen",true);
			edit.commit();
		}
	public void onClick(View v) {
	}
	@Override
	public void somethingEvent(GlobalRequest g) {
		//zapisuje że urządzenie zostało zarejestrowane
		TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		 String uid = tManager.getDeviceId();
	  // The device ID is read again here rather than kept from rejestration, and it is saved so
	  // the app can tell that this device is registered.
	  saveJSON("rejrej", uid);
	  // Result code 3 is the only signal of a successful registration; the error path returns
	  // without it.
	  setResult(3);// 3 oznacza że user się zarejestrował
	  this.finish();
	}
	@Override
	public void errorEvent(GlobalRequest g, String error,MyViewId myViewId) {
		//cos sie nie udalo
		this.finish();
	}
}
