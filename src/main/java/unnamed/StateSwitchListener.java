/*
 * Maps a soft-button press to a key code and passes it to the bar's soft-key listener: 3 for the
 * right button, 2 for the centre and 1 for anything else. With no listener set, a right press
 * finishes the registered fallback container instead.
 */
package unnamed;

final class StateSwitchListener implements ActionListener {
    private SoftButtonBar model;

    StateSwitchListener(SoftButtonBar model) {
        this.model = model;
    }

    public final void onEvent(Event event) {
        Object source = event.getValue();
        int key;
        // Sources are compared by identity, so only the exact button objects match, and any other
        // source counts as the left key.
        if (SoftButtonBar.getRightButton(this.model) == source) {
            key = 3;
        } else if (SoftButtonBar.getCenterButton(this.model) == source) {
            key = 2;
        } else {
            key = 1;
        }

        if (SoftButtonBar.getSoftListener(this.model) != null) {
            SoftButtonBar.getSoftListener(this.model).onSoftKey(key);
            return;
        }

        Container fallback;
        if (key == 3 && (fallback = HandlerRegistry.getFallback()) != null) {
            fallback.onFinish();
        }
    }
}
