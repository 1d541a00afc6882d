/*
 * Collision-aware sprite base that holds an Event for subclasses to fire. press is an empty hook
 * for subclasses to override.
 */
package engine.sprite.bonus;

import android.content.Context;

import engine.sprite.SpriteColision;

public abstract class EventColisionSprite extends SpriteColision {

	protected Event event;

	public EventColisionSprite(Context context, int theid, float posx, float posy, int idVector, int idSatic) {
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

}
