package unnamed;

/**
 * The review form's page (ReviewScreen): the ware to review.
 */
public final class CommentTask extends TimedTask {
    final OrderWare ware;

    CommentTask(OrderWare ware) {
        this.ware = ware;
        setTaskClass(ReviewScreen.class);
    }
}
