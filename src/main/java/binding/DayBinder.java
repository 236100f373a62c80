/*
 * The date arrives as an Object, so each page casts it to MayaDate itself.
 */
package binding;

/**
 * A page that shows a date: OrakelActivity and its pager adapter hand each new date (a MayaDate)
 * to it.
 */
public interface DayBinder {
    void onDateChanged(Object date);
}
