/*
 * Holds a title and a URL, each set separately after construction, together with the detail screen
 * passed to the constructor.
 */
package unnamed;

final class TextHolder
{

    TextHolder(OrderDetailScreen2 aboutscreen)
    {
        owner = aboutscreen;
    }

    public final void setTitle(String s)
    {
        title = s;
    }

    public final void setUrl(String s)
    {
        url = s;
    }

    private OrderDetailScreen2 owner;
    private String title;
    private String url;
}
