package unnamed;

/**
 * The home page's search box. When the device's editor hands back a new text, the input listener
 * hears of it.
 */
final class SearchInput extends TextInput2 {
    private ActionListener inputListener;

    SearchInput(HomeActivity owner) {
    }

    public final void setInputListener(ActionListener inputListener) {
        this.inputListener = inputListener;
    }

    public final void setText(String text) {
        super.setText(text);
        if (inputListener != null) {
            inputListener.onEvent(new Event(this));
        }
    }
}
