/*
 * Empty type with only a no-argument constructor; its instances carry no data.
 */
package engine.tools;

public class MyAdapterId {

	public MyAdapterId(){
		
	}
}
