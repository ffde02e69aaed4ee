/*
 * On completion, sets three highlight colors on the captured ColorButton; the owner field is not
 * read here.
 */
package unnamed;

final class PanelColorizer implements Callback {

	private ShowPanelAction owner;
	private final ColorButton panel;

	PanelColorizer(ShowPanelAction owner, ColorButton panel) {
		this.owner = owner;
		this.panel = panel;
	}

	public void onDone() {
		this.panel.setHighlightColors(16777215, 12566463, 16777215);
	}

}
