package unnamed;

/**
 * A button whose subclass may change its text before it is painted.
 */
abstract class CommandBase extends Item {
    CommandBase(String text) {
        super(text);
    }
}
