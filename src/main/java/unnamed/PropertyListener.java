/*
 * Callback that receives named values, one name and object per call.
 */
package unnamed;

public interface PropertyListener {
    void setProperty(String name, Object value);
}
