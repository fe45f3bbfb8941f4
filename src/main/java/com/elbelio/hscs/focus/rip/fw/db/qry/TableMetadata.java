/*
 * Builds table metadata for an entity class by reflection. The table name comes from the class's
 * simple name and each column name from its field name, both passed through
 * StringUtil.convertCamel2Underline. Column SQL types come from the supplied IDialect. The
 * constructor fills the column map first, in accessor order, and then derives indexes from the
 * DbIndex and DbUnique annotations by looking names up in that map. It then requires a "uk" field
 * that must be the first column. ColumnInfo reads and writes field values through its getter and
 * setter via ReflectionUtil, and IndexInfo groups ColumnInfo entries under a generated index name.
 */
package com.elbelio.hscs.focus.rip.fw.db.qry;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil;
import com.elbelio.hscs.focus.rip.fw.base.ReflectionUtil;
import com.elbelio.hscs.focus.rip.fw.base.StringUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.ClassUtils;
import org.apache.commons.lang3.StringUtils;

public class TableMetadata<T> {

    private Class<T>            tableClass;
    private IDialect            dialect;
    private String              tableName;
    /**
     * Keyed by Java field name, not by database column name. The LinkedHashMap keeps the order
     * returned by BeanUtil.fetchAccessors, which the constructor's "uk must come first" check
     * depends on.
     */
    private Map<String, ColumnInfo> columns;
    private List<IndexInfo>     indexes;

    public static class ColumnInfo {

        private Field  field;
        private Method getter;
        private Method setter;
        private String dbName;
        private String dbType;
        private String defaultValue;
        private boolean notNull;

        public String getDbType() {
            return dbType;
        }
        public void setDbType(String dbType) {
            this.dbType = dbType;
        }

        public Field getField() {
            return field;
        }
        public void setField(Field field) {
            this.field = field;
        }

        public Method getGetter() {
            return getter;
        }
        public void setGetter(Method getter) {
            this.getter = getter;
        }

        public Method getSetter() {
            return setter;
        }
        public void setSetter(Method setter) {
            this.setter = setter;
        }
        public String getDbName() {
            return dbName;
        }
        public void setDbName(String dbColumnName) {
            this.dbName = dbColumnName;
        }

        public String getDefaultValue() {
            return defaultValue;
        }
        public void setDefaultValue(String defaultValue) {
            this.defaultValue = defaultValue;
        }

        public boolean isNotNull() {
            return notNull;
        }
        public void setNotNull(boolean notNull) {
            this.notNull = notNull;
        }

        /**
         * Invokes the stored setter on target, so target must be an instance of the table class
         * this column was built from.
         */
        public void setValue(Object target, Object value) {
            ReflectionUtil.invoke(setter, target, value);
        }

        /**
         * The cast is unchecked: the caller's expected type decides T, so a mismatch surfaces as a
         * ClassCastException where the result is assigned.
         */
        @SuppressWarnings("unchecked")
        public <T>T getValue(Object target) {
            return (T)ReflectionUtil.invoke(getter, target);
        }
    }

    /**
     * The first entry in columns is always the annotated field's own column, followed by the
     * columns named in the annotation's add() list, in that order.
     */
    public static class IndexInfo {
        private boolean             isUnique;
        private String              name;
        private List<ColumnInfo>    columns;

        public boolean isUnique() {
            return isUnique;
        }
        public void setUnique(boolean isUnique) {
            this.isUnique = isUnique;
        }

        public String getName() {
            return name;
        }
        public void setName(String name) {
            this.name = name;
        }

        public List<ColumnInfo> getColumns() {
            return columns;
        }
        public void setColumns(List<ColumnInfo> columns) {
            this.columns = columns;
        }
    }

