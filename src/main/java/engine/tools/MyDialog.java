/*
 * Dialog subclass whose constructor asks its window to blur the content behind it; it implements
 * the click listener with an empty handler.
 */
package engine.tools;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

/**
 * <p>Description: Klasa obslugi modalnych okien</p>
 */
public class MyDialog extends Dialog implements View.OnClickListener{

	public MyDialog(Context con){
		super(con);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_BLUR_BEHIND, WindowManager.LayoutParams.FLAG_BLUR_BEHIND);
	}
	  
	@Override
	public void onClick(View arg0) {
	}
}
