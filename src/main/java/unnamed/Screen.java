package unnamed;

import java.util.Vector;

/**
 * A top-level screen: the root container Device shows. It keeps the focused component and the
 * focus order, the animations it ticks, and one SoftButtonBar that gets the soft keys.
 */
public class Screen extends LayoutContainer implements DisplayHandler, RequestOwner {

	public static final int KEY_LEFT_SOFT = -6;
	public static final int KEY_RIGHT_SOFT = -7;
	// no key of the emulated device sends these; FIRE (-5) stays with the focused component
	public static final int KEY_CENTER_SOFT = -20;
	public static final int KEY_BACK = -11;
	public static final int KEY_MENU = -12;
	public static final int KEY_MENU_ALT = -13;

	/** While true, repaint requests are dropped (a popup computes its place). */
	static boolean suppressRepaint;

	NamedItem okButton = new NamedItem("OK");
	NamedItem cancelButton = new NamedItem("Cancel");

	private Component focused;
	private Vector focusOrder;
	private Vector paintables = new Vector();
	private Vector painters = new Vector();
	private SoftButtonBar softButtonBar;
	private String title;
	private NamedItem backCommand;
	private NamedItem cancelCommand;
	private Container menu;
	private boolean interactive = true;

	public Screen() {
		setUIID("Form");
	}

	public final SoftButtonBar getSoftButtonBar() {
		if (softButtonBar == null)
			softButtonBar = new SoftButtonBar(this);
		return softButtonBar;
	}

	public final String getTitle() {
		return title;
	}

	/** Shows the title in a North panel (as MainWindow.addNorthTitle does) when the layout has one. */
	public void setTitle(String title) {
		this.title = title;
		if (getLayout() instanceof BorderLayout) {
			LayoutContainer north = new LayoutContainer();
			add("North", north);
			TitleLabel.create(north, 0, title);
		}
		Device d = Device.getInstance();
		if (d != null && d.getCurrent() == this)
			d.getCanvas().setTitle(title);
	}

	/** Makes this the screen Device shows, after onShow has built what it shows. */
	public void show() {
		onShow();
		Device.getInstance().showScreen(this, true);
	}

	/** Runs each time show is called, before the screen is laid out and becomes current. */
	public void onShow() {
	}

	/** Shows this screen again, e.g. after an overlay closed. */
	public void resume() {
		Device.getInstance().showScreen(this, false);
	}

	/** While false, keys and pointer events are ignored (a dialog is up). */
	public void setInteractive(boolean interactive) {
		this.interactive = interactive;
	}

	public final LayoutContainer getContentPane() {
		return this;
	}

	public void repaint() {
		Device d = Device.getInstance();
		if (!suppressRepaint && d != null && d.getCurrent() == this)
			d.repaint();
	}

	// ---- focus

	public final Component getFocused() {
		return focused;
	}

	public final void setFocused(Component c) {
		if (c == focused)
			return;
		Component old = focused;
		focused = c;
		if (old != null)
			old.setFocused(false);
		if (c != null)
			c.setFocused(true);
	}

	private Vector getFocusOrder() {
		if (focusOrder == null) {
			focusOrder = new Vector();
			collectFocusable(this, focusOrder);
		}
		return focusOrder;
	}

	private static void collectFocusable(LayoutContainer p, Vector out) {
		for (int i = 0; i < p.getChildCount(); i++) {
			Component c = p.getChild(i);
			if (c.isFocusable())
				out.addElement(c);
			else if (c instanceof LayoutContainer && c.isVisible())
				collectFocusable((LayoutContainer) c, out);
		}
	}

	/** Gives the focus to the first focusable component when none has it. */
	void focusFirst() {
		if (focused == null && getFocusCount() > 0)
			setFocused((Component) getFocusOrder().elementAt(0));
	}

	public final int getFocusIndex(Component c) {
		return getFocusOrder().indexOf(c);
	}

	public final int getFocusCount() {
		return getFocusOrder().size();
	}

	public final void resetFocusOrder() {
		focusOrder = null;
	}

	/**
	 * Moves the focus one step for game action UP (1), LEFT (2), RIGHT (5) or DOWN (6), letting
	 * the nearest scrollable container scroll first while the next component is out of view.
	 * Focus is cyclic: past the last component it goes to the first, before the first to the last
	 * (also when nothing has the focus).
	 */
	public void moveFocus(int action) {
		Vector order = getFocusOrder();
		int n = order.size();
		int index = order.indexOf(focused);
		int next = action == 1 || action == 2 ? (index < 0 ? n : index) - 1 : index + 1;
		Component target = n > 0 ? (Component) order.elementAt((next + n) % n) : null;
		LayoutContainer scroller = scrollableParent(focused != null ? focused : target);
		if (scroller != null && !scroller.placeChild(action, target))
			return;
		if (target != null) {
			setFocused(target);
			scroller = scrollableParent(target);
			if (scroller != null)
				scroller.scrollIntoView(target);
		}
	}

