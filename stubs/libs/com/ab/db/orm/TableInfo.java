/*
 * Builds one mapping per class on first use and keeps it in a shared map, so AbTableHelper and
 * AbDBDaoImpl reuse the same column lists. The mapping walks the class's instance fields, then
 * those of its superclasses, and keeps those carrying Column; the first field marked Id becomes
 * the key. createSql works from the deduplicated columns, with the key listed first, while
 * toValues goes through every Column field, so when two fields share a name, the later one's value
 * is the one kept. readAll goes the other way: it matches each cursor column to fields by Column
 * name, ignoring case, and falls back to an unannotated field of the same name. A null cell leaves
 * a primitive field at its default.
 */
package com.ab.db.orm;

import android.content.ContentValues;
import android.database.Cursor;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in for the AndBase library's ORM (used by AbTableHelper and AbDBDaoImpl): how
 * a class annotated with Table, Column and Id maps to a SQLite table, and how field values go into
 * ContentValues and come back from a Cursor.
 */
public final class TableInfo {

    private static final Map<Class<?>, TableInfo> CACHE = new ConcurrentHashMap<Class<?>, TableInfo>();

    /** The table's name. */
    public final String table;
    /** One entry per column name (the first field declaring it), the Id column first. */
    public final List<ColumnInfo> columns;
    /** Every Column field, duplicates of a name included, in declaration order. */
    public final List<ColumnInfo> fields;
    /** The Id column, or null. */
    public final ColumnInfo id;

    /** A column and the field it is stored from. */
    public static final class ColumnInfo {
        public final String name;
        public final Field field;
        public final String sqlType;

        ColumnInfo(String name, Field field, String sqlType) {
            this.name = name;
            this.field = field;
            this.sqlType = sqlType;
        }
    }

    private TableInfo(Class<?> clazz) {
        Table tableAnnotation = clazz.getAnnotation(Table.class);
        table = tableAnnotation != null ? tableAnnotation.name() : clazz.getSimpleName();
        List<ColumnInfo> all = new ArrayList<ColumnInfo>();
        ColumnInfo idColumn = null;
        for (Field field : allFields(clazz)) {
            Column column = field.getAnnotation(Column.class);
            if (column == null) {
                continue;
            }
            field.setAccessible(true);
            String type = column.type().length() > 0 ? column.type() : sqlType(field.getType());
            ColumnInfo info = new ColumnInfo(column.name(), field, type);
            all.add(info);
            if (idColumn == null && field.getAnnotation(Id.class) != null) {
                idColumn = info;
            }
        }
        Map<String, ColumnInfo> unique = new LinkedHashMap<String, ColumnInfo>();
        if (idColumn != null) {
            unique.put(idColumn.name, idColumn);
        }
        for (ColumnInfo info : all) {
            if (!unique.containsKey(info.name)) {
                unique.put(info.name, info);
            }
        }
        id = idColumn;
        columns = Collections.unmodifiableList(new ArrayList<ColumnInfo>(unique.values()));
        fields = Collections.unmodifiableList(all);
    }

    public static TableInfo of(Class<?> clazz) {
        TableInfo info = CACHE.get(clazz);
        if (info == null) {
            info = new TableInfo(clazz);
            CACHE.put(clazz, info);
        }
        return info;
    }

    /** The CREATE TABLE statement; the Id column is an auto-increment primary key. */
    public String createSql() {
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(table).append(" (");
        for (int i = 0; i < columns.size(); i++) {
            ColumnInfo column = columns.get(i);
            if (i > 0) {
                sql.append(", ");
            }
            sql.append(column.name).append(' ');
            sql.append(column == id ? "INTEGER PRIMARY KEY AUTOINCREMENT" : column.sqlType);
        }
        return sql.append(')').toString();
    }

