/*
 * Page task for JdNewsDetailActivity; execute does nothing.
 */
package unnamed;

public final class NewsDetailTask extends TimedTask {
    public NewsItem news;

    public void execute() {
    }

    public NewsDetailTask() {
        setTaskClass(JdNewsDetailActivity.class);
    }
}