	private static LayoutContainer scrollableParent(Component c) {
		LayoutContainer p = c == null ? null : c.getParent();
		while (p != null && !p.isScrollable())
			p = p.getParent();
		return p;
	}

	// ---- input: onActionChanged = key pressed, onKeyPressed = key released

	private static boolean isSoftKey(int key) {
		return key == KEY_LEFT_SOFT || key == KEY_RIGHT_SOFT || key == KEY_CENTER_SOFT || key == KEY_BACK || key == KEY_MENU || key == KEY_MENU_ALT;
	}

	public void onActionChanged(int key) {
		if (!interactive)
			return;
		int action = Device.getInstance().getGameAction(key);
		if (isSoftKey(key) || (focused == null && action == 8)) {
			getSoftButtonBar().onActionChanged(key);
		} else if (action == 1 || action == 2 || action == 5 || action == 6) {
			if (focused != null && focused.takesArrow(action))
				focused.onActionChanged(key);
			else
				moveFocus(action);
		} else if (focused != null) {
			focused.onActionChanged(key);
		}
	}

	public void onKeyPressed(int key) {
		if (!interactive)
			return;
		int action = Device.getInstance().getGameAction(key);
		if (isSoftKey(key) || (focused == null && action == 8))
			getSoftButtonBar().onKeyPressed(key);
		else if (focused != null)
			focused.onKeyPressed(key);
	}

	public void handleClick(int x, int y) {
		if (interactive)
			super.handleClick(x, y);
	}

	/** Pointer released: goes to the component under the pointer. */
	public void handleRelease(int x, int y) {
		Component c = childAt(x, y);
		if (interactive && c != null && c != this)
			c.handleRelease(x, y);
		else
			super.handleRelease(x, y);
	}

	// ---- animations and painters

	public final void registerPaintable(Paintable p) {
		if (!paintables.contains(p))
			paintables.addElement(p);
	}

	public final void unregisterPaintable(Paintable p) {
		paintables.removeElement(p);
	}

	/** Ticks every registered animation; true when one of them needs a repaint. */
	final boolean tickPaintables() {
		boolean changed = false;
		Object[] all = new Object[paintables.size()];
		paintables.copyInto(all);
		for (int i = 0; i < all.length; i++)
			if (((Paintable) all[i]).tick())
				changed = true;
		return changed;
	}

	/** Painters drawn over the whole screen after its components. */
	public final Vector getPainterQueue() {
		return painters;
	}

	public void paint(Graphics2 g) {
		super.paint(g);
		for (int i = 0; i < painters.size(); i++)
			((ItemPainter) painters.elementAt(i)).paint(g, getBounds());
	}

	// ---- soft keys and menu

	public void addSoftKey(NamedItem command) {
		getSoftButtonBar().addSoftKey(command);
	}

	/** The command the back key runs. */
	public void setSoftKey(NamedItem command) {
		backCommand = command;
	}

	/** The command that stands for cancelling (a dialog closed without a choice returns it). */
	public void setCancelKey(NamedItem command) {
		cancelCommand = command;
	}

	final NamedItem getCancelKey() {
		return cancelCommand;
	}

	public final NamedItem getBackCommand() {
		return backCommand;
	}

	/** The command that opens the menu of all soft keys. */
	public final NamedItem getMenuCommand() {
		return SoftButtonBar.getMenuKey(getSoftButtonBar());
	}

	public final NamedItem getMenuKey() {
		return getMenuCommand();
	}

	/** True while a menu dialog is open over this screen. */
	public final boolean hasMultipleForms() {
		return menu != null;
	}

	public final void closeMenu() {
		if (menu != null)
			menu.dismiss();
	}

	static void setMenuActive(Screen form, boolean active) {
		if (!active)
			form.menu = null;
	}

	/** A command no listener consumed; a screen only redraws, a dialog closes with it. */
	public void dispatchCommand(NamedItem command) {
		repaint();
	}

	/** The list shown by the menu: one row per command. */
	public Component createMenuView(Vector commands) {
		return new Form(commands);
	}

	/** The command selected in a menu list, or null. */
	static NamedItem getCommandFor(Component list) {
		if (!(list instanceof Form))
			return null;
		Form f = (Form) list;
		int i = f.getSelectedIndex();
		return i < 0 ? null : (NamedItem) f.getModel().getAt(i);
	}

	/** Shows the menu dialog at the bottom of this screen and waits for the chosen command. */
	public NamedItem showMenuResult(Container dialog, int columns) {
		menu = dialog;
		int h = Math.min(getHeight(), dialog.getPreferredH());
		NamedItem chosen = dialog.showAtBounds(getHeight() - h, 0, 0, 0, true, true);
		menu = null;
		return chosen;
	}
}
