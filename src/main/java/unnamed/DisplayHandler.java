package unnamed;

/**
 * The handler HandlerRegistry keeps: the screen that currently handles the display.
 */
public interface DisplayHandler {
}
