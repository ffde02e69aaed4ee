package unnamed;

import java.util.Stack;

/**
 * A message was chosen: the list's task remembers the row, and the message opens in its detail
 * page.
 */
final class MessageSelectHandler implements ActionListener {
    private MessagePage page;
    private final Stack messages;
    private final Form list;

    MessageSelectHandler(MessagePage page, Stack messages, Form list) {
        this.page = page;
        this.messages = messages;
        this.list = list;
    }

    public final void onEvent(Event event) {
        int index = list.getSelectedIndex();
        MessagePage.getSource(page).setCount(index);
        MessageDetailTask holder = new MessageDetailTask();
        holder.setContent((MessageInfo) messages.elementAt(index));
        Navigator.pushPage(holder);
    }
}
