/*
 * Measures a grid of table cells under one fixed width, then derives column widths and row heights
 * from the results. Every cell is measured with the same constraints built from width. Each
 * column's width is the largest measured width in that column, and each row's height is the
 * largest measured height in that row. The column count comes from the first row, so a row shorter
 * than the first makes column lookup throw.
 */
package app.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import collections.CollectionUtils;
import collections.IntIterator;
import constraints.Constraints;
import measure.TableCell;
import measure.TableCellMeasurement;
import ranges.IntRange;
import ranges.IntRangeIterator;
import rangeutil.Closer;

public final class TableMeasurePolicy implements TableMeasurer {

    /**
     * Passed to Constraints.create, so every cell is measured under one shared constraint whatever
     * its column.
     */
    public final int width;

    public TableMeasurePolicy(int i) {
        this.width = i;
    }

    @Override
    public final Measurements measure(ArrayList arrayList, long j) {
        // An empty row list throws here from get(0), and otherwise the first row's size sets the
        // column count.
        int size = ((List) arrayList.get(0)).size();
        long cellConstraints = Constraints.create(this.width, 0, 13);
        // Keeps the row-by-column shape, with one list of measurements per input row, in input
        // order.
        ArrayList arrayList2 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList, 10));
        Iterator it = arrayList.iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            List list = (List) it.next();
            ArrayList arrayList3 = new ArrayList(CollectionUtils.collectionSizeOrDefault(list, 10));
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                arrayList3.add(((TableCell) it2.next()).measure(cellConstraints));
            }
            arrayList2.add(arrayList3);
        }
        // Column widths: the widest cell of each column, at least 10.
        IntRange range = Closer.until(0, size);
        ArrayList arrayList4 = new ArrayList(CollectionUtils.collectionSizeOrDefault(range, 10));
        Iterator it3 = range.iterator();
        while (((IntRangeIterator) it3).hasMore) {
            int nextInt = ((IntIterator) it3).nextInt();
            Iterator it4 = arrayList2.iterator();
            Integer num = null;
            if (it4.hasNext()) {
                // A row shorter than the first row throws IndexOutOfBoundsException at this get.
                Integer num2 = ((TableCellMeasurement) ((List) it4.next()).get(nextInt)).width;
                while (it4.hasNext()) {
                    Integer num3 = ((TableCellMeasurement) ((List) it4.next()).get(nextInt)).width;
                    if (num2.compareTo(num3) < 0) {
                        num2 = num3;
                    }
                }
                num = num2;
            }
            // Example: column widths 5 and 8 give 8, which is raised to 10, while widths 12 and 30
            // give 30.
            arrayList4.add(Integer.valueOf(Math.max(num != null ? num.intValue() : 0, 10)));
        }
        // Row heights: the tallest cell of each row.
        ArrayList arrayList5 = new ArrayList(CollectionUtils.collectionSizeOrDefault(arrayList2, 10));
        Iterator it5 = arrayList2.iterator();
        while (it5.hasNext()) {
            Iterator it6 = ((List) it5.next()).iterator();
            // A row with no cells has no height to take, so it throws instead of producing zero.
            if (!it6.hasNext()) {
                throw new NoSuchElementException();
            }
            int i = ((TableCellMeasurement) it6.next()).height;
            while (it6.hasNext()) {
                int i2 = ((TableCellMeasurement) it6.next()).height;
                if (i < i2) {
                    i = i2;
                }
            }
            arrayList5.add(Integer.valueOf(i));
        }
        return new Measurements(arrayList2, arrayList4, arrayList5);
    }
}
