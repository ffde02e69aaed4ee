package unnamed;

// Referenced classes of package unnamed:
//            AboutScreen, TextSource, StringUtil, ApiClient

final class CopyTextListener
implements ActionListener
{

    CopyTextListener(AboutScreen aboutscreen, TextSource textsource)
    {
        context = aboutscreen;
        item = textsource;
    }

    /**
     * Runs a product search with the source's text; null or empty text does nothing.
     */
    public final void execute(Event cd1)
    {
    	
        String s;

        if(!StringUtil.isEmpty(s = item.getContent()))
        {
            ApiClient.searchProducts(s);
        }
    }

    private AboutScreen context;
    private final TextSource item;
}
