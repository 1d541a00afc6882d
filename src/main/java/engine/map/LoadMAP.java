/*
 * Reads a map file into a static byte array and splits it into a tile grid and a mask grid. Byte 0
 * is the width in tiles, byte 1 the height, then width times height tile bytes row by row, and the
 * remaining bytes form the mask. loadMAP must run first, and initTileds before initMask, since
 * initTileds creates the idForLoading list that initMask fills.
 */
package engine.map;

import android.content.Context;

import engine.sprite.Tiled;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class LoadMAP {

	private static byte data[];
	public static final String TAG = "LoadMAP";

	public static ArrayList<Integer> idForLoading;

	@SuppressWarnings("resource")
	public static void loadMAP(String filename,Context c) throws IOException {

		InputStream iS = null;
		try {
			iS =  c.getResources().getAssets().open(filename);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// fall back to the app's private files when the map is not bundled in assets
		if(iS==null) iS = c.openFileInput(filename);
		byte[] a = new byte[512*1024];
		int n;
		try {
			ByteArrayOutputStream bout = new ByteArrayOutputStream();
			while ( (n = iS.read(a)) > 0 ) {
				bout.write(a, 0, n);
			}
			iS.close();
			data = bout.toByteArray();
		} catch (Exception e1) {
			e1.printStackTrace();
		}
		iS.close();

	}


	public static ArrayList<ArrayList<Tiled>> initTileds(int w, int h){
		ArrayList<ArrayList<Tiled>>tiledsVector = new ArrayList<ArrayList<Tiled>>();
		ArrayList<Tiled>tempVector = new ArrayList<Tiled>();

		int wt = unsignedByteToInt(data[0]);
		int ht = unsignedByteToInt(data[1]);

		idForLoading = new ArrayList<Integer>();

		int px=0,py=0;
		// For width 3 and height 2, tile bytes occupy indices 2 to 7 and the mask starts at 8.
		for(int x=2; x<(wt*ht)+2;x++) {
			int datax = unsignedByteToInt(data[x]);
			tempVector.add(new Tiled(datax,px*w, py*h,w,h,0,0,255));
			px++;
			if(px==wt) {
				tiledsVector.add(tempVector);
				tempVector= new ArrayList<Tiled>(); px=0; py++;
			}
		}

		return tiledsVector;
	}

	public static ArrayList<ArrayList<Tiled>> initMask(int w, int h){
		ArrayList<ArrayList<Tiled>>tiledsVector = new ArrayList<ArrayList<Tiled>>();
		ArrayList<Tiled>tempVector = new ArrayList<Tiled>();

		int wt = unsignedByteToInt(data[0]);
		int ht = unsignedByteToInt(data[1]);

		int px=0,py=0;
		for(int x=(wt*ht)+2; x<(data.length);x++) {
			int datax = unsignedByteToInt(data[x]);
			tempVector.add(new Tiled(datax,px*w, py*h,w,h,255,0,0));
			boolean is = false;
			for(int i =0; i<idForLoading.size();i++) {
				if(idForLoading.get(i) == datax) {
					is = true;
				}
			}
			if(!is) {
				// Collects each mask value above 3 once, in first-seen order.
				if(datax>3) idForLoading.add(datax);
			}
			px++;
		
		
			if(px==wt) {
				// Every full mask row gains a trailing tile with id 4, so it holds width plus one
				// entries; a partial final row is never added.
				tempVector.add(new Tiled(4,px*w, py*h,w,h,0,0,255));

				tiledsVector.add(tempVector);

				tempVector= new ArrayList<Tiled>(); px=0; py++;
			}
		}
		return tiledsVector;
	}


	public static int getNrW(){
		return unsignedByteToInt(data[0]);
	}

	public static int getNrH(){
		
		return unsignedByteToInt(data[1]);
	}

	public static int unsignedByteToInt(byte b) {
		// Masks off sign extension, so byte -1 becomes 255.
		return b & 0xFF;
	}
}
