/*
 * Launch activity that hosts the fullscreen MainGamePanel game view. onCreate writes default
 * settings only when they are missing, may show a promo dialog, and starts loading an interstitial
 * ad. onPause and onResume pause and restart the game and its music, choosing the track from the
 * saved settings and from whether a map is loaded. onActivityResult turns result codes into a
 * starting event and a flag in StaticIDMap. The bannerViews preferences are shared with the other
 * screens: count limits the promo to three showings, wasSeen is set to true by the dialog and the
 * other screens, and onDestroy resets it to false.
 */
package engine.game;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.smartadserver.android.library.SASInterstitialView;

import engine.cache.StaticIDMap;
import engine.game.logic.GameManager;
import engine.tools.DataStatic;

import java.io.IOException;
import java.util.Locale;

public class StartActivty extends Activity {
	
	private static final String TAG = "StartActivity";	
	private Dialog dialog; 
	private int bannerViews ;
	private SASInterstitialView mFullBannerView;
	
    
	 /**
	  * mFullBannerView must already exist, so this is only called after it is constructed in
	  * onCreate.
	  */
	 public void loadFullBanner () {
	      //Loading full screen banner
		mFullBannerView.setVisibility(View.VISIBLE);
		mFullBannerView.loadAd(50779, "YOUR_INTERSTITIAL_PAGE_ID", 14946, false);
	 }
	 MainGamePanel main;
    /** Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
    	String sfx  = null;
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
        		WindowManager.LayoutParams.FLAG_FULLSCREEN);
        try {
			sfx = DataStatic.loadJSON("sfxon", this);
		} catch (IOException e) {
			e.printStackTrace();
		}
        // Each default is written only when loading returns null, so settings the user has already
        // saved are kept.
        if(sfx == null) {
        	DataStatic.saveJSON("sfxon", "yes", this);
        }
        main = new MainGamePanel(this,0,this); 
        setContentView(main);
        //pokazanie sir3
        SharedPreferences sharedPreferences = getSharedPreferences("bannerViews",Context.MODE_PRIVATE);
        int count = sharedPreferences.getInt("count", 0);
        boolean wasSeen = sharedPreferences.getBoolean("wasSeen", false);
        String language = Locale.getDefault().getDisplayLanguage();
        // The promo appears only while fewer than three showings are counted, wasSeen is false,
        // and the default locale's display language reads "polski". For example, with count 2 it
        // is shown once more, count becomes 3, and it is not shown again.
        if(count < 3 && wasSeen == false && language.equals("polski")) {
        	showSiR3Baner();
        }
        mFullBannerView = new SASInterstitialView(this);
        
        this.mFullBannerView.addCloseButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mFullBannerView.close();
            }
        });
        loadFullBanner();
        //domyślne ustawienia
        
        
        String musicId  = null;
        try {
			musicId = DataStatic.loadJSON("musicid", this);
		} catch (IOException e) {
			e.printStackTrace();
		}
        if(musicId == null) {
        	DataStatic.saveJSON("musicid", "1", this);
        }
        
        String music  = null;
        try {
			music = DataStatic.loadJSON("musicon", this);
		} catch (IOException e) {
			e.printStackTrace();
		}
        if(music == null) {
        	DataStatic.saveJSON("musicon", "yes", this);
        }
        
        String dial  = null;
        try {
			dial = DataStatic.loadJSON("dialon", this);
		} catch (IOException e) {
			e.printStackTrace();
		}
        if(dial == null) {
        	DataStatic.saveJSON("dialon", "yes", this);
        }
        //zapisz
        String zapiss  = null;
        try {
			zapiss = DataStatic.loadJSON("zapiss", this);
		} catch (IOException e) {
			e.printStackTrace();
		}
        if(zapiss == null) {
        	DataStatic.saveJSON("zapiss", "no", this);
        }
    }
	/**
	 * Scales by screen density and rounds; 10 dp at density 1.5 gives 15 px.
	 */
	public int dpToPx(int dp) {
	    DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
	    return Math.round(dp * displayMetrics.density);
	}
    /**
     * Both handlers dismiss dialog, which is only assigned in showSiR3Baner, so they assume the
     * promo dialog exists.
     */
    public void openURL(View v ) {
    	String url = "https://play.google.com/store/apps/details?id=com.example.sequel";
    	Intent i = new Intent(Intent.ACTION_VIEW);
    	i.setData(Uri.parse(url));
    	startActivity(i);
    	dialog.dismiss();
    }
    public void closeDialog(View v) {
    	dialog.dismiss();
    }
    public void showSiR3Baner() {
    	SharedPreferences sharedPreferences = getSharedPreferences("bannerViews",Context.MODE_PRIVATE);
        bannerViews = sharedPreferences.getInt("count", 0);
        
    	bannerViews++;
    	SharedPreferences.Editor edit = sharedPreferences.edit();
    	edit.putInt("count", bannerViews);
    	edit.putBoolean("wasSeen", true);
    	edit.commit();
    	dialog = new Dialog(this);
    	DisplayMetrics metrics = dialog.getContext().getResources().getDisplayMetrics();   
    	int width = metrics.widthPixels;
    	 
    	// The title feature must be requested before setContentView, or Android throws.
    	dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
    
    	dialog.setContentView(getLayoutInflater().inflate(R.layout.sir3_baner_dialog, null));
    	dialog.show();
    	WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
    	// Width is set after show, to four fifths of the screen width; a 1080 px wide screen gives
    	// 864 px, with the integer division done last.
    	lp.width = width*4/5;
    	dialog.getWindow().setAttributes(lp);
    	final Handler handler = new Handler();
    	final Runnable runnable = new Runnable() {
    	  @Override
    	  public void run() {
    	     if (dialog.isShowing()) {
    	        dialog.dismiss();
    	     }
    	  }
    	};
    	// Removing the pending runnable on dismiss stops it from staying queued after the user
    	// closes the dialog before 5000 ms pass.
    	dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

    		  @Override
    		  public void onDismiss(DialogInterface dialog) {
    		     handler.removeCallbacks(runnable);
    		  }
    		});
    		handler.postDelayed(runnable, 5000);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, 
            Intent data) { 
		// Code 2 opens ZacznijActivty. Codes above 199 give the event number minus 200 with platny
		// true, so 203 gives event 3. Codes from 100 to 199 give the number minus 100 with platny
		// false. The order of the checks matters because 203 is also above 99, and any other code
		// is ignored.
		if(resultCode  == 2) {
			//poczatek gry 
			Intent intent = new Intent(this, ZacznijActivty.class);
        	startActivityForResult(intent,0);
		}
    	else if(resultCode  > 199) {
    		StaticIDMap.eventStartGame = resultCode-200;
    		StaticIDMap.platny = true;
    	}
    	else if( resultCode  > 99) {
    		StaticIDMap.eventStartGame = resultCode-100;
    		StaticIDMap.platny = false;
    	}
   }
   @Override
	protected void onPause() 
    {
		super.onPause();
		//pauzuje w game manager
		if((GameManager.currentMap!=null)&&(!main.getGameManager().isWin)&&(!main.getGameManager().pause)) {
			main.getGameManager().pause(GameManager.currentMap);
		}
			main.getGameManager().sfx.pauseMusic();
			
    }
   @Override
	protected void onResume() {
		super.onResume();
		String music = null;
		try {
			music = DataStatic.loadJSON("musicon", this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Music resumes only when musicon is "yes"; with no map loaded the menu track plays,
		// otherwise the musicid setting chooses the track.
		if((music!=null)&&(music.equals("yes"))) {
			//wznawianie muzyki
			if(GameManager.currentMap == null ) {
				main.getGameManager().sfx.playMusic(R.raw.menu);
			}
			else {
				String musicId  = null;
		        try {
					musicId = DataStatic.loadJSON("musicid", this);
				} catch (IOException e) {
					e.printStackTrace();
				}
		        if(musicId == null) {
		        	DataStatic.saveJSON("musicid", "1", this);
		        }
		        // "1" selects melodia1, and any other stored value selects melodia2.
		        if(musicId.equals("1")) {
		        	main.getGameManager().sfx.playMusic(R.raw.melodia1);
		        }
		        else {
		        	main.getGameManager().sfx.playMusic(R.raw.melodia2);
		        }
			}
		}
		
	}
	 @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	    	boolean returnValue = true;
	    	// Back first pauses a running game, then from the pause menu goes to the main menu,
	    	// and only with no map loaded, or while reloading, does it fall through to the default
	    	// handling.
	    	if(keyCode == KeyEvent.KEYCODE_BACK) { 
	    		if((GameManager.currentMap!=null)&&(!main.getGameManager().reloading)&&(!main.getGameManager().pause)) {
	    			//pozwala pauzować i wysuwac menu pauzy
	    			main.getGameManager().pause = true;
	    			main.getGameManager().pause(null);
	    		}
	    		//z pauzy powrót do menu głównego
	    		else if(((GameManager.currentMap!=null)&&(!main.getGameManager().reloading)&&main.getGameManager().pause ==true)) {
	    			main.getGameManager().goToMainMenu();
	    		}
	    		else {
	    			//wyjdz z gry
	    			returnValue = super.onKeyDown(keyCode, event);
	    		}
	    	}
	    	//przycisk wyszukiwania jest ignorowany
	    	else if(keyCode != KeyEvent.KEYCODE_SEARCH) {
	            // The search key falls through neither branch, so returnValue stays true and the
	            // key is consumed.
	            returnValue = super.onKeyDown(keyCode, event);
	    	}
	        return returnValue;
	    }
	    @Override
	    protected void onDestroy() {
	    	super.onDestroy();
	    	if (dialog != null && dialog.isShowing())
	    		dialog.dismiss();
	    	//niepotrzebne zasoby gry
	    	mFullBannerView.onDestroy();
	    	main.destroyDrawingCache();
	    	main = null;
	    	SharedPreferences sharedPreferences = getSharedPreferences("bannerViews",Context.MODE_PRIVATE);
	        SharedPreferences.Editor edit = sharedPreferences.edit();
	    	// Resetting wasSeen lets the next launch show the promo again while count is still
	    	// below three.
	    	edit.putBoolean("wasSeen",false);
	    	edit.commit();
	    }
}
