/*
 * Runs forever, taking jobs from the pool's queue and executing each on an acquired worker, and
 * sleeps when the queue is empty.
 */
package unnamed;

final class MessageQueueWorker implements Runnable
{
	private ThreadPool queue;

	MessageQueueWorker(ThreadPool queue)
	{
		this.queue = queue;
	}

	public final void run()
	{
		Worker worker;
		Job item;
		while (true)
		{
			worker = this.queue.acquireWorker();
			if ((item = ThreadPool.dequeueFrom(queue)) != null)
			{
				worker.execute(item);
				worker.release();
			}
			else
			{
				// Nothing queued: wait until new work is signalled.
				synchronized (this.queue.queue)
				{
					try
					{
						// Emptiness is rechecked under the lock so that a job added after the
						// failed dequeue is not slept through; an interrupt just restarts the
						// loop.
						if (this.queue.queue.isEmpty())
							this.queue.queue.wait();
					}
					catch (InterruptedException e)
					{
					}
				}
			}
		}
	}
}
