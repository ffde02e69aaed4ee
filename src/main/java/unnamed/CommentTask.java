package unnamed;

/**
 * The review form's page (AccountScreen): the ware to review.
 */
public final class CommentTask extends TimedTask {
    final OrderWare ware;

    CommentTask(OrderWare ware) {
        this.ware = ware;
        setTaskClass(AccountScreen.class);
    }
}
