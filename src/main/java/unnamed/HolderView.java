package unnamed;

// Referenced classes of package unnamed:
//            BaseView, AboutScreen

final class HolderView extends BaseView
{

    /**
     * View tied to the AboutScreen host it keeps as a field.
     */
    HolderView(AboutScreen aboutscreen)
    {
        host = aboutscreen;
    }

    private AboutScreen host;
}
