/*
 * Static toolbox shared across the app: view-type and request-code constants, mutable global state
 * such as the session key, search distance, zoom, coordinates and a picked image, plus file
 * helpers. Text goes to private app files through saveJSON and back through loadJSON, both in the
 * DataOutput UTF format; raw bytes go out through saveBytes and bitmaps come back through
 * loadFileB. LoadFile reads assets instead, ifFileExists probes three sources in turn, and MD5
 * turns a string into a hex digest.
 */
package engine.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import engine.cache.ImageConfig;
import engine.game.R;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class DataStatic {
	/**
	 * Each size name is followed by its integer value.
	 */
	public static final String SIZE_MEDIUM="medium";
	public static final int SIZE_MEDIUM_VAL=43;
	public static final String SIZE_SMALL="small";
	public static final int SIZE_SMALL_VAL=29;
	public static final String SIZE_VSMALL="vsmall";
	public static final int SIZE_VSMALL_VAL=22;

	public static final int TEXT_VIEW=0;
	public static final int IMAGE_VIEW=1;
	public static final int LIST_VIEW=2;
	public static final int IMAGE_IN_LIST=4;
	public static final int NEXT_VIEW=17;
	public static final int NUMBER_VIEW=18;
	public static final int STRING_TAB=13;
	public static final int BUTTON_VIEW=16;
	public static final int VIEWS=7;
	public static final int SPRITE_POSITION_AFTER_PLAYERS=3;
	public static final int SOMETHING_EVENT=11; 
	public static final int SOMETHING_EVENT_2=19;
	public static final int NOTHING_EVENT=10; 

	public static final int NEW_ACTIVITY=8; 
	public static final int LOGIN_ACTIVITY=9; 
	
	public static final int ID_IMAGE_NOT_FOUND=engine.game.R.drawable.akcja;
	
	public static final int AUDIO_VIEW=15;
	public static final int VIDEO_VIEW=14;
	public static final int DIALOG_LIST=12;
	public static final int LINK_VIEW=21; 
	public static final int EMAIL_VIEW=22; 
	public static final int METRONOME_VIEW=20; 
		
	/**
	 * Plain static fields shared by every caller in the process; nothing in this class resets
	 * them.
	 */
	public static String sesionKey=null;
	
	public static Integer distance=20;
	public static Integer zoom=100;//zoom wyszukiwania
	public static Double lng = null;
	public static Double lat = null;
	public static Bitmap image = null;//zdjecie
	
	//sizes
	public static int SIZE_VIEW_VAL=29;
	public static String SIZE_VIEW=null;
	
	//musik id
	public static int musicId=R.raw.melodia1;
	
	public static boolean dialog=true;
	
	public static final int CAMERA_PIC_REQUEST = 200;
	public static final int GALLERY_PIC_REQUEST = 201;

	public static final String licensjajson="licencjajca";
	public static final String videokatalog="ppdata";

	/**
	 * Reads back one string written by saveJSON, where readUTF expects a two-byte length followed
	 * by modified UTF-8. A missing file is logged and yields null; other IOExceptions, such as end
	 * of file on a truncated file, reach the caller after the streams are closed.
	 */
	static public String loadJSON(String filename,Context con) throws IOException {
		String ret = null;
		DataInputStream ois=null;
		FileInputStream fis=null;
		try {
		 fis=con.openFileInput(filename);
		 ois=new DataInputStream(fis);
         ret=ois.readUTF();
         
		}catch (NumberFormatException e) {
			e.printStackTrace();
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		}finally {
			//zwolnienie zasobów
			if (ois != null) {
				ois.close();
			}
			//zwolnienie zasobów
			if (fis != null) {
				fis.close();
			}
		}
		return ret;
	}
	
	
	/**
	 * wczytuje plik z assets jako tekst UTF-8, pomijajac BOM
	 * @param filename
	 * @return
	 * @throws IOException
	 */
	static public String LoadFile(String filename,Context con) throws IOException {
		InputStream is =null;
		ByteArrayOutputStream out =null;
		try {
		is=con.getResources().getAssets().open(filename);
        boolean limiter = true;
		int ileZnakow;
		int offset;

		out = new ByteArrayOutputStream();
		byte[] buffer = new byte[1024];
		
		while ( (ileZnakow = is.read(buffer)) != -1) {
			// These three signed bytes are the UTF-8 byte order mark, checked only in the first
			// chunk, so a file starting EF BB BF loses exactly those three bytes.
			if(limiter && buffer[0] == -17 && buffer[1] == -69 && buffer[2] == -65) {
				offset = 3;
			} else {
				offset = 0;
			}
			
			out.write(buffer, offset, ileZnakow - offset);//write,buffer values
			limiter = false;//only first loop this IF
		}
		is.close();
		}catch (IOException e) {
			if (out != null) {
				out.close();
			}
			if (is != null) {
				is.close();
			}
			throw e;//throw e to calling method
		}
		// Bytes are decoded only after every chunk is joined, so a multi-byte character split
		// across two 1024-byte reads stays intact.
		return out.toString("UTF8");
	}
	
	
	/**
	 * funkcja zapisuje tekst do prywatnego pliku aplikacji
	 * @param filename nazwa pliku
	 * @param objectSerializator zapisywany tekst
	 * @return
	 */
	static public boolean saveJSON(String filename,String objectSerializator,Context con){
		FileOutputStream fos=null;
        DataOutputStream oos=null;
		try {
		  // Private mode replaces any existing file content.
		  fos=con.openFileOutput(filename,Context.MODE_PRIVATE);
		  oos=new DataOutputStream(fos);
         oos.writeUTF(objectSerializator);
         oos.close();
         fos.close();
    	 
		}catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			try { fos.close(); } catch (IOException e2) { }
			return false;
		}
		return true;
	}

	/**
	 * funkcja zapisuje bajty do prywatnego pliku aplikacji
	 * @param filename nazwa pliku
	 * @param objectSerializator zapisywane dane
	 * @return
	 */
	static public boolean saveBytes(String filename,byte[] objectSerializator,Context con){
		FileOutputStream fos=null;
        DataOutputStream oos=null;
		try {
		  fos=con.openFileOutput(filename,Context.MODE_PRIVATE);
		  oos=new DataOutputStream(fos);
         oos.write(objectSerializator);
         oos.close();
         fos.close();
    	 
		}catch (FileNotFoundException e) {
			e.printStackTrace();
			return false;
		} catch (IOException e) {
			e.printStackTrace();
			try { fos.close(); } catch (IOException e2) { }
			return false;
		}
		return true;
	}

	
	/**
	 * sprawdza istnienie pliku w drawable, w assets i w plikach aplikacji
	 * @param filename
	 * @return
	 */
	static public boolean ifFileExists(String filename, String type, Context con) {
		boolean status = true;
		try {
			R.drawable.class.getDeclaredField(filename);
		} catch (Exception e) {
			try {
				InputStream io=con.getResources().getAssets().open(filename+type);
				io.close();
			} catch (Exception ex) {

				try {
					FileInputStream stream = con.openFileInput(filename + type);
					stream.close();
				} catch (FileNotFoundException xx) {
					status = false;
				} catch (IOException xx) {
					status = false;
				}
			}
		}
		return status;
	}
	
	/**
	 * funkcja zwraca klucz MD5
	 * @param name
	 * @return
	 */
	public static String MD5(String name){
		String code=null;
		try
		{
			MessageDigest md5 = MessageDigest.getInstance( "MD5" );
			byte[] bt = name.getBytes();
			byte[] digest = md5.digest( bt );
			StringBuffer hexString = new StringBuffer();
			
			// Adding 0x100 forces three hex digits so substring(1,3) keeps a leading zero: byte
			// 0x0A becomes 0x10A, "10a", then "0a"; byte -1 masks to 0xFF, giving "1ff" and "ff".
			for( int i = 0; i < digest.length; i++ )
				hexString.append( Integer.toHexString( 0x0100 + ( digest[i] & 0x00FF ) ).substring( 1,3 ) );
			
			code = hexString.toString();
			
		}
		catch( NoSuchAlgorithmException e2 )
		{

		}
		return code;
	}


	/**
	 * Decodes a private file with the shared non-scaled options; a missing file is logged and
	 * yields null.
	 */
	static public Bitmap loadFileB(String filename,Context con) throws IOException {
		FileInputStream fis=null;
		Bitmap bitmap=null;
		try{
			fis=con.openFileInput(filename);
			try{
				bitmap = BitmapFactory.decodeStream(fis, null, ImageConfig.getInstance().getNonScaledOptions());
			}catch(OutOfMemoryError ee)
			{
				//przy braku pamieci ponow po GC
				System.gc();
				// The failed decode may have consumed part of the stream, so it is reopened before
				// the single retry; a second OutOfMemoryError is not caught here.
				fis.close();
				fis=con.openFileInput(filename);
				bitmap = BitmapFactory.decodeStream(fis, null, ImageConfig.getInstance().getNonScaledOptions());
			}
		}catch (NumberFormatException e) {
			e.printStackTrace();
		}catch (FileNotFoundException e) {
			e.printStackTrace();
		}finally {
			//zwolnienie zasobów
			if (fis != null) {
				fis.close();
			}
		}
		return bitmap;
	}
	
}
