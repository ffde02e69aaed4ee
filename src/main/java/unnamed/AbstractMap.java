package unnamed;

/**
 * Base of the maps: subclasses supply the entry set, and keySet is by default a view of the
 * keys of that set, made on first use.
 */
abstract class AbstractMap implements SimpleMap {

	transient SizedCollection keySet;

	public abstract SizedCollection entrySet();

	public SizedCollection keySet() {
		if (this.keySet == null) {
			this.keySet = new SourceAdapter(this);
		}
		return this.keySet;
	}
}
