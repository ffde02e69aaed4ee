package unnamed;

/**
 * Orders itself against another element: negative, zero or positive.
 */
interface Sortable {

	int compareTo(Object other);
}
