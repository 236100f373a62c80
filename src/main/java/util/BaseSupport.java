/*
 * Gives subclasses a no-argument constructor that passes 0 to CalendarMath.
 */
package util;


public abstract class BaseSupport extends CalendarMath {

    protected BaseSupport() {
        super(0);
    }
}
