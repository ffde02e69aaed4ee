package unnamed;

/**
 * Interface to define a callback triggered for an action.
 */
public interface ActionHandler extends Listener {

	/**
	 * Handles an action.
	 * 
	 * @param source The {@link PropertyListener} the action is about.
	 */
	void handle(PropertyListener source);
}
