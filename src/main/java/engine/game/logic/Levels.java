/*
 * Builds one static list of levels from a JSON object and activates levels whose start date has
 * passed. Each Level reads its fields from JSON, then merges a score stored in a private file
 * named status plus its id. unlockByDates depends on the shortened start_date each Level keeps.
 */
package engine.game.logic;

import android.content.Context;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class Levels {

	/**
	 * Shared by every caller; readLevels replaces its contents rather than the list object.
	 */
	public static ArrayList<Level> levels = new ArrayList<Levels.Level>();
	
	public static void readLevels(JSONObject j, Context c) throws JSONException {
		levels.clear();
		for(int i = 0; i < j.getJSONArray("Levels").length(); i++) {
			Level l = new Level(j.getJSONArray("Levels").getJSONObject(i), c);
			levels.add(l);
		}
	}
	
	public static void unlockByDates () {
		Date date = new Date();
		for(int i = 0; i < levels.size(); i++) {
			Level level = levels.get(i);
			if (level.start_date != null) {
				// Digits sit at offsets 0-1, 3-4 and 6-7; Date counts years from 1900 and months
				// from zero, so yy+100 and month-1 give year 2000+yy.
				int year = Integer.parseInt(level.start_date.substring(0, 2));
				int month = Integer.parseInt(level.start_date.substring(3, 5));
				int day = Integer.parseInt(level.start_date.substring(6, 8));
				Date startDate = new Date(year+100, month-1, day);
				// Only sets active, never clears it.
				if(startDate.compareTo(date) <= 0) {
					level.active = true;
				}
			}
		}

	}
	
	public static class Level {
		public int id;
		public String name;
		public String link;
		public boolean free;
		public String start_date;
		public int wynik;
		public boolean bougth;
		public boolean active;

		public Level(JSONObject j, Context c) throws JSONException {
			id = j.getInt("id");
			name = j.getString("name");
			link = j.getString("link");
			free = j.getInt("free") == 1;
			
			 // Keeps characters 2-9 of the raw string; unlockByDates reads this as yy-MM-dd.
			 start_date = (j.isNull("start_date"))?null:j.getString("start_date").substring(2, 10);
			 wynik = (j.isNull("wynik"))?-1:j.getInt("wynik");
			bougth = j.getInt("bougth") == 1;
			active = j.getInt("active")  == 1;
			
			DataInputStream in = null;
			String t = null;
			FileInputStream fs = null;
			try {
				fs = c.openFileInput("status"+id);
				in = new DataInputStream(fs);
				t = in.readUTF();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					if(in != null ) in.close();
					if(fs != null ) fs.close();
				} catch (IOException e) {}
			}
			
			// t stays null when the file is absent or unreadable, so the JSON value of wynik
			// stands; a higher stored score replaces it, except that free levels get 0.
			if(t!=null) {
				int localScore = Integer.parseInt(t);
				if(localScore > wynik ) {
					if(free) wynik = 0;
					else wynik = localScore;
				}
			}
		}
	}
}
