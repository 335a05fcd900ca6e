package org.joda.time.base;

import org.joda.time.Chronology;
import org.joda.time.DateTimeField;
import org.joda.time.DateTimeFieldType;
import org.joda.time.ReadablePartial;
import org.joda.time.field.FieldUtils;

public abstract class BaseLocal implements ReadablePartial, Comparable<ReadablePartial> {

    //-----------------------------------------------------------------------
    public boolean equals(Object readablePartial) {
        // Identity short-cut; every partial equals itself without a field scan.
        if (this == readablePartial) {
            return true;
        }
        if (!(readablePartial instanceof ReadablePartial)) {
            return false;
        }
        ReadablePartial other = (ReadablePartial) readablePartial;
        if (size() != other.size()) {
            return false;
        }
        for (int i = 0, isize = size(); i < isize; i++) {
            // Field types are compared by reference, so partials match only when they hold the
            // same type instances in the same order.
            if (getValue(i) != other.getValue(i) ||
                    getFieldType(i) != other.getFieldType(i)) {
                return false;
            }
        }
        // Chronologies are compared only after every value and field type matches.
        return FieldUtils.equals(getChronology(), other.getChronology());
    }

    //-----------------------------------------------------------------------
    /**
     * Gets the field for a specific index in the chronology specified.
     *
     * @param index  the index to retrieve
     * @param chrono  the chronology to use
     * @return the field
     */
    public abstract DateTimeField getField(int index, Chronology chrono);

    /**
     * Gets the field for a specific index in this partial's chronology.
     *
     * @param index  the index to retrieve
     * @return the field
     */
    public final DateTimeField getField(int index) {
        return getField(index, getChronology());
    }

    //-----------------------------------------------------------------------
    public final DateTimeFieldType getFieldType(int index) {
        // Always resolves against this partial's own chronology.
        return getField(index, getChronology()).getType();
    }

    //-----------------------------------------------------------------------
    public int hashCode() {
        // Order-sensitive mix of each value then its type. With one field of value 5: 23*157+5 =
        // 3616, then 23*3616 plus the type hash.
        int total = 157;
        for (int i = 0, isize = size(); i < isize; i++) {
            total = 23 * total + getValue(i);
            total = 23 * total + getFieldType(i).hashCode();
        }
        total += getChronology().hashCode();
        return total;
    }

    /**
     * Compares this ReadablePartial with another by comparing the values
     * of each field in order.
     *
     * @param partial  an object to check against
     * @return the comparator value, -1 if less, 0 if equal, 1 if greater
     * @throws NullPointerException if the partial is null
     * @throws ClassCastException if the partial has different fields
     */
    public int compareTo(ReadablePartial partial) {
        if (this == partial) {
            return 0;
        }
        if (size() != partial.size()) {
            throw new ClassCastException("ReadablePartial objects must have matching field types");
        }
        // All types are checked before any value, so mismatched types always throw, even when an
        // earlier value already differs.
        for (int i = 0, isize = size(); i < isize; i++) {
            if (getFieldType(i) != partial.getFieldType(i)) {
                throw new ClassCastException("ReadablePartial objects must have matching field types");
            }
        }
        // Fields are compared in index order, so the first differing value decides and lower
        // indexes weigh most.
        for (int i = 0, isize = size(); i < isize; i++) {
            if (getValue(i) > partial.getValue(i)) {
                return 1;
            } else if (getValue(i) < partial.getValue(i)) {
                return -1;
            }
        }
        return 0;
    }

}
