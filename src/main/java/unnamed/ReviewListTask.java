/*
 * A task whose screen class is ProductCommentsPage, carrying a public pageNo.
 */
package unnamed;

public final class ReviewListTask extends TimedTask {

    public final void execute() {

    }

    public int pageNo;

    public ReviewListTask() {
        setTaskClass(ProductCommentsPage.class);
    }
}
