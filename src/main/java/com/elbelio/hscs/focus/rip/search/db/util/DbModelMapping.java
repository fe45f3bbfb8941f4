/*
 * Copies column values between model objects and database entity objects by matching column names
 * from the entity metadata that DatabaseController reports. The two list methods share one loop:
 * they build new target instances or reuse caller-supplied ones, read each source getter, convert
 * the value to the target getter's type, and write it through the target setter. Conversion turns
 * strings into primitive types, joins string arrays with commas, and maps null to a default for
 * primitive targets. copy compares two entities column by column, writes only the values that
 * differ, and reports whether anything changed.
 */
package com.elbelio.hscs.focus.rip.search.db.util;

import com.elbelio.hscs.focus.rip.fw.base.Assert;
import com.elbelio.hscs.focus.rip.fw.base.BeanUtil.Accessor;
import com.elbelio.hscs.focus.rip.fw.base.ModelBase;
import com.elbelio.hscs.focus.rip.fw.base.ReflectionUtil;
import com.elbelio.hscs.focus.rip.fw.db.ctrl.DatabaseController;
import com.elbelio.hscs.focus.rip.fw.db.qry.TableMetadata.ColumnInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DbModelMapping {

    /**
     * Builds one new toClass instance per source model, in source order, through the shared loop.
     */
    public static <T> List<T> createEntities(List<? extends ModelBase> froms,
            Map<String, Accessor> fromAccessor, Class<T> toClass) {
        return generateEntitiesImpl(froms, fromAccessor, toClass, null);
    }

    /**
     * Fills the caller's tos in place, pairing them by index with froms, and returns the same
     * objects in a new list.
     */
    public static <T> List<T> copyToEntities(List<? extends ModelBase> froms,
            Map<String, Accessor> fromAccessor, List<T> tos) {
        return generateEntitiesImpl(froms, fromAccessor, null, tos);
    }
    /**
     * Exactly one of toClass or tos is non-null: tos present means fill existing objects, toClass
     * means create new ones.
     */
    private static <T> List<T> generateEntitiesImpl(List<? extends ModelBase> froms,
            Map<String, Accessor> fromAccessor, Class<T> toClass, List<T> tos) {
        List<T> results = new ArrayList<>();

        // An empty source list returns an empty list before any metadata lookup, so toClass may
        // stay null in that case.
        if (froms.size() <= 0) {
            return results;
        }
        if(tos != null){
            // Source and target lists must be the same length because element i of froms is copied
            // into element i of tos.
            Assert.check(froms.size() == tos.size());
            // The runtime class of the first target decides which metadata is read, so every
            // element of tos should share that class.
            toClass = (Class<T>) tos.get(0).getClass();
        }
        Map<String, ColumnInfo> toAccessor = DatabaseController.getMetadata(toClass).getColumns();


        for (int i = 0; i < froms.size(); i++) {
            final ModelBase from = froms.get(i);
            T to = null;
            if(tos == null){
                to = ReflectionUtil.newInstance(toClass);
            }else{
                to = tos.get(i);
            }

            // Iterates the target's columns, so a source property with no matching target column
            // is ignored.
            for (String column : toAccessor.keySet()) {
                // A target column with no source accessor keeps whatever value the target already
                // holds.
                if (fromAccessor.containsKey(column) != true) {
                    continue;
                }
                Object fromVal = ReflectionUtil.invoke(fromAccessor
                        .get(column).getGetter(), from);
                // Converts to the target getter's type, for example "42" into Integer 42 for an
                // int column.
                fromVal = initValByColumnInfo(fromVal, toAccessor, column);

                try {
                    ReflectionUtil.invoke(toAccessor.get(column).getSetter(),
                            to, fromVal);
                } catch (Exception e) {
                    // A setter that rejects the converted value is reported with the column name.
                    Assert.fail("Invalid type. Column:" + column);
                }
            }
            results.add(to);
        }

        return results;
    }

    /**
     * Chooses the conversion from the generic return type of the target column's getter, which
     * must match the setter's parameter type.
     */
    private static Object initValByColumnInfo(
            Object fromVal, Map<String, ColumnInfo>toAccessor,String column) {
        Type type = toAccessor.get(column).getGetter().getGenericReturnType();
        if(fromVal != null){
            // A string is parsed for the primitive types only; boxed types such as Integer fall to
            // the failure branch.
            if(fromVal instanceof String){
                if( type == String.class){
                    return fromVal;
                }else if(type == int.class){
                    return Integer.valueOf((String)fromVal);
                }else if(type == long.class){
                    return Long.valueOf((String)fromVal);
                }else if(type == short.class){
                    return Short.valueOf((String)fromVal);
                }else if(type == byte.class){
                    return Byte.valueOf((String)fromVal);
                }else if(type == float.class){
                    return Float.valueOf((String)fromVal);
                }else if(type == double.class){
                    return Double.valueOf((String)fromVal);
                }else if(type == boolean.class){
                    return Boolean.valueOf((String)fromVal);
                }else{
                    Assert.fail("invalid type of the field:" + column);
                }
            }else if(fromVal instanceof String[]){
                // Joins the array into one string, for example {"a","b","c"} becomes "a,b,c"; an
                // empty array gives "".
                if( type == String.class ){
                    StringBuffer sb = new StringBuffer();
                    boolean isFirst = true;
                    String [] strary =((String[])fromVal);
                    for( String item : strary) {
                        if( isFirst == false){
                            sb.append(",");
                        }
                        sb.append(item);
                        isFirst = false;
                    }
                    return sb.toString();
                }else{
                    Assert.fail("invalid type of the field:" + column);
                }
            }else if(fromVal instanceof StringBuffer){
                if( type == String.class){
                    return fromVal.toString();
                }else{
                    Assert.fail("invalid type of the field:" + column);
                }
            }else{
                // Any other non-null value passes through unchanged, leaving the setter to accept
                // or reject it.
                return fromVal;
            }
            Assert.fail("invalid type of the field:" + column);
        }else{
            // A null source for a numeric primitive column becomes -1, boxed as a Short.
            if(     type == int.class    ||
                    type == byte.class   ||
                    type == short.class  ||
                    type == long.class   ||
                    type == double.class ||
                    type == float.class  ){
                return (short)-1;
            }else if(type == boolean.class){
                // A null source for a boolean column becomes false, because a primitive setter
                // cannot take null.
                return false;
            }else{
                return null;
            }
        }
        return null;
    }

    /**
     * Columns come from the metadata of from's class and are looked up by the same names on to's
     * class; names in excludeAttr are never compared or written.
     */
    public static <T> T copy(T from, T to, Set<String> excludeAttr) {

        Map<String, ColumnInfo> fromAccessor
            = DatabaseController.getMetadata(from.getClass()).getColumns();
        Map<String, ColumnInfo> toAccessor
            = DatabaseController.getMetadata(to.getClass()).getColumns();
        boolean isUpdated = false;
        for (String column : fromAccessor.keySet()) {
            if( excludeAttr.contains(column)){
                continue;
            }
            Object fromVal
                = ReflectionUtil.invoke(
                    fromAccessor.get(column).getGetter(), from);
            Object toVal
                = ReflectionUtil.invoke(
                    toAccessor.get(column).getGetter(), to);
            // A column is written when exactly one side is null or when equals reports a
            // difference; two nulls count as equal.
            if( (fromVal == null && toVal != null)
                || (fromVal != null && !fromVal.equals(toVal)) ){
                ReflectionUtil.invoke(
                        fromAccessor.get(column).getSetter(), to, fromVal);
                isUpdated = true;
            }
        }
        // Returns to only if at least one column was written, so null tells the caller nothing
        // changed.
        if(isUpdated){
            return to;
        }else{
            return null;
        }
    }
}
