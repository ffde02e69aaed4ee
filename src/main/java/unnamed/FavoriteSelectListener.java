/*
 * Opens the favorite picked in a form: the form model's selected index picks an OrderWare from the
 * vector, and its ware id is fetched.
 */
package unnamed;

import java.util.Vector;

final class FavoriteSelectListener implements ActionListener {

	private FavoritesPage panel;
	private final Vector items;
	private final Form indexSource;

	FavoriteSelectListener(FavoritesPage panel, Vector items, Form indexSource) {
		this.panel = panel;
		this.items = items;
		this.indexSource = indexSource;
	}

	public final void onEvent(Event event) {
		// An index out of range or a failed cast is caught here and printed only when console
		// logging is on.
		try {
			OrderWare wf = (OrderWare)items.elementAt(indexSource.getModel().getIndex());
			if (wf == null) {
				return;
			}

			ApiClient.fetchWare(wf.getWareId());
		} catch (Exception e) {
			if (Log.consoleEnabled)
				e.printStackTrace();
		}
	}
}
