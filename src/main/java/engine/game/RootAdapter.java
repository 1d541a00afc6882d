package engine.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class RootAdapter extends ArrayAdapter<Object>
{
	private Context context = null;
	private String [] items = null;
	private int layoutId = 0;
	private JSONObject jsonObject = null;
	private String jsonKey = null;
	private String[][] jsonValKeyString = null;
	private Bitmap [] image = null;
	private Bitmap [] imageBig = null;
	private String [] imageName = null;
	private Integer idviewInImage = null;
	private Integer[] idviewString;
	private Integer[] selected = null;
	/**tworzy nowy komponent
	 * @param context to kontekst activity
	 * @param layoutId to id layoutu
	 * @param items to tablica tekstow
	 * @param jsonObject to obiekt json w którym szukamy
	 * @param jsonKey to string klucza glównego dla json obj
	 * @param jsonValKeyString to tablica [tablice kluczy chodzi o to co wyciagamy z jsona]
	 * @param idviewString to id viewów w layoucie które ustawiane są po znalezieniu w json
	 * @param idviewInImage to id obrazka
	 */
	public RootAdapter(Context context, Integer layoutId, String[] items,JSONObject jsonObject,String jsonKey,String[][] jsonValKeyString,Integer[] idviewString,Integer idviewInImage,Integer[] selected) {
		super(context, layoutId, new ArrayList<Object>(Arrays.asList((Object[]) items)));
		this.context = context;
		this.items = items;
		this.layoutId = layoutId;
		this.jsonObject = jsonObject;
		this.jsonKey = jsonKey;
		this.jsonValKeyString = jsonValKeyString;
		this.idviewString = idviewString;
		this.idviewInImage = idviewInImage;
		this.selected = selected;
		this.image = new Bitmap[items.length];
		this.imageBig = new Bitmap[items.length];
		this.imageName = new String[items.length];
	}
	public void setJsonObject(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}
	public void setItem(String []items) {
		this.items = items;
		this.image = Arrays.copyOf(image, items.length);
		this.imageBig = Arrays.copyOf(imageBig, items.length);
		this.imageName = Arrays.copyOf(imageName, items.length);
		clear();
		addAll((Object[]) items);
	}
	public void setType(JSONObject jsonObject) {
		this.jsonObject = jsonObject;
	}
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null)
		{
			row = View.inflate (context,layoutId,null);
		}
		boolean isDataTrue = ((jsonKey!=null)&(jsonObject!=null)&(jsonValKeyString!=null)&(idviewString!=null));
		if(isDataTrue)
		{
			for(int i = 0; i <jsonValKeyString.length;i++) {
				TextView val = (TextView) row.findViewById(idviewString[i]);
				String text = "";
				String znak="";
				if(jsonValKeyString[i].length>1) {
					znak=", ";
				}
				for(int x = 0; x <jsonValKeyString[i].length;x++) {
					try {
						text+=(x>0?znak:"")+jsonObject.getJSONArray(jsonKey).getJSONObject(position).getString(jsonValKeyString[i][x]);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
				val.setText(text);
			}
		}
		else
		{
			TextView val = (TextView) row.findViewById(idviewString[0]);
		    val.setText(items[position]);
		}
		
			
	    if(idviewInImage != null) {
	    	ImageView ico = (ImageView) row.findViewById(idviewInImage);
	    	ico.setImageBitmap(this.image[position]);
	    }
		return row;
	}
	/**
	 * @param id-numer itemu lub dziecka w oparciu o to numer
	 * @param bitmap-małe zdjęcie
	 * @param bitmapBig-duże  zdjęcie
	 * @param name-nazwa zdjęcia
	 * ustawia nowy bitmap na podstawie numeru itemu 
	 */
	public void setBitmap(Integer id,Bitmap bitmap,Bitmap bitmapBig,String name) {
		this.image[id]=bitmap;
		this.imageBig[id]=bitmapBig;
		this.imageName[id] = name;
	}
	public void setBitmap(Integer id,Bitmap bitmap) {
		this.image[id]=bitmap;
	}
	public void removeBitmap(Integer id) {
		Bitmap [] imageTemp = image;
		Bitmap [] imageTempBig = imageBig;
		String [] imageTempName = imageName;
		for(int i = 0 ; i < image.length; i++) {
			if(i!=(image.length-1)) {
				if(i>=id) {
					image[i] = imageTemp[i+1];
					imageBig[i] = imageTempBig[i+1];
					imageName[i] = imageTempName[i+1];
				}
				else {
					image[i] = imageTemp[i];
					imageBig[i] = imageTempBig[i];
					imageName[i] = imageTempName[i];
				}
			}
			else {
				image[i] = null;
				imageBig[i]= null;
				imageName[i] = null;
			}
		}
	}
	public void setSelected(int i ) {
	}
	/**
	 * @param id-numer itemu lub dziecka w oparciu o to numer 
	 * @return-return bitmapy dla itemu
	 */
	public Bitmap getBitmap(int id) {
		return this.image[id];
	}
	/**
	 * @param id-numer ikonki które wybieramy
	 * @return-zwraca dużą ikonkę
	 */
	public Bitmap getBitmapBig(int id) {
		return this.imageBig[id];
	}
	public Bitmap[] getBitmapBig() {
		return this.imageBig;
	}
	/**
	 * @param id-numer itemu
	 * @return-nazwa tego zdjęcia
	 */
	public String getBitmapName(int id) {
		return this.imageName[id];
	}
}
