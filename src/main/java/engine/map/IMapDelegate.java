/*
 * Callbacks for map outcomes; each receives the map that triggered it.
 */
package engine.map;

public interface IMapDelegate {
	void mapLost(AbstractMap abstractMap);
	void mapWin(AbstractMap abstractMap);
	void mapAgain(AbstractMap abstractMap);
	void mapNotLoaded(AbstractMap abstractMap);

}
