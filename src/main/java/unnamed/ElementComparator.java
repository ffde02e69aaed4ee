package unnamed;

/**
 * Orders two elements: negative, zero or positive.
 */
interface ElementComparator {

	int compare(Object a, Object b);
}
