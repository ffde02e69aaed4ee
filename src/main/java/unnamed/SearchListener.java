package unnamed;

// Referenced classes of package unnamed:
//            IntActionListener, AboutScreen, StringUtil

final class SearchListener
implements IntActionListener
{

    SearchListener(AboutScreen aboutscreen)
    {
        ctx = aboutscreen;
    }

    /**
     * Non-empty search text is passed to the screen; empty text clears the result list and
     * refreshes it.
     */
    public final void onAction(int i, int j)
    {
        String s;
        if(!StringUtil.isEmpty(s = AboutScreen.getSearchInput(ctx).getText()))
            AboutScreen.setSearchText(ctx, s);
        else
        {
            AboutScreen.getResultList(ctx).clearItems();
            AboutScreen.getResultList(ctx).refresh();
        }
    }

    private AboutScreen ctx;
}
