package unnamed;

/**
 * Told when the selected index of an IndexedCollection changes.
 */
public interface IndexChangeListener {

	void onChanged(int oldIndex, int newIndex);
}
