package unnamed;

/**
 * The layout of a container made without one: a flow layout.
 */
public final class DefaultLayout extends FlowLayout {
}
