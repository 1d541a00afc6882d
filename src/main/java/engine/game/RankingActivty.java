/*
 * Shows a ranking list and lets the player post their own score to Facebook. onCreate wires the
 * two buttons, calls ranking() to send a form-encoded POST keyed by the device ID and a salted MD5
 * value, then loads an ad banner. somethingEvent turns the response's Results array into one text
 * row per entry and stores the player's own score in wynik. The publish button reads wynik, so it
 * only works after that parse has found the player's row. errorEvent shows a dialog that closes
 * the activity either way, and onDestroy marks wasSeen in the bannerViews preferences that
 * StartActivty reads.
 */
package engine.game;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.smartadserver.android.library.ui.SASAdView;

import engine.net.GlobalRequest;
import engine.net.NetRequest;
import engine.tools.DataStatic;
import engine.tools.DialogApp;
import engine.tools.MyHeader;
import engine.tools.MyViewId;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RankingActivty extends ListActivity implements View.OnClickListener{
	//wyswietlanie rankingu
		//API
	Facebook facebook = new Facebook("YOUR_FACEBOOK_APP_ID");
	boolean tak = true;
	/**
	 * Stays null until somethingEvent finds the row flagged as the current player; onClick refuses
	 * to publish while it is null.
	 */
	private Integer wynik = null;
	private SASAdView mBannerView;
	@Override
	 public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.ranking);
	    
	    tak = true;
	    
	    Button menu = (Button) findViewById(R.id.buttonMenu);
	    menu.setOnClickListener(this);
	    Button publikuj = (Button) findViewById(R.id.buttonPublikuj);
	    publikuj.setOnClickListener(this);
	    
	    ranking();
	    // The close button added here only closes the banner view; the ranking rows stay visible.
	    mBannerView = (SASAdView) findViewById(R.id.banner);
	    mBannerView.addCloseButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBannerView.close();
            }
        });
        loadBanner();
	}
	public void loadBanner () {
      //Loading banner
        mBannerView.loadAd(50779, "YOUR_BANNER_PAGE_ID", 14946, false);

	}
	/**
	 * Each inner list is one form field as a triple of "data", the field name and its value, in
	 * the order they are added to send.
	 */
	public void ranking() {
		 TelephonyManager tManager = (TelephonyManager)getSystemService(Context.TELEPHONY_SERVICE);
		 // The device ID is the user token, the same value RejestrationActivty sends when
		 // registering this installation.
		 String uid = tManager.getDeviceId();
		ArrayList<ArrayList<String>> send = new ArrayList<ArrayList<String>>();
		ArrayList<String> temp = new ArrayList<String>();
		temp.add("data");
		temp.add("_method");
		temp.add("POST");
		send.add(temp);
		ArrayList<String> temp2 = new ArrayList<String>();
		temp2.add("data");
		temp2.add("data[User][token]");
		temp2.add(uid);
		send.add(temp2);
		ArrayList<String> temp3 = new ArrayList<String>();
		temp3.add("data");
		temp3.add("data[Installation][platform]");
		temp3.add("android");
		send.add(temp3);
		ArrayList<String> temp4 = new ArrayList<String>();
		temp4.add("data");
		temp4.add("data[Result][count]");
		temp4.add("10");
		send.add(temp4);
		ArrayList<String> temp5 = new ArrayList<String>();
		temp5.add("data");
		temp5.add("data[Correct][hash]");
		// The hashed string is the token followed by the platform and count values sent above, in
		// that order, then the salt, so changing either field also changes the expected hash.
		temp5.add(DataStatic.MD5(uid+"android10"+"YOUR_HASH_SALT"));
		send.add(temp5);
	    
		 MyViewId myViewId = new MyViewId(DataStatic.SOMETHING_EVENT,null,null,null);
		   MyHeader myHeader = new MyHeader("application/x-www-form-urlencoded",null);
		   creatRootList(NetRequest.CONNECTION_KEY_JSON,NetRequest.RESULTS_SUFIX,myHeader,"POST",send,null,myViewId,true);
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
			// Setting wasSeen to true keeps StartActivty from showing its promo dialog the next
			// time it is created.
			SharedPreferences sharedPreferences = getSharedPreferences("bannerViews",Context.MODE_PRIVATE);
			SharedPreferences.Editor edit = sharedPreferences.edit();
			edit.putBoolean("wasSeen",true);
			edit.commit();
		}
	public void onClick(View v) { 
		  // Comparing by reference works because findViewById returns the same view instance that
		  // received the click.
		  if(v == findViewById(R.id.buttonMenu)) {
			  this.finish();
		  }
		  else if(v == findViewById(R.id.buttonPublikuj)) { 
			  if(wynik != null){
				  // The post is only built inside onComplete, after authorization with the
				  // publish_stream permission succeeds; the error and cancel callbacks do nothing.
				  facebook.authorize(RankingActivty.this, new String[] {"publish_stream"}, new Facebook.DialogListener() {
					    @Override
					    public void onComplete(Bundle values) { Bundle params = new Bundle();
					    params.putString("app_id", "YOUR_APP_ID");
					            params.putString("link", "http://apps.facebook.com/example_app");
					            params.putString("picture", "http://quizgame.example/images/wall.jpg");
					            params.putString("name", "Serce i Rozum - zdobyte punkty!"); 
					    	 	params.putString("display", "touch");
					            params.putString("description", "Zdoby\u0139\u201aem wraz z Sercem i Rozumem "+wynik.toString()+" punkt\u0102\u0142w! My\u0139\u203alisz, \u0139\u013de nas pokonasz?");
					            params.putString("message", ""); 
					            try {
					    			// FileNotFoundException and MalformedURLException must be
					    			// caught before IOException because both are subclasses of it,
					    			// and a later catch for them would not compile.
					    			facebook.request("me/feed", params,"POST");
					    		} catch (FileNotFoundException e) { 
					    			e.printStackTrace(); 
					    			DialogApp.ShowDialog(RankingActivty.this, getString(R.string.Message_Request_ConnectionError), null, null);
					    		} catch (MalformedURLException e) {
					    			e.printStackTrace();
					    			DialogApp.ShowDialog(RankingActivty.this, getString(R.string.Message_Request_ConnectionError), null, null);
					    		} catch (IOException e) { 
					    			e.printStackTrace();
					    			DialogApp.ShowDialog(RankingActivty.this, getString(R.string.Message_Request_ConnectionError), null, null); }
					    }
						@Override
						public void onFacebookError(FacebookError e) {
						}
						@Override
						public void onError(DialogError e) {
						}
						@Override
						public void onCancel() {
						}
					}); 
			  }
			  else {
				  DialogApp.ShowDialog(this, "Nie uda\u0139\u201ao si\u00c4\u2122 pobra\u00c4\u2021 wyniku, spr\u0102\u0142buj jeszcze raz", null, null);
			  }
		  }
	}
	@Override
	public void somethingEvent(GlobalRequest g) {
		try {
			LinearLayout root = (LinearLayout) findViewById(R.id.linearLayoutRanking);
			TextView row = null;
			LinearLayout.LayoutParams params = null;
			// If Results is missing, getJSONArray throws and control goes to errorEvent; an empty
			// array adds no rows and leaves wynik null, and rows added before a failing entry stay
			// on screen.
			for (int i = 0; i < g.getJsonObject().getJSONArray("Results").length(); i++) {
				JSONObject temp = g.getJsonObject().getJSONArray("Results").getJSONObject(i);
				row = new TextView(this);
				row.setGravity(Gravity.CENTER);
				row.setTextColor(Color.WHITE);
				params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				row.setLayoutParams(params);
				// The player flag is compared as the string "1"; if several entries carry it, the
				// last one sets wynik.
				if(temp.getString("player").equals("1")) {
					wynik = temp.getInt("result");
					row.setTypeface(Typeface.DEFAULT_BOLD);
				}
				// Each row shows the nick, a run of dots, then the score; for nick "Ala" and
				// result 120 it reads "Ala........................120".
				row.setText(temp.getString("nick")+"........................"+temp.getString("result"));
				root.addView(row);
			}
		} catch (JSONException e) {
			e.printStackTrace();
			errorEvent(g, e.getMessage(), null);
		}
	}
	@Override
	public void errorEvent(GlobalRequest g, String error,MyViewId myViewId) {
		// Both dialog outcomes finish the activity, so a failed load always leaves the ranking
		// screen.
		DialogApp dialog = new DialogApp(this) {
			@Override
			public void endDialog(Integer zmien) {
				RankingActivty.this.finish();
			}

			@Override
			public void exitDialog(Integer zmien) {
				RankingActivty.this.finish();
			}
		};
		dialog.ShowDialog(this, "Niestety nie uda\u0139\u201ao si\u00c4\u2122 pobra\u00c4\u2021 aktualnego rankingu. Sprawd\u0139\u015f swoje po\u0139\u201a\u00c4\u2026czenie z internetem i spr\u0102\u0142buj ponownie", null, null, null);
	}
	@Override
	public void myActivityResult(int requestCode, int resultCode, Intent data) {
		// Passes activity results on to the Facebook session so that the authorize flow started
		// from the publish button can complete.
		facebook.authorizeCallback(requestCode, resultCode, data); 
	} 
}
