/*
 * Converts an object's own declared fields to a hex string and back by reflection, and fills
 * missing fields with fresh instances. toBinaryString and fromBinaryString walk the same
 * getDeclaredFields list of the runtime class, so both sides see one field order. Fields inherited
 * from superclasses, including dataLength here, are never visited, while static fields of the
 * subclass are. Each value is handled by its type: arrays are flattened, primitive wrappers and
 * nested handles recurse, and any other object is reached through public methods found by name.
 * Reading skips null fields, so createInstance calls initialize before fromBinaryString.
 */
package com.elbelio.hscs.focus.rip.dmn.ext.gum.json.model.nc.base;

import com.elbelio.hscs.focus.rip.fw.base.Assert;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public abstract class AbstractNCBinaryHandle implements NCFormItem {
    /**
     * Alignment passed to the padding helpers once per struct, after all fields have been written
     * or read.
     */
    private static final int PADDING_SIZE = 8;

    /**
     * The three names below are looked up with getMethod, which finds public methods only, on
     * values whose type this class does not know.
     */
    private static final String TO_BINARY_STRING_METHOD = "toBinaryString";

    private static final String FROM_BINARY_STRING_METHOD = "fromBinaryString";

    private static final String INITIALIZE_METHOD = "initialize";

    /**
     * Data length(byte)
     */
    private int dataLength = 0;

    /**
     * Append padding. Padding is currently not applied.
     * 
     * @param buffer
     * @param paramSize
     */
    private void appendPadding(StringBuilder buffer, int paramSize) {
    }

    /**
     * Slide against padding size. Padding is currently not applied, so the offset is returned unchanged.
     * 
     * @param offset
     * @param alignment
     * @return
     */
    private int slidePadding(int offset, int alignment) {
        return offset;
    }

    /**
     * Create binary-string for field.
     * 
     * @param buffer
     * @param field
     * @throws InvocationTargetException
     * @throws SecurityException
     * @throws NoSuchMethodException
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    private void fillBinaryString(StringBuilder buffer, Object field)
            throws IllegalAccessException, IllegalArgumentException, InvocationTargetException,
            NoSuchMethodException, SecurityException {
        // A null value writes no characters, so the fields after it move forward in the output.
        if (field == null)
            ; // unsupported
        else if (field.getClass().isArray()) {
            // Arrays are written element by element in index order, nested arrays recursively,
            // with no count before them; an EXC_int[2] holding 1 and 2 gives "0100000002000000".
            int length = Array.getLength(field);

            for (int i = 0; i < length; i++) {
                fillBinaryString(buffer, Array.get(field, i));
            }
        } else if (field instanceof AbstractNCPrimitiveWrapper) {
            String tmpBuff = ((AbstractNCPrimitiveWrapper<?>) field).toBinaryString();
            // size is in bytes; the hex text appended for it is twice as long.
            int size = ((AbstractNCPrimitiveWrapper<?>) field).getLength();
            appendPadding(buffer, size);
            buffer.append(tmpBuff);
        } else if (field instanceof AbstractNCBinaryHandle) { // Struct
            // A nested handle serializes its own declared fields, which also sets its own
            // dataLength.
            String tmpBuff = ((AbstractNCBinaryHandle) field).toBinaryString();
            buffer.append(tmpBuff);
        } else {
            // Any other type must have a public no-arg toBinaryString returning a String; without
            // it NoSuchMethodException is handed to Assert.fail by the caller.
            String tmpBuff = (String) field.getClass().getMethod(TO_BINARY_STRING_METHOD).invoke(field);
            buffer.append(tmpBuff);
        }
    }

    /**
     * Create binary-string for all field member.
     * 
     * @return
     * @throws InvocationTargetException
     */
    public String toBinaryString() throws InvocationTargetException {
        StringBuilder resultBuffer = new StringBuilder();
        Class<?> clazz = this.getClass();
        Field[] fields = clazz.getDeclaredFields();
        
        for (Field field : fields) {
            // Accessibility is forced on so private fields can be read, and the old flag is
            // restored in finally even when the field fails.
            boolean isAccessibleMode = field.isAccessible();
            field.setAccessible(true);

            try {
                fillBinaryString(resultBuffer, field.get(this));
            } catch (IllegalArgumentException | IllegalAccessException
                    | NoSuchMethodException | SecurityException e) {
                Assert.fail(e);
            }
            catch (InvocationTargetException e) {
                // Exceptions thrown inside a field's own method are passed up unchanged instead of
                // going to Assert.fail.
                throw e;
            }
            finally {
                field.setAccessible(isAccessibleMode);
            }
        }
        
        // Runs before the length is measured, so anything it appends is counted; two EXC_int
        // fields give 16 characters and dataLength 8.
        appendPadding(resultBuffer, PADDING_SIZE);

        // Data length (bytes): two hex digits per byte
        dataLength = resultBuffer.length()/2;
        
        return resultBuffer.toString();
    }

    /**
     * Read binary-string into field.
     * 
     * @param binaryString
     * @param offset
     * @param field
     * @return
     * @throws InvocationTargetException
     * @throws SecurityException
     * @throws NoSuchMethodException
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    private int transBinaryString(String binaryString, int offset, Object field)
            throws IllegalAccessException, IllegalArgumentException, InvocationTargetException,
            NoSuchMethodException, SecurityException {
        // A null field reads nothing and stays null, which is why initialize must have created it
        // first.
        if (field == null) {
            return offset;
        }
        // offset is threaded through every element, so an array consumes the sum of its elements'
        // widths.
        if (field.getClass().isArray()) {
            int length = Array.getLength(field);

            for (int i = 0; i < length; i++) {
                offset = transBinaryString(binaryString, offset, Array.get(field, i));
            }

        } else if (field instanceof AbstractNCPrimitiveWrapper) {
            int size = ((AbstractNCPrimitiveWrapper<?>) field).getLength();
            offset = slidePadding(offset, size);
            // offset counts hex characters, not bytes: an EXC_int at offset 8 reads characters 8
            // to 15 and returns 16; substring throws StringIndexOutOfBoundsException if the string
            // is shorter.
            String elem = binaryString.substring(offset, offset + size * 2);
            ((AbstractNCPrimitiveWrapper<?>) field).fromBinaryString(elem);
            offset += size * 2;

        } else if (field instanceof AbstractNCBinaryHandle) {
            // The nested handle reads from the rest of the string and returns how many characters
            // it used, which is added to the current offset.
            offset += ((AbstractNCBinaryHandle) field).fromBinaryString(binaryString
                    .substring(offset));

        } else {
            // Other types need a public fromBinaryString(String) returning an Integer count of
            // characters consumed; unboxing a null result throws NullPointerException.
            offset += (Integer) field.getClass().getMethod(FROM_BINARY_STRING_METHOD, String.class)
                    .invoke(field, binaryString.substring(offset));
        }

        return offset;
    }

    /**
     * Set all field members from binary-string.
     * 
     * @param binaryString
     * @return consumed length
     * @throws InvocationTargetException
     */
    public int fromBinaryString(String binaryString) throws InvocationTargetException {
        Class<?> clazz = this.getClass();
        Field[] fields = clazz.getDeclaredFields();
        // Reading starts at the first character; characters past the last field are ignored, and
        // the returned count tells a caller where the next item begins.
        int offset = 0;
        
        for (Field field : fields) {
            boolean isAccessibleMode = field.isAccessible();
            field.setAccessible(true);

            try {
                offset = transBinaryString(binaryString, offset, field.get(this));
            } catch (IllegalArgumentException | IllegalAccessException | NoSuchMethodException
                    | SecurityException e) {
                Assert.fail(e);
            } catch (InvocationTargetException e) {
                throw e;
            } finally {
                field.setAccessible(isAccessibleMode);
            }
            
        }
        
        return slidePadding(offset, PADDING_SIZE);
    }

    /**
     * Initialize __ARRAY.
     * 
     * @param field
     * @throws InstantiationException
     * @throws SecurityException
     * @throws NoSuchMethodException
     * @throws IllegalArgumentException
     * @throws IllegalAccessException
     */
    private void initializeArray(Object field) throws IllegalArgumentException,
            IllegalAccessException, NoSuchMethodException, SecurityException,
            InstantiationException, InvocationTargetException {
        // A null array is left null rather than created, so array fields need their array
        // allocated beforehand; only their null elements are filled.
        if (field == null) {
            return;
        }
        // The component type of the array object itself decides what gets created for empty slots.
        Class<?> clazz = field.getClass().getComponentType();
        int length = Array.getLength(field);

        if (clazz.isArray()) {
            for (int i = 0; i < length; i++) {
                initializeArray(Array.get(field, i));
            }
        } else {
            // Looked up once for the whole array; the component type needs a public no-arg
            // initialize, or NoSuchMethodException goes to Assert.fail.
            Method initialize = clazz.getMethod(INITIALIZE_METHOD);

            for (int i = 0; i < length; i++) {
                Object elem = Array.get(field, i);

                if (elem == null) {
                    // Missing elements are created with the no-arg constructor; existing elements
                    // are kept and only re-initialized.
                    elem = clazz.newInstance();
                    Array.set(field, i, elem);
                }

                initialize.invoke(elem);
            }
        }
    }

    @Override
    public void initialize() throws InvocationTargetException {
        Class<?> clazz = this.getClass();
        Field[] fields = clazz.getDeclaredFields();

        for (Field field : fields) {
            boolean isAccessibleMode = field.isAccessible();
            field.setAccessible(true);

            try {
                if (field.getType().isArray()) {
                    initializeArray(field.get(this));
                } else {
                    Object value = field.get(this);

                    if (value == null) {
                        // A null field is replaced by a new instance of its declared type, which
                        // therefore must be a concrete class with a no-arg constructor.
                        field.set(this, field.getType().newInstance());
                        value = field.get(this);
                    }

                    // initialize is then found on the value's runtime class, so nested handles
                    // recurse through this method and wrappers reset themselves.
                    value.getClass().getMethod(INITIALIZE_METHOD).invoke(value);
                }
            } catch (IllegalArgumentException | IllegalAccessException | NoSuchMethodException
                    | SecurityException | InstantiationException e) {
                Assert.fail(e);
            } catch (InvocationTargetException e) {
                throw e;
            } finally {
                field.setAccessible(isAccessibleMode);
            }
        }
    }

    /**
     * Create an initialized instance filled from binary-string.
     * 
     * @param clazz
     * @param binaryString
     */
    public static <T extends AbstractNCBinaryHandle> T createInstance(Class<T> clazz,
            String binaryString) throws InvocationTargetException {
        // Steps run in a fixed order: a new instance, then initialize to create every field, then
        // fromBinaryString to fill them; an InvocationTargetException from either call reaches the
        // caller.
        T instance = null;

        try {
            instance = clazz.newInstance();
            instance.initialize();
            instance.fromBinaryString(binaryString);

        } catch (InstantiationException | IllegalAccessException | IllegalArgumentException
                | SecurityException e) {
            Assert.fail(e);
        }

        return instance;
    }

    @Override
    public String toParameterFormat() {
        try {
            // Serializing here also updates dataLength, so toParameterLength reports a length only
            // after this has run; an InvocationTargetException yields an empty string.
            return toBinaryString();
        } catch (InvocationTargetException e) {
            return "";
        }
    }

    @Override
    public int toParameterLength() {
        // Zero until toBinaryString has run at least once.
        return dataLength;
    }

    @Override
    public void populateResponse(String parameterFormat) {
        try {
            // A null response leaves every field unchanged; initialize is not called here, so
            // fields that are still null are not read.
            if ( parameterFormat != null ) {
                fromBinaryString(parameterFormat);
            }
        } catch (InvocationTargetException e) {
        }
    }

    /**
     * Add data string value.
     * 
     * @param buffer
     * @param data
     */
    private void addString(StringBuilder buffer, Object data) {
        // A null value appends nothing, giving "name=" for that field.
        if (data != null) {
            Class<?> clazz = data.getClass();
            
            if (clazz.isArray()) {
                
                int length = Array.getLength(data);

                // Arrays print as bracketed, comma-separated lists, nested arrays as nested
                // brackets, e.g. "[1,2]".
                buffer.append("[");
                addString(buffer, Array.get(data, 0));
                for (int i = 1; i < length; i++) {
                    buffer.append(",");
                    addString(buffer, Array.get(data, i));
                }
                buffer.append("]");
                
            } else if (data instanceof AbstractNCPrimitiveWrapper) {
                buffer.append(data.toString());
            } else {
                // Other objects are wrapped in braces and followed by a newline.
                buffer.append("{");
                buffer.append(data.toString());
                buffer.append("}\n");
            }
        }
    }

    /**
     * Get all data string.
     * 
     * @return String
     */
    @Override
    public String toString() {
        // Builds "name=value" pairs joined by commas in declared-field order; for fields x holding
        // an EXC_int of 5 and y null, the result is "x=5,y=".
        StringBuilder resultBuffer = new StringBuilder();
        Class<?> clazz = this.getClass();
        Field[] fields = clazz.getDeclaredFields();

        for (Field field : fields) {
            boolean isAccessibleMode = field.isAccessible();
            field.setAccessible(true);

            try {
                resultBuffer.append(field.getName() + "=");
                addString(resultBuffer, field.get(this));
                resultBuffer.append(",");
            } catch (Exception e) {
            } finally {
                field.setAccessible(isAccessibleMode);
            }
        }

        if (fields.length > 0) {
            // Removes the comma written after the last field.
            resultBuffer.deleteCharAt(resultBuffer.length() - 1);
        }

        return resultBuffer.toString();
    }
}
