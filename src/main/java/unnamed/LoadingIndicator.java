/*
 * Shows a loading overlay for one Screen and hides it after a delay. forTarget keeps one indicator
 * per screen in a shared registry. acquire and release count holds. The first hold queues a
 * RefreshTask, and dropping to zero starts a worker thread that waits before queuing a
 * ReleaseTask. A new hold during that wait suspends the countdown. All of this state is guarded by
 * the instance monitor. detach removes the indicator from the registry and clears its screen and
 * panel.
 */
package unnamed;

public final class LoadingIndicator implements Runnable, HttpExecutor {
    private boolean running;
    /**
     * Milliseconds run waits before queuing ReleaseTask. The value -1 means wait until notified.
     * The value 0 means the last timed wait ran out with nobody changing it.
     */
    private int waitTime = 500;
    private Screen target;
    private OverlayPanel panel;
    /**
     * Net count of acquire calls minus release calls. Only the step from 0 to 1 and a drop to zero
     * or below do any work.
     */
    private int holdCount;
    private TextLabel loadingLabel;
    private Object lock = new Object();
    private int pendingCount;
    private int activeCount;

    private LoadingIndicator(Screen target) {
        this.target = target;
        // Registering as a disposable makes the window's release() call detach() on this
        // indicator.
        if (target instanceof MainWindow) {
            ((MainWindow) target).addDisposable(this);
        }

    }

    public final synchronized boolean acquire() {
        ++this.holdCount;
        // Only the first hold acts. If the worker is counting down, waitTime -1 makes it wait
        // indefinitely instead of queuing ReleaseTask. Otherwise the panel is built once and a
        // RefreshTask is queued. The method returns true only for this first hold.
        if (this.holdCount == 1) {
            LoadingIndicator self = this;
            if (self.running) {
                self.waitTime = -1;
                self.notify();
            } else {
                if (self.panel == null) {
                    self.panel = new OverlayPanel();
                    TextLabel label = self.createLoadingPanel();

                    for (int i = 0; i < self.panel.getChildCount(); ++i) {
                        self.panel.getChild(i).getStyle().setPaddingAll(0);
                    }

                    self.panel.setLayout(new BorderLayout());
                    self.panel.attach((Paintable) label);
                    self.panel.add("Center", label);
                }

                Device.getInstance().enqueue(new RefreshTask(self));
            }

            return true;
        } else {
            return false;
        }
    }

    public final synchronized boolean release() {
        --this.holdCount;
        // If the worker is already waiting, waitTime 500 restarts its countdown; otherwise a new
        // thread starts. Setting running after start() still works, because run is synchronized on
        // this and cannot begin until release gives up the monitor.
        if (this.holdCount <= 0) {
            LoadingIndicator self = this;
            if (self.running) {
                self.waitTime = 500;
                self.notify();
            } else {
                new Thread(self).start();
                self.running = true;
            }

            return true;
        } else {
            return false;
        }
    }

    public final synchronized void run() {
        // The loop ends only when a timed wait finishes with waitTime still 0. For example,
        // release starts a 500 ms wait. An acquire after 200 ms sets -1, so the worker loops and
        // waits indefinitely. The next release sets 500, giving a fresh 500 ms wait, and if that
        // wait passes untouched the loop exits.
        do {
            if (this.waitTime == -1) {
                try {
                    this.wait();
                } catch (InterruptedException e) {
                    InterruptedException cause = e;
                    e.printStackTrace();
                }
            } else {
                try {
                    int delay = this.waitTime;
                    this.waitTime = 0;
                    this.wait(delay);
                } catch (InterruptedException e) {
                    InterruptedException cause = e;
                    e.printStackTrace();
                }
            }
        } while (this.waitTime != 0);

        LoadingIndicator self = this;
        // ReleaseTask is queued only while this indicator's screen is the current handler, so a
        // countdown that ends after the user has left the screen queues nothing.
        if (this.target == HandlerRegistry.getHandler()) {
            Device.getInstance().enqueue(new ReleaseTask(self));
        }

        // Restoring 500 and clearing running lets the next release start a new thread with the
        // full delay.
        this.waitTime = 500;
        this.running = false;
    }

    private TextLabel createLoadingPanel() {
        synchronized (this.lock) {
            if (this.loadingLabel == null) {
                Drawable image;
                try {
                    image = ThemeLoader.getTheme().getImage("loading.gif");
                } catch (Exception e) {
                    Exception cause = e;
                    e.printStackTrace();
                    // On a load failure the method returns null and loadingLabel stays null, so
                    // the next call tries again.
                    return null;
                }

                // The four frames are the image itself and its rotations by 90, 180 and 270; frame
                // 0 is shown first.
                Drawable[] frames = new Drawable[]{image, image.rotate(90), image.rotate(180), image.rotate(270)};
                CyclingLabel label;
                (label = new CyclingLabel(this, ThemeLoader.getTheme().getImage("loading.gif"), frames)).setAlignment(4);
                label.getStyle().setPaddingAll(0);
                label.setImage(frames[0]);
                label.setFocusable(false);
                this.loadingLabel = label;
            }
        }

        return this.loadingLabel;
    }

    public static LoadingIndicator forTarget(Screen target) {
        LoadingIndicator indicator;
        synchronized (LoadingIndicatorHandler.getRegistry()) {
            // The registry lock makes concurrent callers for the same screen share one instance.
            if ((indicator = (LoadingIndicator) LoadingIndicatorHandler.getRegistry().get(target)) == null) {
                indicator = new LoadingIndicator(target);
                LoadingIndicatorHandler.getRegistry().put(target, indicator);
            }
        }

        return indicator;
    }

    public final void detach() {
        Screen oldTarget = this.target;
        synchronized (LoadingIndicatorHandler.getRegistry()) {
            // Removing the entry lets a later forTarget for the same screen build a new indicator.
            LoadingIndicatorHandler.getRegistry().remove(oldTarget);
        }
        this.target = null;
        this.panel = null;
        System.gc();
    }

    static OverlayPanel getPanel(LoadingIndicator instance) {
        return instance.panel;
    }

    static int getPendingCount(LoadingIndicator instance) {
        return instance.pendingCount;
    }

    static int getActiveCount(LoadingIndicator instance) {
        return instance.activeCount;
    }

    static Screen getTarget(LoadingIndicator instance) {
        return instance.target;
    }
}