    public TableMetadata(Class<T> tableClass, IDialect dialect) {
        this.tableClass = tableClass;
        this.dialect  = dialect;

        tableName = StringUtil.convertCamel2Underline(tableClass.getSimpleName());
        // createIndexes reads the columns field, so columns must be assigned before indexes are
        // built.
        columns = createColumns();
        indexes = createIndexes();

        if (!columns.containsKey("uk")) {
            Assert.fail("'" + tableClass.getSimpleName() + "#uk :long' field is required.");
        }
        // Checks the first key in insertion order. For example, fields declared as uk then name
        // pass this check, while name then uk fail it even though uk exists.
        if (!columns.keySet().iterator().next().equals("uk")) {
            Assert.fail("'" + tableClass.getSimpleName() + "#uk' field is required top order.");
        }
    }

    public String getTableName() {
        return tableName;
    }

    public Class<T> getTableClass() {
        return tableClass;
    }

    public Map<String, ColumnInfo> getColumns() {
        return columns;
    }

    public ColumnInfo getUkColumn() {
        return columns.get("uk");
    }

    public IDialect getDialect() {
        return dialect;
    }

    public List<IndexInfo> getIndexes() {
        return indexes;
    }

    /**
     * Creates one ColumnInfo per accessor. The getter and setter come from the accessor, and the
     * name, type, default and not-null flag are derived from the accessor's field.
     */
    private Map<String, ColumnInfo> createColumns() {
        Map<String, ColumnInfo> ret = new LinkedHashMap<>();
        Map<String, BeanUtil.Accessor> accessors = BeanUtil.fetchAccessors(tableClass);
        for (Map.Entry<String, BeanUtil.Accessor> entry : accessors.entrySet()) {
            // Fails with the property name as the message when an accessor is missing.
            Assert.check(entry.getValue() != null, entry.getKey());
            BeanUtil.Accessor accessor = entry.getValue();

            Field field = accessor.getField();
            ColumnInfo column = new ColumnInfo();
            column.setField(field);
            column.setGetter(accessor.getGetter());
            column.setSetter(accessor.getSetter());
            column.setDbName(StringUtil.convertCamel2Underline(field.getName()));
            column.setDbType(resolveDbType(field));
            column.setDefaultValue(getDefaultValue(field));
            // Runs after the default is set because getNotNull requires a non-null default
            // whenever the field is marked DbNotNull.
            column.setNotNull(getNotNull(field, column.getDefaultValue()));

            ret.put(field.getName(), column);
        }
        return ret;
    }

    /**
     * Each DbIndex or DbUnique annotation on a column produces its own IndexInfo. A field carrying
     * both therefore yields two entries: an "idx_" entry and a "unq_" entry.
     */
    private List<IndexInfo> createIndexes() {
        List<IndexInfo> ret = new ArrayList<>();
        for (ColumnInfo column : columns.values()) {
            Field field = column.getField();
            for (Annotation annotation : field.getAnnotations()) {
                if (annotation instanceof DbIndex) {
                    StringBuilder name = new StringBuilder();
                    // The name is "idx_", the table name, "_" and the converted field name. Each
                    // non-empty add() entry then appends "_" and its converted name.
                    name.append("idx_").append(tableName + "_").append(StringUtil.convertCamel2Underline(field.getName()));

                    String[] multiColumn = ((DbIndex) annotation).add();
                    List<ColumnInfo> list = new ArrayList<>();
                    list.add(column);
                    for (String fieldName : multiColumn) {
                        // Empty entries in add() are skipped, so they neither add a column nor
                        // extend the index name.
                        if (StringUtils.isEmpty(fieldName)) {
                            continue;
                        }
                        // Lookup is by Java field name, so add() entries must be field names. An
                        // unknown name puts null into the list but still extends the index name.
                        list.add(columns.get(fieldName));
                        name.append("_").append(StringUtil.convertCamel2Underline(fieldName));
                    }

                    IndexInfo index = new IndexInfo();
                    index.setUnique(false);
                    index.setColumns(list);
                    index.setName(name.toString());
                    ret.add(index);
                }
                // Mirrors the DbIndex branch, using the "unq_" prefix and a unique flag of true.
                if (annotation instanceof DbUnique) {
                    StringBuilder name = new StringBuilder();
                    name.append("unq_").append(tableName + "_").append(StringUtil.convertCamel2Underline(field.getName()));

                    String[] multiColumn = ((DbUnique) annotation).add();
                    List<ColumnInfo> list = new ArrayList<>();
                    list.add(column);
                    for (String fieldName : multiColumn) {
                        if (StringUtils.isEmpty(fieldName)) {
                            continue;
                        }
                        list.add(columns.get(fieldName));
                        name.append("_").append(StringUtil.convertCamel2Underline(fieldName));
                    }

                    IndexInfo index = new IndexInfo();
                    index.setUnique(true);
                    index.setColumns(list);
                    index.setName(name.toString());
                    ret.add(index);
                }
            }
        }

        return ret;
    }

