/*
 * Builds a feedback form and posts it to the server. onClose sets the title and stacks a type
 * picker, a multi-line content field and a contact field in the scrollable center panel, then adds
 * a submit button with this page as its listener. onEvent(Event) checks the selected type and the
 * trimmed content, showing a dialog and stopping if either is empty, and otherwise sends a named
 * POST request whose reply goes to a FeedbackCallback holding this page.
 */
package unnamed;

public class FeedbackPage extends MainWindow implements ActionListener{
    private FeedbackTask task;
    private LayoutContainer form;
    private OptionPicker typeSelector;
    private TextInput2 contentField;
    private TextInput2 contactField;
    
    private final String title        = "意见反馈";
    private final String typeLabel   = "反馈类型 : ";
    private final String contentLabel ="反馈内容 : ";
    private final String contactLabel =  "联系方式 : ";
    private final String hint = "您的姓名、手机号、邮箱等";// 联系方式提示
    private final String submitText = "提交";
    
    /**
     * The picker is built from this array, so getSelectedIndex() indexes straight back into it
     * when validating and when sending.
     */
    private final String[] typeOptions = {"功能意见", "界面意见", "您的新需求", "操作意见", "流量问题",
    "其他"};
    
    public final void onClose() {
        // 设置标题
        setTitle(title);
        form = getCenterPanel();
        form.setLayout(new StackLayout(2));
        form.setScrollableY(true);
        
        // Half the default font height, used for padding and margins; a 20-pixel font gives 10.
        int space = FontHandle.getDefault().getHeight() / 2;
        
        TextLabel typeLabel2 = new TextLabel(typeLabel);// 反馈类型label
        typeLabel2.getStyle().setGravity(0);
        typeSelector = new OptionPicker(typeOptions);//类型选择器
        
        TextLabel contentLabel2 = new TextLabel(contentLabel);// 反馈内容label
        contentLabel2.getStyle().setGravity(0);
        contentField = new TextInput2();// 反馈内容
        contentField.setMultiline(true);
        contentField.setEnabled(true);
        
        TextLabel contactLabel2 = new TextLabel(contactLabel);// 联系方式
        contactLabel2.getStyle().setGravity(0);
        contactField = new TextInput2((byte) 0);// 联系方式输入框
        contactField.setEnabled(true);
        
        // 设置控件的内边距
        typeSelector.getPaddingStyle().setPadding(1, 1, space, space);
        typeSelector.getMarginStyle().setPadding(1, 1, space, space);
        
        contentField.getPaddingStyle().setPadding(1, 1, space, space);
        contentField.getMarginStyle().setPadding(1, 1, space, space);
        
        // Unlike the two widgets above, the contact field gets space instead of 1 in the second
        // padding and margin slot.
        contactField.getPaddingStyle().setPadding(1, space, space,
        space);
        contactField.getMarginStyle().setPadding(1, space, space,
        space);
        
        form.getStyle().setBgPainter(new BoxPainter(form, false, false));
        
        form.add(typeLabel2);
        form.add(typeSelector);
        
        form.add(contentLabel2);
        form.add(contentField);
        
        form.add(contactLabel2);
        form.add(contactField);
        
        // 工具条
        CommandBar bar = getMenu();
        bar.addButton(1, submitText, this);
        bar.show();
    }
    
    public final void onEvent(TimedTask event) {
        // Any event that is not a FeedbackTask makes this cast throw ClassCastException.
        task = (FeedbackTask) event;
    }
    
    public final void onEvent(Event e) {// 提交按钮事件
        if (StringUtil.isEmpty(typeOptions[typeSelector.getSelectedIndex()])) {
            ConfirmDialog.showConfirm("反馈类型不能为空", this,
            false);
            return;
        }
        // Only the trimmed text is checked, so whitespace-only content is rejected, but the
        // untrimmed text is what gets sent.
        if (StringUtil.isEmpty(contentField.getText().trim())) {// 反馈内容必须填写
            ConfirmDialog.showConfirm("反馈意见不能为空", this,
            false);
            return;
        }
        
        HttpRequest req = new HttpRequest();
        
        req.setProperty("contact", contactField.getText());
        req.setProperty("type", typeOptions[typeSelector.getSelectedIndex()]);
        req.setProperty("partner", ConfigReader.read("partner", ""));
        req.setProperty("content", contentField.getText());
        
        req.setName("feedBack");
        req.setPostMethod(true);
        // The reply is handled later by a FeedbackCallback bound to this page; send does not wait
        // here for the result.
        req.attachHandler(new FeedbackCallback(this));
        getHttpManager().send(req);
    }
    
    /**
     * Package-level helper so other code can open a confirm dialog over a given page.
     */
    static void showMessage(FeedbackPage feedbackFullPage,
    final String msg, final boolean ifcont) {
        ConfirmDialog.showConfirm(msg, feedbackFullPage, ifcont);
    }
}
