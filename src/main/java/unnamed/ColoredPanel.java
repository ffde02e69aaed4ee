/*
 * Container whose painted content is one solid rectangle of a fixed colour covering its bounds.
 */
package unnamed;

// Referenced classes of package unnamed:
//            AboutScreen, Graphics2, LayoutContainer

final class ColoredPanel extends LayoutContainer
{

    ColoredPanel(AboutScreen aboutscreen)
    {
        owner = aboutscreen;
    }

    protected final void paintContent(Graphics2 graphics2)
    {
        graphics2.setColor(14408667);
        graphics2.fillRect(getX(), getY(), getBoundsWidth(), getBoundsHeight());
    }

    private AboutScreen owner;
}
