/*
 * Shows a list of site messages and marks the unread ones as read on the server. onClose prepares
 * the center panel and either loads from the context of a task stored earlier by onEvent, or
 * requests the list and leaves the reply to LoadMessagesHandler. loadMessages turns the response
 * into MessageInfo rows, shows them in a selectable vertical list or an empty notice, and then
 * calls markAllRead, which posts the ids of unread messages.
 */
package unnamed;

import java.util.Stack;

public class MessagePage extends MainWindow {
    private Stack messages = new Stack();
    private final String title = "站内消息";
    private final String emptyText = "您没有站内消息";
    private MessagesTask source;
    private LayoutContainer panel;
    
    // 加载消息列表数据
    protected final void loadMessages(ConfigStore response, int offset) {
        if (response == null) {
            showEmpty();
            return;
        }
        
        JsonArrayWrapper list = response.getList("messageList");
        
        // 将列表数据转换为消息对象
        Stack converted = null;
        if (list != null) {
            converted = new Stack();
            for (int i = 0; i < list.length(); i++) {
                converted.addElement(new MessageInfo(list.getJsonObject(i), 18, null));
            }
        }
        this.messages = converted;
        
        if (this.messages == null || this.messages.size() <= 0) {
            showEmpty();
            return;
        }
        
        Form listPanel = new Form(this.messages);// 列表视图
        listPanel.getStyle().setGravity(0);
        listPanel.setRenderer(new MessageRowPanel(this));
        listPanel.setHorizontal(false);
        listPanel.setFocusable(true);// 设置可选
        
        // 设置监听器
        listPanel.setOnSelect(new MessageSelectHandler(this, messages, listPanel));
        
        panel.add("Center", listPanel);
        
        // 判断是否需要选中某个行
        if (offset >= 0 && offset < messages.size()) {
            listPanel.selectIndex(offset, true);
        }
        
        panel.layoutNow();
        markAllRead(messages);
    }
    
    /**
     * 标记所有行为已读
     */
    private void markAllRead(Stack messages) {
        Json params = new Json();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < messages.size(); i++) {
            MessageInfo info = (MessageInfo) messages.elementAt(i);
            // A non-null flag of 0 counts as unread; its id joins a comma list whose trailing
            // comma is removed, so ids 7 and 9 give 7,9. No request is sent when none are unread.
            if (info.getMsgFlag() != null &&
            info.getMsgFlag().intValue() == 0) {
                sb.append(info.getMsgId()).append(",");
            }
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
            // A failing put is only printed; the request is still sent.
            try {
                params.put("msgIds", sb.toString());
            } catch (WrappedException e) {
                e.printStackTrace();
            }
            HttpRequest request = new HttpRequest();
            request.setName("allMessageReaded");
            request.setParams(params);
            request.resetPriority(0);
            request.attachHandler(new MarkReadHandler(this));// 设置回调函数
            getHttpManager().send(request);
        }
    }
    
    public final void onClose() {
        panel = getCenterPanel();
        panel.setLayout(new BorderLayout());
        setTitle(title);
        // 获取参数来初始化页面
        if (source != null && source.getContext() != null) {
            loadMessages(source.getContext(), source.getCount());
        } else {
            HttpRequest request = new HttpRequest();
            request.setName("messageList");
            request.setPostMethod(true);
            request.attachHandler(new LoadMessagesHandler(this));// 设置回调函数
            getHttpManager().send(request);
        }
    }
    
    public final void onEvent(TimedTask event) {
        source = (MessagesTask) event;
    }
    
    private void showEmpty() {
        panel.add("North", new TextLabel(emptyText));
        panel.layoutNow();
    }
    
    protected final void release() {
        super.release();
    }
    
    static MessagesTask getSource(MessagePage page) {
        return page.source;
    }
}
