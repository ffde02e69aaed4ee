/*
 * Joins Listenable with the home, result and update listener interfaces.
 */
package unnamed;

public interface EventSource extends Listenable,
	HomeListener, ResultListener, UpdateListener
{

}
