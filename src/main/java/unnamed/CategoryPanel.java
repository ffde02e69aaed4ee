package unnamed;

public final class CategoryPanel extends TimedTask {
    public NewsItem category;

    public void execute() {
    }

    public CategoryPanel() {
        setTaskClass(JdNewsDetailActivity.class);
    }
}
