/*
 * Declares an empty class with no fields or methods.
 */
package engine.game.logic;

public class MenuView {
}
