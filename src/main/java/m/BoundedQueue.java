/*
 * A fixed-capacity stack: poll and offer work at the same end, so the last object offered is the
 * first one polled.
 */
package m;

/**
 * A pool of at most capacity objects: offer keeps an object while there is room, poll takes the
 * last one kept, or null when the pool is empty.
 */
public class BoundedQueue {

    public final Object[] items;

    public final int kind;

    public int size;

    public BoundedQueue(int capacity, int kind) {
        this.items = new Object[capacity];
        this.kind = kind;
    }

    public Object poll() {
        if (size == 0) {
            return null;
        }
        Object item = items[--size];
        // Clears the slot so the pool keeps no reference to an object it has already handed out.
        items[size] = null;
        return item;
    }

    /**
     * False when the pool is full.
     */
    public boolean offer(Object item) {
        if (size == items.length) {
            return false;
        }
        items[size++] = item;
        return true;
    }
}
