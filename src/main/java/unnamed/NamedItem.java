package unnamed;

/**
 * Generic named item wrapper for displaying name + icon + count in list controls.
 *
 * Also implements {@link ActionListener} as a no-op, allowing it
 * to be used in list fields.
 */
public class NamedItem implements ActionListener {
    /**
     * Whether this item is enabled.
     */
    private boolean enabled;

    /**
     * The display name of this item.
     */
    private String name;

    /**
     * An optional icon image, or null.
     */
    private Drawable extra;

    /**
     * A numeric count or quantity.
     */
    private int count;

    /**
     * Creates a named item with a name only.
     */
    public NamedItem(String name) {
        // Every constructor starts the item enabled; the icon stays null and the count 0 unless
        // given.
        enabled = true;
        this.name = name;
    }

    /**
     * Creates a named item with a name and an icon.
     */
    public NamedItem(String name, Drawable extra) {
        enabled = true;
        this.name = name;
        this.extra = extra;
    }

    /**
     * Creates a named item with a name and a numeric count.
     */
    public NamedItem(String name, int count) {
        enabled = true;
        this.name = name;
        this.count = count;
    }

    /**
     * Returns the count.
     *
     * @return the count
     */
    public final int getCount() {
        return count;
    }

    /**
     * Returns the name.
     *
     * @return the name
     */
    public final String getName() {
        return name;
    }

    /**
     * Sets the name.
     *
     * @param name the name to set
     */
    public final void setName(String name) {
        this.name = name;
    }

    /**
     * Returns the extra icon image.
     *
     * @return the extra image, or null
     */
    public final Drawable getExtra() {
        return extra;
    }

    /**
     * Returns the name.
     */
    public String toString() {
        return name;
    }

    /**
     * Compares by name, type, icon image, and count.
     */
    public boolean equals(Object obj) {
        // A null or non-NamedItem argument fails this instanceof test and is never equal.
        if (!(obj instanceof NamedItem)) {
            return false;
        } else if (((NamedItem) obj).name == null) {
            // When the other name is null, equality also needs this name to be null, the same
            // class, the same icon object and the same count.
            if (obj == null) {
                return false;
            } else if (obj.getClass() != this.getClass()) {
                return false;
            } else if (this.name != null) {
                return false;
            } else if (((NamedItem) obj).extra != this.extra) {
                return false;
            } else if (((NamedItem) obj).count != this.count) {
                return false;
            } else {
                return true;
            }
        } else if ((obj != null) && (obj.getClass() == this.getClass())) {
            // Names compare by equals, but icons compare by reference. Two different Drawable
            // objects make the items unequal even if they look alike.
            if (((NamedItem) obj).name.equals(this.name)
                && (((NamedItem) obj).extra == this.extra)
                && (((NamedItem) obj).count == this.count)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * Returns a hash code based on class and count.
     */
    public int hashCode() {
        // Only class and count feed the hash, so items that are equal always hash alike. Items of
        // the same class and count collide whatever their names.
        return this.getClass().hashCode() + this.count;
    }

    /**
     * no-op.
     */
    public void onEvent(Event event) {
    }

    /**
     * Disables this item.
     */
    final void disable(boolean flag) {
        // The flag is ignored and the item is always disabled; nothing in this class enables it
        // again.
        enabled = false;
    }

    /**
     * Returns whether this item is enabled.
     */
    final boolean isEnabled() {
        return enabled;
    }
}
