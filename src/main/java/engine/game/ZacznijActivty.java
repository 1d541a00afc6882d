/*
 * Fetches the level list from the server on start, with a loading image shown, and rebuilds the
 * grid from Levels.levels when the answer comes. The field buying decides which layout is up and
 * how each server answer is read: null means the answer is the level list, otherwise it is the
 * reply to an SMS code. A successful code goes back to the list and fetches the levels again.
 */
package engine.game;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import engine.game.logic.Levels;
import engine.net.GlobalRequest;
import engine.net.NetRequest;
import engine.tools.DataStatic;
import engine.tools.DialogApp;
import engine.tools.MyViewId;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONException;

/**
 * Level choice: the levels from the server, each with its state and best score. A playable level
 * ends the screen with result 100 + its id; a level to buy opens the SMS code form.
 */
public class ZacznijActivty extends ListActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

	/** The level whose SMS code form shows, or null while the list shows. */
	private Levels.Level buying;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// showList runs before the request because it sets the layout that holds the loading
		// image; it hides that image, and the next line shows it again.
		showList();
		findViewById(R.id.imageViewLoading).setVisibility(View.VISIBLE);
		post(NetRequest.LEVELS_ALL_SUFIX, false);
	}

	private void showList() {
		buying = null;
		setContentView(R.layout.zacznij);
		findViewById(R.id.imageViewLoading).setVisibility(View.GONE);
		findViewById(R.id.button_Zacznij_menu).setOnClickListener(this);
		GridView grid = (GridView) findViewById(R.id.gridViewLevele);
		grid.setOnItemClickListener(this);
		// The grid is built from Levels.levels as it stands, which is why somethingEvent calls
		// showList again after readLevels.
		grid.setAdapter(new ArrayAdapter<Levels.Level>(this, R.layout.levelgrid, Levels.levels) {
			@Override
			public View getView(int position, View row, ViewGroup parent) {
				if (row == null)
					row = View.inflate(ZacznijActivty.this, R.layout.levelgrid, null);
				Levels.Level level = getItem(position);
				((ImageView) row.findViewById(R.id.imageViewLevel)).setImageResource(stateImage(level));
				((TextView) row.findViewById(R.id.textViewLevelId)).setText("" + level.id);
				((TextView) row.findViewById(R.id.textViewLevel)).setText(level.name + (level.wynik >= 0 ? "\nWynik: " + level.wynik : ""));
				return row;
			}
		});
	}

	private int stateImage(Levels.Level level) {
		if (!level.active)
			return R.drawable.android_button_level_locked;
		if (!level.free && !level.bougth)
			return R.drawable.android_button_level_buy;
		// The checks go in order, locked first and then unpaid, so a locked paid level shows the
		// lock; only an open level is told apart by whether its file is on the device.
		return isHere(level) ? R.drawable.android_button_level : R.drawable.android_button_level_server;
	}

	/** Whether the level's file ships with the app or was downloaded before. */
	private boolean isHere(Levels.Level level) {
		try {
			// An asset that opens means the file ships with the app; the stream is closed at once
			// because only its existence matters.
			InputStream asset = getAssets().open("level_" + level.id);
			asset.close();
			return true;
		} catch (IOException e) {
			return DataStatic.ifFileExists("level_" + level.id, "", this);
		}
	}

	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Levels.Level level = Levels.levels.get(position);
		if (!level.active) {
			// start_date is read as two-digit fields: characters 6-7 as the day, 3-4 as the month
			// and 0-1 as the year after "20". It must hold at least eight characters.
			String date = level.start_date == null ? "" : " od " + level.start_date.substring(6, 8) + "." + level.start_date.substring(3, 5)
					+ ".20" + level.start_date.substring(0, 2);
			Toast.makeText(this, "Poziom będzie dostępny" + date, Toast.LENGTH_LONG).show();
		} else if (!level.free && !level.bougth) {
			showBuy(level);
		} else {
			// The caller reads the level from the result code, so level id 7 ends the screen with
			// result 107.
			setResult(100 + level.id);
			finish();
		}
	}

	private void showBuy(Levels.Level level) {
		buying = level;
		setContentView(R.layout.kup);
		((TextView) findViewById(R.id.textView1)).setText("Kup poziom: " + level.name);
		findViewById(R.id.buttonZapisz).setOnClickListener(this);
		findViewById(R.id.buttonMenu).setOnClickListener(this);
	}

	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.button_Zacznij_menu) {
			finish();
		} else if (id == R.id.buttonMenu) {
			showList();
		} else if (id == R.id.buttonZapisz) {
			((TextView) findViewById(R.id.textView3)).setText("");
			String code = ((EditText) findViewById(R.id.editTextKod)).getText().toString();
			// buying is set here, because buttonZapisz exists only in the layout that showBuy
			// sets.
			post(NetRequest.SMS_SUFIX, true, "data[Level][id]", "" + buying.id, "data[Smscode][code]", code);
		}
	}

	@Override
	public void somethingEvent(GlobalRequest g) {
		if (buying != null) {
			// the code was taken: the server lists the level as bought now
			showList();
			findViewById(R.id.imageViewLoading).setVisibility(View.VISIBLE);
			post(NetRequest.LEVELS_ALL_SUFIX, false);
			return;
		}
		try {
			Levels.readLevels(g.getJsonObject(), this);
			Levels.unlockByDates();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		showList();
	}

	@Override
	public void errorEvent(GlobalRequest g, String error, MyViewId myViewId) {
		if (buying != null) {
			((TextView) findViewById(R.id.textView3)).setText(error);
		} else {
			findViewById(R.id.imageViewLoading).setVisibility(View.GONE);
			DialogApp.ShowDialog(this, error, null, "OK");
		}
	}
}