    /**
     * An explicit DbVarCharType annotation takes precedence over the field type. Otherwise long or
     * Long maps to longType, int or Integer to intType, and boolean or Boolean to boolType.
     * String[] or any List-assignable type maps to charType(1024), enums to charType(32), and
     * every other type to charType(256). For example, an unannotated String field gets
     * charType(256).
     */
    private String resolveDbType(Field field) {
        Class<?> clazz = field.getType();
        for (Annotation annotation : field.getAnnotations()) {
            if (annotation instanceof DbVarCharType) {
                return dialect.charType(((DbVarCharType) annotation).value());
            }
        }

        if (clazz == long.class || clazz == Long.class) {
            return dialect.longType();
        }else if (clazz == int.class || clazz == Integer.class) {
            return dialect.intType();
        }else if (clazz == boolean.class || clazz == Boolean.class) {
            return dialect.boolType();
        }else if (clazz == String[].class || ClassUtils.isAssignable(clazz, List.class)) {
            return dialect.charType(1024);
        }else if (clazz.isEnum()) {
            return dialect.charType(32);
        }

        return dialect.charType(256);
    }

    /**
     * Only the first DbDefaultValue annotation is used. Only primitive long, int and boolean
     * fields are validated; boxed and other types return the annotation value unchecked.
     */
    private String getDefaultValue(Field field) {
        Class<?> clazz = field.getType();
        for (Annotation annotation : field.getAnnotations()) {
            if (annotation instanceof DbDefaultValue) {
                String defaultValue = ((DbDefaultValue) annotation).value();

                try {
                    // Parsing only validates the value, and the original string is returned. For
                    // example, "10" on a long field returns "10", while "abc" throws
                    // NumberFormatException, which is handed to Assert.fail.
                    if (clazz == long.class) {
                        Long.parseLong(defaultValue);
                        return defaultValue;
                    }else if (clazz == int.class) {
                        Integer.parseInt(defaultValue);
                        return defaultValue;
                    }
                }catch(NumberFormatException e) {
                    Assert.fail(e);
                }

                // Accepts true or false in any case and returns it lowercased, so "TRUE" becomes
                // "true".
                if (clazz == boolean.class) {
                    Assert.check(Boolean.TRUE.toString().equalsIgnoreCase(defaultValue) || Boolean.FALSE.toString().toString().equalsIgnoreCase(defaultValue));
                    return StringUtils.lowerCase(defaultValue);
                }

                return defaultValue;
            }
        }
        // Null means the column has no default, which getNotNull then treats as incompatible with
        // DbNotNull.
        return null;
    }

    /**
     * A field is NOT NULL only when annotated with DbNotNull, and that annotation is accepted only
     * together with a default value. Fields without the annotation are nullable.
     */
    private boolean getNotNull(Field field, String defaultValue) {
        for (Annotation annotation : field.getAnnotations()) {
            if (annotation instanceof DbNotNull) {
                Assert.check(defaultValue != null);
                return true;
            }
        }
        return false;
    }
}
