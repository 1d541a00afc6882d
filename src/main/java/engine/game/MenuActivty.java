package engine.game;

import android.app.Activity;
import android.os.Bundle;

public class MenuActivty extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ustawienia_zapisywania);
	}
}
