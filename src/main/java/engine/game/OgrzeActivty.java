package engine.game;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

/**
 * About the game: a short text, the game's site and the way back to the menu.
 */
public class OgrzeActivty extends Activity implements View.OnClickListener {

	private static final String SITE = "http://www.game.example";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ogrze);
		findViewById(R.id.textViewLink).setOnClickListener(this);
		findViewById(R.id.button_Menu).setOnClickListener(this);
	}

	public void onClick(View v) {
		if (v.getId() == R.id.textViewLink)
			startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(SITE)));
		else
			finish();
	}
}
