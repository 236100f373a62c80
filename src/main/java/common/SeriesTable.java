/*
 * Readers cast data to the array they expect and read only its first count entries.
 */
package common;

/**
 * A table and the number of its entries that are read, such as one VSOP series.
 */
public final class SeriesTable {
    public final Object data;
    public final int count;

    public SeriesTable(Object data, int count) {
        this.data = data;
        this.count = count;
    }
}
