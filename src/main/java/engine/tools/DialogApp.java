/*
 * Builds and shows dialogs in the MyDialog style from the my_dialog and game_dialog layouts. The
 * static ShowDialog offers one button that only dismisses. The instance ShowDialog wires OK to
 * endDialog, and its cancel button, back press and outside touch to exitDialog, hooks that
 * subclasses override to react. isShowing reports on the stored dialog, set by the Context
 * constructor or by showGameDialog.
 */
package engine.tools;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import engine.game.R;

public class DialogApp {

	
	
	/**
	 * Set on each call of the instance ShowDialog; the button frame is hidden only when both are
	 * true.
	 */
	private boolean okHidden=false;
	private boolean cancelHidden=false;
	
	/**
	 * Null after the no-argument constructor, so isShowing returns false until showGameDialog
	 * runs.
	 */
	private Dialog dialog=null;
	
	public DialogApp(Context context) {
		dialog = new Dialog(context, R.style.MyDialog);
	}
	
	public DialogApp(){
		
	}
	
	
	
	
	/**
	 * Cancel is always hidden here, and a null button title also hides the button frame, leaving
	 * only the message; cancelling runs no callback.
	 */
	public static void ShowDialog(Context con,String code, String titlev,String titleButtonOk){
		
		
		final Dialog dialog = new Dialog(con,R.style.MyDialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // A title-less window has to be requested before setContentView, so the title choice comes
        // before the layout is set.
        if(titlev!=null)
        dialog.setTitle("" + titlev);
        else
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.my_dialog);
        
        Button ok=(Button) dialog.findViewById(R.id.buttonOk_Dialog);
        //jesli titleButtonOk!=null ustaw przycisk, w przeciwnym razie ukryj przycisk i ramke
        if (titleButtonOk!=null){
        	ok.setText(titleButtonOk);
        	ok.setOnClickListener(new View.OnClickListener() {
     		@Override
     		public void onClick(View arg0) {
     			dialog.dismiss();
     		    }
     	    });
        }else{
        	ok.setVisibility(View.GONE);
        	FrameLayout fr=(FrameLayout) dialog.findViewById(R.id.frameLayoutDialog);
        	fr.setVisibility(View.GONE);
        }
        
        Button cancel=(Button) dialog.findViewById(R.id.buttonCancel_Dialog);
        cancel.setVisibility(View.GONE);
        TextView message=(TextView) dialog.findViewById(R.id.textViewValue_Dialog);
        // Concatenating with an empty string shows a null message as the text "null".
        message.setText(""+code);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogg) {
				
			}
		});
        dialog.show();
	}
	
	
	/**
	 * funckja wyswietlajaca ostrzezenie
	 * @param code tresc kodu
	 * @param titlev tytul
	 * @param textOkButton tresc przycisku do akcepytacji
	 * @param textEndButton tresc przycisku do wyjscia
	 */
	public void ShowDialog(Context con,String code, String titlev,String textOkButton,String textEndButton){
		
		
		final Dialog dialog = new Dialog(con,R.style.MyDialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
         // Reset on every call, since one object may show several dialogs in turn.
         okHidden=false;
         cancelHidden=false;
        if(titlev!=null)
        dialog.setTitle("" + titlev);
        else
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.my_dialog);
        
        Button ok=(Button) dialog.findViewById(R.id.buttonOk_Dialog);
        //jesli textOkButton!=null ustaw przycisk, w przeciwnym razie go ukryj
        if (textOkButton!=null){
        	ok.setText(textOkButton);
        	ok.setOnClickListener(new View.OnClickListener() {
     		@Override
     		public void onClick(View arg0) {
     			// The dialog is dismissed before the hook runs.
     			dialog.dismiss();
     			endDialog(null);
     		    }
     	    });
        }else{
        	ok.setVisibility(View.GONE);
        	okHidden=true;
        }
        
        Button cancel=(Button) dialog.findViewById(R.id.buttonCancel_Dialog);
        if (textEndButton!=null){
        	cancel.setText(textEndButton);
        	cancel.setOnClickListener(new View.OnClickListener() {
     		@Override
     		public void onClick(View arg0) {
     			dialog.dismiss();
     			exitDialog(null);
     		    }
     	    });
        }else{
        	cancel.setVisibility(View.GONE);
        	cancelHidden=true;
        }
        if(okHidden && cancelHidden){
			FrameLayout fr=(FrameLayout) dialog.findViewById(R.id.frameLayoutDialog);
        	fr.setVisibility(View.GONE);
        }
        
        TextView message=(TextView) dialog.findViewById(R.id.textViewValue_Dialog);
        message.setText(""+code);
        // Back press or touch outside also reaches exitDialog, because the dialog is cancelable.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogg) {
				exitDialog(null);
			}
		});
        dialog.show();
	}
	
	
	/**
	 * Stores the dialog in the field so isShowing reports on it; the two ShowDialog variants do
	 * not update that field.
	 */
	public void showGameDialog(Context con,String code){
		dialog = new Dialog(con,R.style.MyDialog);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.game_dialog);
        
        TextView message=(TextView) dialog.findViewById(R.id.textViewValue_Dialog);
        message.setText(""+code);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialogg) {
				exitDialog(null);
			}
		});
        dialog.show();
	}
	
	
	/**
	 * metoda do przeslonienia
	 */
	  public void endDialog(Integer ax){
		  //dummy funktions
		  if(ax!=null){
			  
		  }
	  }
	/**
	 * metoda do przeslonienia
	 */
	public void exitDialog(Integer ex){
		// The default does nothing with either argument; callers in this class always pass null,
		// so overrides have to accept null.
		if(ex!=null){
			  
		  }
	}
	
	/**
	 * Only the dialog held in the field counts; false when none was ever created.
	 */
	public boolean isShowing(){
		if(dialog!=null)
		return dialog.isShowing();
		else
		return false;	
	}
	
}
