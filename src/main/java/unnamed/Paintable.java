package unnamed;

/**
 * Something a screen advances on every tick of the event thread. tick answers whether it changed
 * and needs drawing again; false from a registered task means it has finished.
 */
public interface Paintable {
	boolean tick();

	void draw(Graphics2 g);
}
