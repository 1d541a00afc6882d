/*
 * Bundles an x,y float position with a long timestamp; all three are public fields set by the
 * constructor.
 */
package engine.tools;

/**
 * <p>
 * Description: Klasa kontroli
 * </p>
 */
public class Control {
	public float pozycja_x = 0;
	public float pozycja_y = 0;
	public long real_time = 0;

	public Control(float pozycja_x, float pozycja_y, long real_time) {
		this.pozycja_x = pozycja_x;
		this.pozycja_y = pozycja_y;
		this.real_time = real_time;
	}
}
