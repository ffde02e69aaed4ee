package unnamed;

// Referenced classes of package unnamed:
//            IntPairListener, AboutScreen, StringUtil

final class SearchListener
implements IntPairListener
{

    SearchListener(AboutScreen aboutscreen)
    {
        ctx = aboutscreen;
    }

    /**
     * Non-empty search text is passed to the screen; empty text clears the suggestion panel and
     * lays it out again.
     */
    public final void onIntPairEvent(int i, int j)
    {
        String s;
        if(!StringUtil.isEmpty(s = AboutScreen.getSearchInput(ctx).getText()))
            AboutScreen.setSearchText(ctx, s);
        else
        {
            AboutScreen.getPanel(ctx).removeAll();
            AboutScreen.getPanel(ctx).layoutNow();
        }
    }

    private AboutScreen ctx;
}
