/*
 * On an event, reads the text input kept since construction and starts a product search with its
 * text, doing nothing when StringUtil.isEmpty reports that text empty.
 */
package unnamed;

// Referenced classes of package unnamed:
//            AboutScreen, TextInput2, StringUtil, ApiClient

final class SearchButtonListener
implements ActionListener
{

    SearchButtonListener(AboutScreen aboutscreen, TextInput2 textsource)
    {
        context = aboutscreen;
        item = textsource;
    }

    public final void onEvent(Event cd1)
    {
    	
        String s;

        if(!StringUtil.isEmpty(s = item.getText()))
        {
            ApiClient.searchProducts(s);
        }
    }

    private AboutScreen context;
    private final TextInput2 item;
}
