/*
 * Wraps BoundedQueue so that poll and offer run under one shared lock object; the constructor
 * passes its argument and the constant 1 to the superclass.
 */
package app.sync;

import m.BoundedQueue;

public final class SynchronizedTable extends BoundedQueue {
	public final Object lock = new Object();

	public SynchronizedTable(int parList) {
		super(parList, 1);
	}

	@Override
	public final Object poll() {
		synchronized (this.lock) {
			return super.poll();
		}
	}

	@Override
	public final boolean offer(Object parList) {
		synchronized (this.lock) {
			return super.offer(parList);
		}
	}

}
