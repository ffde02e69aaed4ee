/*
 * Pool of Worker threads fed from a PriorityQueue of jobs. start launches the initial workers and
 * a MessageQueueWorker thread. execute wraps a Runnable in a job keyed by priority, queues it and
 * notifies the queue's monitor. acquireWorker returns an idle worker, starts a new one while below
 * maxThreads, or blocks until signal reports a change. dequeueFrom gives other package classes
 * access to polling the queue.
 */
package unnamed;

import java.util.Vector;

public final class ThreadPool {
    private int maxThreads;
    private int threadCount;
    /**
     * This list only grows in the code shown; workers are added by start and acquireWorker and
     * never removed.
     */
    private Vector workers = new Vector();
    private boolean running = false;
    private boolean notified = false;
    /**
     * Jobs wait here, ordered by their priority key; enqueue notifies on this object, not on the
     * pool.
     */
    protected PriorityQueue queue = new PriorityQueue();

    private static ThreadPool instance;

    /**
     * The shared pool, made and started on first use: one worker, growing to three.
     */
    public static synchronized ThreadPool getInstance() {
        if (instance == null) {
            instance = new ThreadPool(3, 1);
            instance.start();
        }
        return instance;
    }

    public ThreadPool(int maxThreads, int threadCount) {
        this.maxThreads = maxThreads;
        this.threadCount = threadCount;
    }

    public final void start() {
        this.running = true;

        // threadCount workers start at once, and acquireWorker adds more later up to maxThreads;
        // getInstance starts with 1 and grows to 3.
        for (int i = 0; i < this.threadCount; ++i) {
            Worker worker;
            (worker = new Worker(this)).start();
            this.workers.addElement(worker);
        }

        (new Thread(new MessageQueueWorker(this))).start();
    }

    /**
     * Wakes one thread blocked in waitForSlot and sets a flag, so a thread that is not yet waiting
     * also sees the signal.
     */
    protected final synchronized void signal() {
        this.notified = true;
        this.notify();
    }

    // waits until signalled while the pool is full; false when interrupted
    private synchronized boolean waitForSlot() {
        // A signal sent since the last wait counts, so a worker freed during the scan is not missed.
        while (!this.notified) {
            // Room to start another worker ends the wait at once; acquireWorker then grows the
            // pool on its next pass.
            if (this.workers.size() < this.maxThreads) {
                break;
            }

            try {
                this.wait();
            } catch (InterruptedException e) {
                return false;
            }
        }

        this.notified = false;
        return true;
    }

    /**
     * Each pass returns the first idle worker, otherwise starts a new one while below maxThreads,
     * otherwise waits in waitForSlot and scans again.
     */
    public final Worker acquireWorker() {
        do {
            for (int i = 0; i < this.workers.size(); ++i) {
                Worker worker;
                if (!(worker = (Worker) this.workers.elementAt(i)).isBusy()) {
                    return worker;
                }
            }

            if (this.workers.size() < this.maxThreads) {
                Worker worker;
                (worker = new Worker(this)).start();
                this.workers.addElement(worker);
                return worker;
            }
        } while (this.waitForSlot());

        // Reached only when the waiting thread is interrupted.
        return null;
    }

    public final synchronized void execute(Runnable runnable, int priority) {
        IntKeyed job;
        (job = new IntKeyed(priority)).setRunnable(runnable);
        this.enqueue(job);
    }

    private synchronized void enqueue(Job job) {
        this.queue.offer(job);
        // The queue's monitor is a separate lock from the pool's, so notify must be called inside
        // its own synchronized block to wake a thread waiting on the queue.
        synchronized (this.queue) {
            this.queue.notify();
        }
    }

    private synchronized Job dequeue() {
        return (Job) this.queue.poll();
    }

    /**
     * Gives package classes static access to the private dequeue, which returns null when the
     * queue is empty only if PriorityQueue.poll does.
     */
    static Job dequeueFrom(ThreadPool pool) {
        return pool.dequeue();
    }
}
