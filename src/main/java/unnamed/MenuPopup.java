/*
 * Container that clears the HandlerRegistry fallback and then runs the normal finish.
 */
package unnamed;

final class MenuPopup extends Container {
    private SoftButtonBar owner;

    MenuPopup(SoftButtonBar owner) {
        this.owner = owner;
    }

    public final void onFinish() {
        HandlerRegistry.setFallback(null);
        super.onFinish();
    }
}
