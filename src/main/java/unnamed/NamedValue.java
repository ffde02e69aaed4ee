/*
 * Holds a fixed pair of name and value strings that are read through getters; the MyJdPage owner
 * is stored but not read here.
 */
package unnamed;

final class NamedValue {

    private String name;
    private String value;
    private MyJdPage owner;

    public NamedValue(MyJdPage owner, String name, String value) {
        this.owner = owner;
        this.name = name;
        this.value = value;
    }

    public final String getName() {
        return name;
    }

    public final String getValue() {
        return value;
    }
}
