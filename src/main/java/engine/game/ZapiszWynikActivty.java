package engine.game;

import android.app.Activity;
import android.os.Bundle;

public class ZapiszWynikActivty extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zapisz_wynik);
	}
}
