package unnamed;

/**
 * A layout a SoftButtonBar passes on to its screen.
 */
public abstract class Layout extends LayoutBase {
}