    /** The entity's column values, the Id column left out when {@code withId} is false. */
    public ContentValues toValues(Object entity, boolean withId) {
        ContentValues values = new ContentValues();
        for (ColumnInfo column : fields) {
            if (column.name.equals(id != null ? id.name : null) && !withId) {
                continue;
            }
            Object value;
            try {
                value = column.field.get(entity);
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
            putValue(values, column.name, value);
        }
        return values;
    }

    /** Sets the Id field of {@code entity} to {@code rowId}, if the class has one. */
    public void setId(Object entity, long rowId) {
        if (id == null) {
            return;
        }
        Class<?> type = id.field.getType();
        try {
            if (type == int.class || type == Integer.class) {
                id.field.set(entity, (int) rowId);
            } else if (type == long.class || type == Long.class) {
                id.field.set(entity, rowId);
            } else if (type == String.class) {
                id.field.set(entity, String.valueOf(rowId));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The value of the entity's Id field, or null. */
    public Object getId(Object entity) {
        try {
            return id == null ? null : id.field.get(entity);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Reads every row of {@code cursor} into a new {@code clazz} object. A cursor column fills
     * the fields whose Column name matches it, or else the field of that name.
     */
    public static <E> List<E> readAll(Cursor cursor, Class<E> clazz) {
        List<E> list = new ArrayList<E>();
        String[] names = cursor.getColumnNames();
        List<List<Field>> targets = new ArrayList<List<Field>>();
        for (String name : names) {
            targets.add(fieldsFor(clazz, name));
        }
        Constructor<E> constructor;
        try {
            constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
        } catch (NoSuchMethodException e) {
            throw new IllegalArgumentException(clazz.getName() + " has no constructor without arguments", e);
        }
        while (cursor.moveToNext()) {
            E item;
            try {
                item = constructor.newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot make a " + clazz.getName(), e);
            }
            for (int i = 0; i < names.length; i++) {
                for (Field field : targets.get(i)) {
                    readValue(cursor, i, item, field);
                }
            }
            list.add(item);
        }
        return list;
    }

    private static List<Field> fieldsFor(Class<?> clazz, String columnName) {
        List<Field> result = new ArrayList<Field>();
        Field byName = null;
        for (Field field : allFields(clazz)) {
            Column column = field.getAnnotation(Column.class);
            if (column != null && column.name().equalsIgnoreCase(columnName)) {
                result.add(field);
            } else if (column == null && field.getName().equalsIgnoreCase(columnName)) {
                byName = field;
            }
        }
        if (result.isEmpty() && byName != null) {
            result.add(byName);
        }
        for (Field field : result) {
            field.setAccessible(true);
        }
        return result;
    }

    private static List<Field> allFields(Class<?> clazz) {
        List<Field> result = new ArrayList<Field>();
        for (Class<?> c = clazz; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (!Modifier.isStatic(field.getModifiers()) && !field.isSynthetic()) {
                    result.add(field);
                }
            }
        }
        return result;
    }

    private static String sqlType(Class<?> type) {
        if (type == int.class || type == Integer.class || type == long.class || type == Long.class
                || type == short.class || type == Short.class || type == byte.class || type == Byte.class
                || type == boolean.class || type == Boolean.class) {
            return "INTEGER";
        }
        if (type == float.class || type == Float.class || type == double.class || type == Double.class) {
            return "REAL";
        }
        if (type == byte[].class) {
            return "BLOB";
        }
        return "TEXT";
    }

    private static void putValue(ContentValues values, String name, Object value) {
        if (value == null) {
            values.putNull(name);
        } else if (value instanceof String) {
            values.put(name, (String) value);
        } else if (value instanceof Integer) {
            values.put(name, (Integer) value);
        } else if (value instanceof Long) {
            values.put(name, (Long) value);
        } else if (value instanceof Short) {
            values.put(name, (Short) value);
        } else if (value instanceof Byte) {
            values.put(name, (Byte) value);
        } else if (value instanceof Boolean) {
            values.put(name, ((Boolean) value) ? 1 : 0);
        } else if (value instanceof Float) {
            values.put(name, (Float) value);
        } else if (value instanceof Double) {
            values.put(name, (Double) value);
        } else if (value instanceof byte[]) {
            values.put(name, (byte[]) value);
        } else {
            values.put(name, String.valueOf(value));
        }
    }

    private static void readValue(Cursor cursor, int index, Object target, Field field) {
        Class<?> type = field.getType();
        boolean isNull = cursor.isNull(index);
        try {
            if (isNull) {
                if (!type.isPrimitive()) {
                    field.set(target, null);
                }
            } else if (type == String.class) {
                field.set(target, cursor.getString(index));
            } else if (type == int.class || type == Integer.class) {
                field.set(target, cursor.getInt(index));
            } else if (type == long.class || type == Long.class) {
                field.set(target, cursor.getLong(index));
            } else if (type == short.class || type == Short.class) {
                field.set(target, cursor.getShort(index));
            } else if (type == byte.class || type == Byte.class) {
                field.set(target, (byte) cursor.getInt(index));
            } else if (type == boolean.class || type == Boolean.class) {
                field.set(target, cursor.getType(index) == Cursor.FIELD_TYPE_STRING
                        ? "1".equals(cursor.getString(index)) || Boolean.parseBoolean(cursor.getString(index))
                        : cursor.getLong(index) != 0);
            } else if (type == float.class || type == Float.class) {
                field.set(target, cursor.getFloat(index));
            } else if (type == double.class || type == Double.class) {
                field.set(target, cursor.getDouble(index));
            } else if (type == byte[].class) {
                field.set(target, cursor.getBlob(index));
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
