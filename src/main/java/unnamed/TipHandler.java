package unnamed;

import java.util.Vector;

/**
 * Fills the search page (AboutScreen) with the tips found in a server response.
 */
final class TipHandler implements ResponseListener {

    final AboutScreen owner;

    /**
     * Instantiates a new tip handler.
     * 
     */
    TipHandler(AboutScreen owner2) {
        super();
        this.owner = owner2;
    }

    public final void onResponse(HttpTransfer transfer) {
        JsonArrayWrapper tipArray;
        // A missing or empty "tip" array clears the panel and reactivates it, so no earlier tips
        // stay on screen.
        if ((((tipArray = transfer.getStore().getList("tip")) == null) || (tipArray.length() <= 0))) {
            AboutScreen.getPanel(this.owner).removeAll();
            AboutScreen.getPanel(this.owner).layoutNow();
            return;
        }
        Vector e;
        // A null parse result is handled like an empty response.
        if ((e = TipEntry.parseEntries(tipArray, 0)) != null) {
            // Texts are kept in the order of the entries, so list index i matches tipText index i.
            final Vector tipText = new Vector();
            for (int i = 0; i < e.size(); i++) {
                tipText.addElement(((TipEntry) e.elementAt(i)).getText());
            }
            final Form form;
            (form = new Form()).setModel(new ListModel(e));
            form.setRenderer(new SplitLabelPanel(owner));
            form.setListener(new ItemSelectListener(this, tipText, form));
            // Old content is removed before the form is added, and the panel is laid out again only
            // after the new form is in place.
            AboutScreen.getPanel(owner).removeAll();
            AboutScreen.getPanel(owner).add(form);
            AboutScreen.getPanel(owner).layoutNow();
        }
        else {
            AboutScreen.getPanel(owner).removeAll();
            AboutScreen.getPanel(owner).layoutNow();
        }
    }

    public final void onFailure(HttpError e) {
        // Errors are logged only in debug mode; otherwise nothing happens.
        if (Log.DEBUG_MODE) {
            Log.logDebug(new String("Temp"), (new String("error -->> ") + e));
        }
    }

    public final void fillRequest(PropertyListener status) {
    }
}
