/*
 * Rows are views over the caller's list, not copies. Each row keeps start and end indices into the
 * shared list, so later changes to its elements show through cell. partition computes the
 * boundaries, and cell turns a column index into a Cell.
 */
package com.baidu.hui.util;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of a list cut into rows of a fixed number of cells; the last row may be short.
 */
public class ListPartition<T> {

    private final List<T> items;
    private final int start;
    private final int end;

    private ListPartition(List<T> items, int start, int end) {
        this.items = items;
        this.start = start;
        this.end = end;
    }

    /**
     * For example, 5 items in rows of 2 give the rows [0, 1], [2, 3] and [4].
     */
    public static <T> List<ListPartition<T>> partition(List<T> items, int rowSize) {
        List<ListPartition<T>> rows = new ArrayList<ListPartition<T>>();
        for (int i = 0; i < items.size(); i += rowSize) {
            // Math.min clips the last row. For example, with 5 items and rowSize 2, the last start
            // is 4 and its end is min(6, 5) = 5.
            rows.add(new ListPartition<T>(items, i, Math.min(i + rowSize, items.size())));
        }
        return rows;
    }

    public Cell<T> cell(int index) {
        int position = start + index;
        // In that short row, cell(1) gives position 5, which is not below end 5, so the cell is
        // absent and holds null.
        return new Cell<T>(position < end, position < end ? items.get(position) : null);
    }

    /**
     * A cell of a row; a cell past the end of a short row is absent and holds null.
     */
    public static class Cell<T> {
        private final boolean present;
        private final T value;

        Cell(boolean present, T value) {
            this.present = present;
            this.value = value;
        }

        public boolean isPresent() {
            return present;
        }

        public T get() {
            return value;
        }
    }
}
