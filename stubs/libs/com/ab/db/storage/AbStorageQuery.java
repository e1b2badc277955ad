package com.ab.db.storage;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the AndBase library's AbStorageQuery: the conditions that pick rows for
 * AbSqliteStorage, joined with AND, each value kept as a SQL parameter.
 */
public class AbStorageQuery {

    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    /** Adds the condition {@code column = value}. */
    public AbStorageQuery equals(String column, String value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        if (value == null) {
            where.append(column).append(" IS NULL");
        } else {
            where.append(column).append(" = ?");
            args.add(value);
        }
        return this;
    }

    String getWhereClause() {
        return where.length() > 0 ? where.toString() : null;
    }

    String[] getWhereArgs() {
        return args.isEmpty() ? null : args.toArray(new String[0]);
    }
}
