/*
 * Builds and sends a review form. onEvent takes the ware from the CommentTask, and onClose then
 * builds the form from it. The submit button calls canSubmit before submit, and submit posts
 * wareId, orderId and content, with a ReviewResultHandler for the reply.
 */
package unnamed;

/**
 * The review form for one ware (task CommentTask): the ware's name and the review text;
 * "提交" sends it as "saveComment", "取消" goes back.
 */
public class ReviewScreen extends MainWindow {
    private OrderWare ware;
    private TextInput2 contentField;

    public final void onEvent(TimedTask task) {
        // onClose reads this ware, so onEvent must run first or the name label fails.
        ware = ((CommentTask) task).ware;
    }

    public final void onClose() {
        setTitle("\u5546\u54C1\u8BC4\u4EF7");
        LayoutContainer form = getCenterPanel();
        form.setLayout(new StackLayout(2));
        form.setScrollableY(true);
        form.add(new TextLabel(ware.getWname()));
        form.add(new TextLabel("\u8BC4\u4EF7\u5185\u5BB9 : "));
        contentField = new TextInput2();
        contentField.setMultiline(true);
        form.add(contentField);
        CommandBar bar = getMenu();
        bar.addButton(1, "\u63D0\u4EA4", new ReviewSubmitListener(this));
        bar.addButton(3, "\u53D6\u6D88", new ClosePopupListener(this));
        bar.show();
    }

    /** An empty review is refused with a message. */
    static boolean canSubmit(ReviewScreen screen) {
        // Text of only spaces trims to empty, so it is refused the same as no text.
        if (StringUtil.isEmpty(screen.contentField.getText().trim())) {
            ConfirmDialog.showConfirm("\u8BC4\u4EF7\u5185\u5BB9\u4E0D\u80FD\u4E3A\u7A7A", screen, false);
            return false;
        }
        return true;
    }

    static void submit(ReviewScreen screen) {
        HttpRequest request = new HttpRequest();
        request.setName("saveComment");
        request.setPostMethod(true);
        request.setProperty("wareId", screen.ware.getWareId());
        request.setProperty("orderId", screen.ware.getOrderId());
        // The text is sent as typed, untrimmed; only the check above trims it.
        request.setProperty("content", screen.contentField.getText());
        request.attachHandler(new ReviewResultHandler(screen));
        screen.getHttpManager().send(request);
    }
}
