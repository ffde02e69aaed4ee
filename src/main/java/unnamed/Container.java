package unnamed;

/**
 * A dialog: a screen shown inside the given insets over the screen that was current, which stays
 * visible around it. dismiss shows that screen again. A modal open waits until the dialog closes.
 */
public class Container extends Screen {

	private Screen previous;
	private boolean showing;
	private boolean popup;
	private NamedItem result;
	private AbstractBinaryAction transitionIn;
	private AbstractBinaryAction transitionOut;

	public Container() {
		setUIID("Dialog");
	}

	public Container(String uiid, String titleUiid) {
		setUIID(uiid);
	}

	/** The dialog's look, e.g. a copy of the theme's "Menu" style. */
	public void setHeader(Style style) {
		setStyle(style);
		setSelectedStyle(style);
	}

	/** A soft style dialog has no background of its own: the screen below shows through. */
	public final void setSoftStyle(boolean soft) {
		if (soft)
			getUnselectedStyle().setBgTransparency(0);
	}

	public final Component getBody() {
		return getContentPane();
	}

	/** Replaces the content with c. */
	public void setContent(Component c) {
		removeAll();
		add(c);
	}

	public final void setPopup(boolean popup) {
		this.popup = popup;
	}

	/** A popup closes when the pointer is pressed outside it. */
	public void handleClick(int x, int y) {
		if (popup && !containsPoint(x, y))
			dismiss();
		else
			super.handleClick(x, y);
	}

	public final void setTransitionIn(AbstractBinaryAction in) {
		transitionIn = in;
	}

	public final void setTransitionOut(AbstractBinaryAction out) {
		transitionOut = out;
	}

	/** Builds the content; subclasses fill it in and open the dialog. */
	public void layoutContent() {
		layoutNow();
	}

	/** The screen below this dialog while it is shown. */
	public final Screen getPrevious() {
		return previous;
	}

	public final boolean isShowing() {
		return showing;
	}

	/**
	 * Shows the dialog with the given distances to the screen edges. With modal true the call
	 * returns only after the dialog closed.
	 */
	public void open(int top, int bottom, int left, int right, boolean modal) {
		Device d = Device.getInstance();
		Screen below = d.getCurrent();
		// A dialog opened over the loading overlay takes its place, and goes back to the screen under it.
		if (below instanceof OverlayPanel)
			below = ((Container) below).previous;
		previous = below != this ? below : previous;
		result = null;
		setX(left);
		setY(top);
		setWidth(d.getScreenWidth() - left - right);
		setHeight(d.getScreenHeight() - top - bottom);
		showing = true;
		if (transitionIn != null)
			transitionIn.setTargets(previous, this);
		d.showScreen(this, true);
		if (modal)
			d.waitWhileShowing(this);
	}

	/** A modal open that returns the command the dialog closed with (the cancel key if none). */
	public NamedItem showAtBounds(int top, int bottom, int left, int right, boolean modal, boolean wait) {
		open(top, bottom, left, right, modal || wait);
		return result != null ? result : getCancelKey();
	}

	/** Goes back to the screen the dialog was opened over. */
	public void showBack() {
		if (previous != null)
			previous.resume();
	}

	/** Closes the dialog with this command. */
	public void setCommand(NamedItem command) {
		result = command;
		dismiss();
	}

	public void dispatchCommand(NamedItem command) {
		setCommand(command);
	}

	/** Closes the dialog and shows the screen it was opened over. */
	public void dismiss() {
		if (!showing)
			return;
		showing = false;
		if (transitionOut != null)
			transitionOut.setTargets(this, previous);
		Device d = Device.getInstance();
		if (previous != null && d.getCurrent() == this)
			d.showScreen(previous, false);
		d.wakeWaiting();
	}

	public final void onResume() {
		dismiss();
	}

	public void onFinish() {
		dismiss();
	}
}
