/*
 * Base sprite holding an Event and shared switch state. pressed is the target state, and change is
 * true while no transition is pending. button marks sprites that FireSprite presses only when they
 * are not already pressed. press, updateMe and initMe do nothing here.
 */
package engine.sprite.bonus;

import android.content.Context;

import engine.sprite.Sprite;

public class EventSprite extends Sprite {

	protected Event event;
	public boolean button = false;
	public boolean pressed = false;
	public boolean change = true;

	public EventSprite(Context context, int theid, float posx, float posy, int idVector, int idSatic) {
		super(context, theid, posx, posy, idVector, idSatic);

	}

	public void press() {

	}

	public void setEvent(Event event) {
		this.event = event;
	}

	public Event getEvent() {
		return event;
	}

	@Override
	protected void updateMe(int time, int pr) {

	}

	@Override
	protected void initMe() {

	}

}
