package unnamed;

final class ModeButtonAction extends NamedItem
{
    //~ Constructors

    ModeButtonAction(ModePage panel, String title, int id)
    {
        super(title, id);
        _parent = panel;
    }

    //~ Methods

    public final void onEvent(Event event)
    {
        event.consume();

        // getCount picks the action. 1 resets the start time and flags before reload, so reload
        // sees them. 2 goes back. Other values only consume the event.
        switch(getCount()) {
        case 1:
            ModePage.setStartTime(_parent, System.currentTimeMillis());
            ModePage.setPaused(_parent, false);
            ModePage.setFinished(_parent, false);
            _parent.reload();
            break;
        case 2:
            event.consume();
            _parent.goBack();
        }
    }

    //~ Instance variables

    // Reference to the parent Panel
    private ModePage _parent;
}
