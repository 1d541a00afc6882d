/*
 * Steps through a list of frame ids on a timer. Each call adds the elapsed game time and moves one
 * frame once the accumulated time reaches freq; at the end of the list it either loops or stays on
 * the last frame.
 */
package engine.sprite;

import java.util.ArrayList;

public class Animation {
	private ArrayList<Integer> arrayAnim;
	private long time = 0;
	private int actualFrame = 0;
	private int freq;
	
	public Animation(ArrayList<Integer> arrayAnim, int freq){
		this.arrayAnim= arrayAnim;
		this.freq = freq;
	}
	
	/**
	 * Example with freq 100 and time 60: gameTime 50 gives 110 >= 100, so time resets to 0 and the
	 * frame advances, and the extra 10 is dropped; with end true the last frame repeats.
	 */
	public int getNextId(int gameTime,boolean end){
		if(time+gameTime>=freq){
			time = 0;
			if(actualFrame+1<arrayAnim.size()){
				actualFrame++;
			}else{
				if(!end){
					actualFrame = 0;
				}
			}
		}else{
			time+=gameTime;
		}
		
		return arrayAnim.get(actualFrame);
	}
	
	
	/**
	 * Plays only the slice that starts at index od and ends before doo; actualFrame counts from
	 * od, so the id returned is at od + actualFrame.
	 */
	public int getNextId(int gameTime,boolean end,int od,int doo){
		if(time+gameTime>=freq){
			time = 0;
			if(actualFrame+1+od<doo){
				actualFrame++;
			}else{
				if(!end){
					actualFrame = 0;
				}
			}
		}else{
			time+=gameTime;
		}
		
		return arrayAnim.get(actualFrame+od);
	}
	
	/**
	 * Plays backwards; below index 0 it wraps to the last frame unless end is true, in which case
	 * it stays on frame 0.
	 */
	public int getBackId(int gameTime,boolean end){
		if(time+gameTime>=freq){
			time = 0;
			if(actualFrame-1>=0){
				actualFrame--;
			}else{
				if(!end){
					actualFrame = arrayAnim.size()-1;
				}
			}
		}else{
			time+=gameTime;
		}
		
		return arrayAnim.get(actualFrame);
	}
	
	public int getFrame(int frame){
		return arrayAnim.get(frame);
	}
	
	public  void reset(){
		actualFrame = 0;
	}
	
	/**
	 * Places actualFrame one past the last index, while resetBackMinus places it on the last index
	 * itself.
	 */
	public  void resetBack(){
		actualFrame = arrayAnim.size();
	}
	
	public  void resetBackMinus(){
		actualFrame = arrayAnim.size()-1;
	}

	public ArrayList<Integer> getArrayAnim() {
		return arrayAnim;
	}

	public int getActualFrame() {
		return actualFrame;
	}

	public void setFreq(int freq) {
		this.freq = freq;
	}

}
