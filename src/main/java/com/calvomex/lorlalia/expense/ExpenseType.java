package com.calvomex.lorlalia.expense;

import java.io.Serializable;

/**
 * An expense type row of the older version's expense_types_tbl: id, name, description and
 * display colour.
 */
public class ExpenseType implements Serializable {
    private final long id;
    private final String name;
    private final String description;
    private final int color;

    public ExpenseType(long id, String name, String description, int color) {
        this.id = id;
        this.name = name;
        this.description = description;
        this.color = color;
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getColor() {
        return color;
    }
}
