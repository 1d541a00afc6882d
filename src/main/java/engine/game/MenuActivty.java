/*
 * Reads the saved choice to preset the radio buttons. On Save, a "no" choice is stored at once,
 * while "yes" needs the key "rejrej" to exist; without it the registration screen runs first, and
 * its result 3 lets the nickname post go ahead. The server's success answer arrives in
 * somethingEvent and stores "yes"; any failure text goes to the status line and the screen stays
 * open.
 */
package engine.game;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import engine.net.GlobalRequest;
import engine.net.NetRequest;
import engine.tools.DataStatic;
import engine.tools.MyViewId;

import java.io.IOException;

/**
 * Ranking-save settings: whether scores go to the ranking, and under which nickname. Saving with
 * "yes" registers the installation first when it is not registered yet, then sends the
 * nickname. Once saved, the screen ends with result 2.
 */
public class MenuActivty extends ListActivity implements View.OnClickListener {

	private static final int REGISTER = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ustawienia_zapisywania);
		String zapiss = null;
		try {
			zapiss = DataStatic.loadJSON("zapiss", this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		((RadioButton) findViewById("yes".equals(zapiss) ? R.id.radioTAK_Zapisuj : R.id.radioNIE_Niezapisuj)).setChecked(true);
		findViewById(R.id.buttonZapisz).setOnClickListener(this);
	}

	public void onClick(View v) {
		((TextView) findViewById(R.id.textViewStatusNick)).setText("");
		if (!((RadioButton) findViewById(R.id.radioTAK_Zapisuj)).isChecked()) {
			saved("no");
			return;
		}
		String rejrej = null;
		try {
			rejrej = DataStatic.loadJSON("rejrej", this);
		} catch (IOException e) {
			e.printStackTrace();
		}
		if (rejrej == null)
			startActivityForResult(new Intent(this, RejestrationActivty.class), REGISTER);
		else
			sendNick();
	}

	@Override
	public void myActivityResult(int requestCode, int resultCode, Intent data) {
		if (requestCode == REGISTER) {
			// Only result 3 from the registration screen counts as registered; a cancel or any
			// other code shows the connection error instead.
			if (resultCode == 3)
				sendNick();
			else
				((TextView) findViewById(R.id.textViewStatusNick)).setText(R.string.Message_Request_ConnectionError);
		}
	}

	private void sendNick() {
		post(NetRequest.SET_LOGIN_SUFIX, true, "data[User][nick]", ((EditText) findViewById(R.id.editTextNick)).getText().toString());
	}

	@Override
	public void somethingEvent(GlobalRequest g) {
		saved("yes");
	}

	@Override
	public void errorEvent(GlobalRequest g, String error, MyViewId myViewId) {
		((TextView) findViewById(R.id.textViewStatusNick)).setText(error);
	}

	private void saved(String zapiss) {
		saveJSON("zapiss", zapiss);
		saveJSON("setsetset", "yes");
		setResult(2);
		finish();
	}
}
