package engine.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import engine.audio.Sfx;
import engine.tools.DataStatic;

import java.io.IOException;

/**
 * Options: melody 1 or 2, music and effects on or off, level texts on or off, and the way to the
 * ranking-save settings. Each choice is saved at once under the key the game reads.
 */
public class OpcjeActivty extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.opcje);
		for (int id : new int[] {R.id.button_music1, R.id.button_music2, R.id.button_no_music, R.id.button_no_efects,
				R.id.checkBoxDialogi, R.id.buttonZmienUstawieniaZapisywania, R.id.button_Menu})
			findViewById(id).setOnClickListener(this);
		show();
	}

	private String load(String key) {
		try {
			return DataStatic.loadJSON(key, this);
		} catch (IOException e) {
			return null;
		}
	}

	/** Each button shows the state that is saved. */
	private void show() {
		boolean second = "2".equals(load("musicid"));
		findViewById(R.id.button_music1).setBackgroundResource(second ? R.drawable.n1_off : R.drawable.n1_on);
		findViewById(R.id.button_music2).setBackgroundResource(second ? R.drawable.n2_on : R.drawable.n2_off);
		findViewById(R.id.button_no_music).setBackgroundResource("yes".equals(load("musicon")) ? R.drawable.music_on : R.drawable.music_off);
		findViewById(R.id.button_no_efects).setBackgroundResource("yes".equals(load("sfxon")) ? R.drawable.sfx_on : R.drawable.sfx_off);
		((CheckBox) findViewById(R.id.checkBoxDialogi)).setChecked(!"no".equals(load("dialon")));
	}

	/** Plays the chosen melody while music is on, and stops the music when it is off. */
	private void music() {
		Sfx sfx = Sfx.getInstance(this);
		if ("yes".equals(load("musicon")))
			sfx.playMusic("2".equals(load("musicid")) ? R.raw.melodia2 : R.raw.melodia1);
		else
			sfx.stopMusic();
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.button_music1 || id == R.id.button_music2) {
			DataStatic.saveJSON("musicid", id == R.id.button_music1 ? "1" : "2", this);
			music();
		} else if (id == R.id.button_no_music) {
			DataStatic.saveJSON("musicon", "yes".equals(load("musicon")) ? "no" : "yes", this);
			music();
		} else if (id == R.id.button_no_efects) {
			DataStatic.saveJSON("sfxon", "yes".equals(load("sfxon")) ? "no" : "yes", this);
		} else if (id == R.id.checkBoxDialogi) {
			DataStatic.saveJSON("dialon", ((CheckBox) v).isChecked() ? "yes" : "no", this);
		} else if (id == R.id.buttonZmienUstawieniaZapisywania) {
			startActivity(new Intent(this, MenuActivty.class));
		} else if (id == R.id.button_Menu) {
			finish();
		}
		show();
	}
}
