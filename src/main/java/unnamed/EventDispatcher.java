package unnamed;

import java.util.Vector;

/**
 * Keeps a list of listeners and dispatches events to them, either directly
 * when called on the dispatch thread or through a task handed to the device.
 */
public final class EventDispatcher {
    /**
     * Created lazily by addListener; null means no listener was ever added.
     */
    private Vector listeners;

    /** Task that delivers the pending listeners and payload. */
    private final Runnable dispatchTask = new DispatchTask(this);

    /** Listeners waiting for delivery by the dispatch task. */
    private Object[] pendingArgs;

    /** Event data waiting for delivery by the dispatch task. */
    private Object pendingPayload;

    /**
     * Adds a listener.
     * @param listener the listener
     */
    public final synchronized void addListener(Object listener) {
        if (this.listeners == null) {
            this.listeners = new Vector();
        }

        this.listeners.addElement(listener);
    }

    /**
     * Removes a listener, if present.
     * @param listener the listener
     */
    public final synchronized void removeListener(Object listener) {
        if (this.listeners != null) {
            this.listeners.removeElement(listener);
        }
    }

    /**
     * Fires an int event to all listeners.
     *
     * @param id the id
     * @param eventCode the event code
     */
    public final void fireIntEvent(int id, int eventCode) {
        // The unsynchronized size check only skips the empty case. The copy below is taken under
        // the lock, so listeners added or removed during delivery do not affect this event.
        if (this.listeners != null && this.listeners.size() != 0) {
            IntEventListener[] tempListeners;
            synchronized (this) {
                // Every registered listener must implement IntEventListener, or the cast throws
                // ClassCastException. All listeners of one dispatcher must implement the type of
                // each event fired through it.
                tempListeners = new IntEventListener[this.listeners.size()];

                for (int i = 0; i < tempListeners.length; ++i) {
                    tempListeners[i] = (IntEventListener) this.listeners.elementAt(i);
                }
            }

            // On the dispatch thread listeners run at once; on any other thread the shared
            // dispatch task is handed to the device.
            if (Device.current().isDispatchThread()) {
                dispatchIntTargets(tempListeners, eventCode, id);
            } else {
                // The dispatch task reads the listener copy and the payload from these fields.
                // Since the task and the fields are shared, they hold the data of only one event
                // at a time.
                pendingArgs = tempListeners;
                // Payload order is event code then id, the same order dispatchIntTargets receives
                // them in.
                pendingPayload = new int[]{eventCode, id};
                Device.current().invokeLater(this.dispatchTask);
                pendingArgs = null;
                pendingPayload = null;
            }
        }
    }

    /**
     * Fires a property change event to all listeners.
     *
     * @param arg             Property name
     * @param ts A Style on which property is changing.
     */
    public final void fireStringEvent(String arg, Style ts) {
        if (this.listeners != null && this.listeners.size() != 0) {
            StylePropertyListener[] tempListeners;
            synchronized (this) {
                tempListeners = new StylePropertyListener[this.listeners.size()];

                for (int i = 0; i < tempListeners.length; ++i) {
                    tempListeners[i] = (StylePropertyListener) this.listeners.elementAt(i);
                }
            }

            if (Device.current().isDispatchThread()) {
                dispatchStringTargets(tempListeners, arg, ts);
            } else {
                pendingArgs = tempListeners;
                pendingPayload = new Object[]{arg, ts};
                Device.current().enqueue(this.dispatchTask);
            }
        }
    }

    /**
     * Dispatch int event to all listeners.
     *
     * @param listeners the listeners
     * @param arg1             First argument
     * @param id               Second argument
     *
     */
    private static void dispatchIntTargets(IntEventListener[] listeners, int arg1, int id) {
        for (int i = 0; i < listeners.length; ++i) {
            listeners[i].onIntEvent(arg1, id);
        }
    }

    /**
     * Fire property change event to all listeners.
     *
     * @param listeners the listeners
     * @param property          Property name
     * @param ts A Style on which property is changing.
     */
    private static void dispatchStringTargets(StylePropertyListener[] listeners, String property,
        Style ts) {
        for (int i = 0; i < listeners.length; ++i) {
            listeners[i].onStringEvent(property, ts);
        }
    }

    /**
     * Fire int pair event to all listeners.
     *
     * @param listeners the listeners
     * @param arg              First argument
     * @param id               Second argument
     */
    private static void dispatchIntPairTargets(IntPairListener[] listeners, int arg, int id) {
        for (int i = 0; i < listeners.length; ++i) {
            listeners[i].onIntPairEvent(arg, id);
        }
    }

