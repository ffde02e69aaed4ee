package unnamed;

/**
 * Root tab "dq", the second of MainWindow's four exit screens: the category browser
 * (CategoryScreen).
 */
public final class CategoryTask extends TimedTask {
    public CategoryTask() {
        setTaskClass(CategoryScreen.class);
    }
}
