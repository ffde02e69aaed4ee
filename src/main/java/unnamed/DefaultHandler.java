package unnamed;

public final class DefaultHandler extends TimedTask {
    public DefaultHandler() {
        this.setTaskClass(InfoScreen.class);
    }

    public final void load() {
    }
}
