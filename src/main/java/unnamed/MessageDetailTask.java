/*
 * Timed task bound to MessageDetailScreen. It holds a MessageInfo until triggered, then keeps only
 * that message's id as its name and drops the content.
 */
package unnamed;

public final class MessageDetailTask extends TimedTask {
    private MessageInfo content;
    private String name;

    public MessageDetailTask() {
        this.setTaskClass(MessageDetailScreen.class);
    }

    public final String getName() {
        return this.name;
    }

    public final void onTriggered() {
        // setContent must come first: a second trigger would find content already null.
        this.name = this.content.getMsgId();
        this.content = null;
    }

    public final void setContent(MessageInfo content) {
        this.content = content;
    }

    public final MessageInfo getContent() {
        return this.content;
    }
}
