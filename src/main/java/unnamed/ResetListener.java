package unnamed;

final class ResetListener extends Container {
    private SoftButtonBar owner;

    ResetListener(SoftButtonBar owner) {
        this.owner = owner;
    }

    /**
     * Clears the registry fallback before the normal finish.
     */
    public final void onFinish() {
        HandlerRegistry.setFallback(null);
        super.onFinish();
    }
}
