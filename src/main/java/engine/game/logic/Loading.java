/*
 * Draws a loading caption and three squares below the canvas centre whose red, green and blue
 * intensities rise one step per draw call.
 */
package engine.game.logic;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

public class Loading {
	
	int redPhase=0;
	int greenPhase=0;
	int bluePhase=0;
	
	Paint paint = new Paint(); 
	
	public void draw(Canvas cv) {

		paint.setColor(Color.WHITE);
		cv.drawText("--L O A D I N G --", 30, 30, paint);
		
		// The three phases start at zero and step together, so they stay equal, wrapping from 255
		// back to 0 every 256 frames.
		if(++redPhase>255) redPhase = 0;
		if(++greenPhase>255) greenPhase = 0;
		if(++bluePhase>255) bluePhase = 0;
		
		// three 50x50 squares, each fading in its own color channel
		paint.setColor(Color.rgb(redPhase, 0, 0));
		cv.drawRect(GameManager.canvasW/2-75, GameManager.canvasH/2+100, GameManager.canvasW/2-75+50, GameManager.canvasH/2+100+50,paint);
		paint.setColor(Color.rgb(0, greenPhase, 0));
		cv.drawRect(GameManager.canvasW/2-25, GameManager.canvasH/2+100, GameManager.canvasW/2-25+50, GameManager.canvasH/2+100+50,paint);
		paint.setColor(Color.rgb(0, 0, bluePhase));
		cv.drawRect(GameManager.canvasW/2+15, GameManager.canvasH/2+100, GameManager.canvasW/2+15+50, GameManager.canvasH/2+100+50,paint);
	
	}
	
	
	
}
