/*
 * On an event, takes the item at the form's selected index and, if its text is not empty, starts a
 * product search with that text and copies it into the owning screen's search input. Any
 * exception, such as an index outside the vector, clears that input instead, and the stack trace
 * is printed only with debug logging on.
 */
package unnamed;

import java.util.Vector;

// Referenced classes of package unnamed:
//            TipHandler, Form, StringUtil, ApiClient, AboutScreen

final class ItemSelectListener
implements ActionListener
{

    ItemSelectListener(TipHandler mlscreen, Vector vector, Form form)
    {
        owner = mlscreen;
        items = vector;
        selector = form;
    }

    public final void onEvent(Event cd1)
    {

        String s;
        try
        {
            if(StringUtil.isEmpty(s = items.elementAt(selector.getSelectedIndex()).toString()))
            {
                return;
            }
            ApiClient.searchProducts(s);
            AboutScreen.getSearchInput(owner.owner).setText(s);
        }
        catch(Exception exception)
        {
            AboutScreen.getSearchInput(owner.owner).setText("");
            if(Log.debugEnabled)
                exception.printStackTrace();
        }
    }

    private TipHandler owner;
    private final Vector items;
    private final Form selector;
}
