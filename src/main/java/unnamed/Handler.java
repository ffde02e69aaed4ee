package unnamed;

/**
 * One step of an HttpTask's handler chain. A step goes on to the next one with HttpTask.advance.
 */
interface Handler {
    void run();
}
