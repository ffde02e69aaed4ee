/*
 * Runs an AbstractBinaryAction that swaps one component for another inside a container. The first
 * tick hands the action its source and target, starts it, and adds this task to the listener
 * vector of the waiters container. Every tick, the first included, advances the action. When the
 * action reports false, the task leaves that vector and finish puts target in source's place,
 * resets the action, and repaints the screen if no other tasks remain. draw delegates painting to
 * the action, and run waits until finish has set the volatile finished flag.
 */
package unnamed;

import java.util.Vector;

// Referenced classes of package unnamed:
//            Paintable, AbstractBinaryAction, Component, LayoutContainer, Screen, Graphics2

final class PollingTask
implements Paintable, Runnable
{

    /**
     * Replaces source with target in callback through the session, drawn while loader ticks it;
     * waiters keeps the tasks still running.
     */
    PollingTask(Screen loader, LayoutContainer callback, LayoutContainer waiters, Component source, Component target, AbstractBinaryAction session)
    {
        this.loader = loader;
        this.callback = callback;
        this.waiters = waiters;
        this.source = source;
        this.target = target;
        this.session = session;
    }

    public final boolean tick()
    {
        if(!started)
        {
            session.setTargets(source, target);
            session.onStart();
            started = true;
            if(LayoutContainer.getListeners(waiters) == null)
            {
                // The vector is created on the first task and then shared by every task registered
                // on the same waiters container.
                LayoutContainer.setListeners(waiters, new Vector());
            }
            LayoutContainer.getListeners(waiters).addElement(((Object) (this)));
        }
        boolean flag;
        if(!(flag = session.tick()))
        {
            LayoutContainer.getListeners(waiters).removeElement(((Object) (this)));
            finish();
        }
        return flag;
    }

    public final void finish()
    {
        loader.unregisterPaintable(((Paintable) (this)));
        target.setParent(null);
        callback.replaceChild(source, target);
        session.reset();
        // Only the task that leaves the vector empty repaints, so overlapping swaps end in a
        // single repaint.
        if(LayoutContainer.getListeners(waiters).size() == 0)
        {
            loader.repaint();
        }
        finished = true;
    }

    public final void draw(Graphics2 g)
    {
        session.draw(g);
    }

    public final void run()
    {
        while (!finished) {
            try {
                // Polls every 10 ms; an interruption is printed and the wait continues.
                Thread.sleep(10);
            }
            catch(InterruptedException interruptedexception)
            {
                interruptedexception.printStackTrace();
            }
        }

    }

    private Component source;
    private boolean started;
    private Component target;
    private AbstractBinaryAction session;
    private volatile boolean finished;
    private LayoutContainer callback;
    private Screen loader;
    private LayoutContainer waiters;
}