    /**
     * Dispatches an Event to all listeners.
     *
     * @param event the Event to dispatch
     */
    public final void fireActionEvent(Event event) {
        if (this.listeners != null && this.listeners.size() != 0) {
            ActionListener[] tempListeners;
            synchronized (this) {
                tempListeners = new ActionListener[this.listeners.size()];

                for (int i = 0; i < tempListeners.length; ++i) {
                    tempListeners[i] = (ActionListener) this.listeners.elementAt(i);
                }
            }

            if (Device.current().isDispatchThread()) {
                dispatchActionTargets(tempListeners, event);
            } else {
                pendingArgs = tempListeners;
                // For action events the payload is the Event object itself.
                this.pendingPayload = event;
                Device.current().invokeLater(this.dispatchTask);
                pendingArgs = null;
                this.pendingPayload = null;
            }
        }
    }

    /**
     * Fires an int pair event to all listeners.
     *
     * @param arg              an arg
     * @param id               an id
     */
    public final void fireIntPairEvent(int arg, int id) {
        if (this.listeners != null && this.listeners.size() != 0) {
            IntPairListener[] tempListeners;
            synchronized (this) {
                tempListeners = new IntPairListener[this.listeners.size()];

                for (int i = 0; i < tempListeners.length; ++i) {
                    tempListeners[i] = (IntPairListener) this.listeners.elementAt(i);
                }
            }

            if (Device.current().isDispatchThread()) {
                dispatchIntPairTargets(tempListeners, arg, id);
            } else {
                pendingArgs = tempListeners;
                // Payload order is arg then id.
                pendingPayload = new int[]{arg, id};
                Device.current().invokeLater(this.dispatchTask);
                pendingArgs = null;
                pendingPayload = null;
            }
        }
    }

    /**
     * Dispatches an Event to every listener while it is not consumed.
     *
     * @param targets the listeners
     * @param e the Event to dispatch
     */
    private static void dispatchActionTargets(ActionListener[] targets, Event e) {
        for (int i = 0; i < targets.length; ++i) {
            // Consumption is checked before each listener, so once one listener consumes the event
            // the rest are skipped.
            if (!e.isConsumed()) {
                targets[i].onEvent(e);
            }
        }
    }

    /**
     * Fires a component event to all listeners.
     *
     * @param component the component of the event
     */
    public final void fireComponentEvent(Component component) {
        if (this.listeners != null && this.listeners.size() != 0) {
            ChildListener[] tempListeners;
            synchronized (this) {
                tempListeners = new ChildListener[this.listeners.size()];

                for (int i = 0; i < tempListeners.length; ++i) {
                    tempListeners[i] = (ChildListener) this.listeners.elementAt(i);
                }
            }

            if (Device.current().isDispatchThread()) {
                dispatchComponentTargets(tempListeners, component);
            } else {
                pendingArgs = tempListeners;
                // The component is the payload; its focus state is read when the listeners are
                // called.
                this.pendingPayload = component;
                Device.current().invokeLater(this.dispatchTask);
                pendingArgs = null;
                this.pendingPayload = null;
            }
        }
    }

    /**
     * Notifies each listener by calling onAdded when
     * <code>component.isFocused()</code> returns <code>true</code>,
     * onRemoved otherwise.
     *
     * @param listeners the listeners
     * @param component the component of the event
     */
    private static void dispatchComponentTargets(ChildListener[] listeners,
        Component component) {
        // The focus state picks one callback for all listeners: onAdded when focused, onRemoved
        // otherwise.
        if (component.isFocused()) {
            for (int i = 0; i < listeners.length; ++i) {
                listeners[i].onAdded(component);
            }
        } else {
            for (int i = 0; i < listeners.length; ++i) {
                listeners[i].onRemoved(component);
            }
        }
    }

    /**
     * Delivers the dispatcher's pending listeners and payload; the array type of the listener copy
     * tells which kind of event it is.
     */
    private static final class DispatchTask implements Runnable {
        private final EventDispatcher owner;

        DispatchTask(EventDispatcher owner) {
            this.owner = owner;
        }

        public void run() {
            Object[] targets = owner.pendingArgs;
            Object payload = owner.pendingPayload;
            if (targets instanceof IntEventListener[]) {
                dispatchIntTargets((IntEventListener[]) targets, ((int[]) payload)[0], ((int[]) payload)[1]);
            } else if (targets instanceof IntPairListener[]) {
                dispatchIntPairTargets((IntPairListener[]) targets, ((int[]) payload)[0], ((int[]) payload)[1]);
            } else if (targets instanceof StylePropertyListener[]) {
                Object[] args = (Object[]) payload;
                dispatchStringTargets((StylePropertyListener[]) targets, (String) args[0], (Style) args[1]);
            } else if (targets instanceof ActionListener[]) {
                dispatchActionTargets((ActionListener[]) targets, (Event) payload);
            } else if (targets instanceof ChildListener[]) {
                dispatchComponentTargets((ChildListener[]) targets, (Component) payload);
            }
        }
    }
}
