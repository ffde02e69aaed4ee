/*
 * Carries an event's value, two optional integer codes that stay -1 when not given, and a consumed
 * flag that handlers set to mark the event handled.
 */
package unnamed;

public final class Event
{

    public Event(Object obj)
    {
        code = -1;
        extra = -1;
        value = obj;
    }

    public Event(Object obj, int i)
    {
        code = -1;
        extra = -1;
        value = obj;
        code = i;
    }

    public Event(Object obj, int i, int j)
    {
        code = -1;
        extra = -1;
        value = obj;
        code = i;
        extra = j;
    }

    public final Object getValue()
    {
        return value;
    }

    public final void consume()
    {
        // Nothing here clears the flag, so once consumed the event stays consumed.
        consumed = true;
    }

    public final boolean isConsumed()
    {
        return consumed;
    }

    private Object value;
    private boolean consumed;
    private int code;
    private int extra;
}
