package unnamed;

/**
 * Base of the views that only keep their screen.
 */
abstract class BaseView {
}
