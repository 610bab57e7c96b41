package com.tormetra.codec;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Stack;

/**
 * Reads the tagged fields that TafEncoder writes. Fields are looked up by tag in ascending order;
 * a field that is not there gives the default value, or DecodeException when it is required.
 * Compact values (type 14) are unscaled by the precision stored with them, and that precision is
 * what popTag/endStruct hand back to the struct.
 */
public class TafDecoder {

    private ByteBuffer buffer;
    private char currentTag = 0xFFFF;
    private Stack<Character> tagStack = new Stack<Character>();

    protected String encoding = "UTF-8";

    public TafDecoder(byte[] data) {
        buffer = ByteBuffer.wrap(data);
    }

    public int setEncoding(String s) {
        encoding = s;
        return 0;
    }

    public void pushTag() {
        tagStack.push(currentTag);
        currentTag = 0xFFFF;
    }

    /**
     * Returns the precision of the compact values read since the matching pushTag, 0xFFFF if
     * there were none.
     */
    public char popTag() {
        char tag = currentTag;
        currentTag = tagStack.pop();
        return tag;
    }

    public void beginStruct() {
        pushTag();
    }

    public char endStruct() {
        return popTag();
    }

    // ------------------------------------------------------------------ heads and skipping

    /** Head of the next field: [0] type, [1] tag, [2] head length. The position stays. */
    private int[] peekHead() {
        int pos = buffer.position();
        int b = buffer.get(pos) & 0xFF;
        int type = b & 0x0F;
        int tag = b >> 4;
        if (tag == 15) {
            return new int[]{type, buffer.get(pos + 1) & 0xFF, 2};
        }
        return new int[]{type, tag, 1};
    }

    private int[] readHead() {
        int[] head = peekHead();
        buffer.position(buffer.position() + head[2]);
        return head;
    }

    /**
     * Moves past the fields below tag. Returns the type of the field with this tag, its head
     * read, or -1 when the struct or the data ends first (the position then stays at that end).
     */
    private int findTag(int tag, boolean required) {
        try {
            while (buffer.hasRemaining()) {
                int[] head = peekHead();
                if (head[0] == 11 || head[1] > tag) {
                    break;
                }
                buffer.position(buffer.position() + head[2]);
                if (head[1] == tag) {
                    return head[0];
                }
                skipField(head[0]);
            }
        } catch (IndexOutOfBoundsException | BufferUnderflowException e) {
            throw new DecodeException("data ends early at tag " + tag);
        }
        if (required) {
            throw new DecodeException("require field not exist, tag: " + tag);
        }
        return -1;
    }

    private void skip(int n) {
        buffer.position(buffer.position() + n);
    }

    private void skipField(int type) {
        switch (type) {
            case 0:
                skip(1);
                break;
            case 1:
                skip(2);
                break;
            case 2:
            case 4:
                skip(4);
                break;
            case 3:
            case 5:
                skip(8);
                break;
            case 6:
                skip(buffer.get() & 0xFF);
                break;
            case 7:
                skip(buffer.getInt());
                break;
            case 8: {
                int size = readInt(0, 0, true);
                for (int i = 0; i < size * 2; i++) {
                    skipField(readHead()[0]);
                }
                break;
            }
            case 9: {
                int size = readInt(0, 0, true);
                for (int i = 0; i < size; i++) {
                    skipField(readHead()[0]);
                }
                break;
            }
            case 10:
                skipToStructEnd();
                break;
            case 11:
            case 12:
                break;
            case 13:
                readHead();
                skip(readInt(0, 0, true));
                break;
            case 14:
                skip(buffer.get() & 0x0F);
                break;
            default:
                throw new DecodeException("unknown type: " + type);
        }
    }

    private void skipToStructEnd() {
        while (true) {
            int[] head = readHead();
            if (head[0] == 11) {
                return;
            }
            skipField(head[0]);
        }
    }

    private DecodeException typeMismatch(int type, int tag) {
        return new DecodeException("type mismatch, tag: " + tag + ", type: " + type);
    }

    // ------------------------------------------------------------------ numbers

    /** Reads an integral value of type 0, 1, 2, 3 or 12; other types throw. */
    private long readIntegral(long def, int tag, boolean required, int widest) {
        int type = findTag(tag, required);
        if (type < 0) {
            return def;
        }
        try {
            switch (type) {
                case 12:
                    return 0;
                case 0:
                    return buffer.get();
                case 1:
                    if (widest >= 1) {
                        return buffer.getShort();
                    }
                    break;
                case 2:
                    if (widest >= 2) {
                        return buffer.getInt();
                    }
                    break;
                case 3:
                    if (widest >= 3) {
                        return buffer.getLong();
                    }
                    break;
                default:
                    break;
            }
        } catch (BufferUnderflowException e) {
            throw new DecodeException("data ends early at tag " + tag);
        }
        throw typeMismatch(type, tag);
    }

    /** Reads a float or double of type 4, 5, 12 or 14 (scaled by its precision nibble). */
    private double readReal(double def, int tag, boolean required, boolean asFloat) {
        int type = findTag(tag, required);
        if (type < 0) {
            return def;
        }
        try {
            switch (type) {
                case 12:
                    return 0;
                case 4:
                    return buffer.getFloat();
                case 5:
                    return buffer.getDouble();
                case 14: {
                    int b = buffer.get() & 0xFF;
                    char scale = (char) (b >> 4);
                    long l;
                    switch (b & 0x0F) {
                        case 0:
                            l = 0;
                            break;
                        case 1:
                            l = buffer.get();
                            break;
                        case 2:
                            l = buffer.getShort();
                            break;
                        case 4:
                            l = buffer.getInt();
                            break;
                        case 8:
                            l = buffer.getLong();
                            break;
                        default:
                            throw new DecodeException("bad compact width at tag " + tag);
                    }
                    currentTag = scale;
                    return asFloat ? NumericUtil.unscaleToFloat(l, scale) : NumericUtil.unscaleToDouble(l, scale);
                }
                default:
                    throw typeMismatch(type, tag);
            }
        } catch (BufferUnderflowException e) {
            throw new DecodeException("data ends early at tag " + tag);
        }
    }

    public boolean readBoolean(boolean def, int tag, boolean required) {
        return readIntegral(def ? 1 : 0, tag, required, 0) != 0;
    }

    public byte readByte(byte def, int tag, boolean required) {
        return (byte) readIntegral(def, tag, required, 0);
    }

    public short readShort(short def, int tag, boolean required) {
        return (short) readIntegral(def, tag, required, 1);
    }

    public int readInt(int def, int tag, boolean required) {
        return (int) readIntegral(def, tag, required, 2);
    }

    public long readLong(long def, int tag, boolean required) {
        return readIntegral(def, tag, required, 3);
    }

    public float readFloat(float def, int tag, boolean required) {
        return (float) readReal(def, tag, required, true);
    }

    public double readDouble(double def, int tag, boolean required) {
        return readReal(def, tag, required, false);
    }

    public boolean read(boolean def, int tag, boolean required) {
        return readBoolean(def, tag, required);
    }

    public byte read(byte def, int tag, boolean required) {
        return readByte(def, tag, required);
    }

    public short read(short def, int tag, boolean required) {
        return readShort(def, tag, required);
    }

    public int read(int def, int tag, boolean required) {
        return readInt(def, tag, required);
    }

    public long read(long def, int tag, boolean required) {
        return readLong(def, tag, required);
    }

    public float read(float def, int tag, boolean required) {
        return readFloat(def, tag, required);
    }

    public double read(double def, int tag, boolean required) {
        return readDouble(def, tag, required);
    }

    // ------------------------------------------------------------------ strings and bytes

    public String readString(String def, int tag, boolean required) {
        int type = findTag(tag, required);
        if (type < 0) {
            return def;
        }
        int len;
        if (type == 6) {
            len = buffer.get() & 0xFF;
        } else if (type == 7) {
            len = buffer.getInt();
        } else {
            throw typeMismatch(type, tag);
        }
        if (len < 0 || len > buffer.remaining()) {
            throw new DecodeException("string length out of range at tag " + tag + ": " + len);
        }
        byte[] b = new byte[len];
        buffer.get(b);
        try {
            return new String(b, encoding);
        } catch (UnsupportedEncodingException e) {
            return new String(b);
        }
    }

    public String readString(int tag, boolean required) {
        return readString(null, tag, required);
    }

    public String read(int tag, boolean required) {
        return readString(null, tag, required);
    }

    public byte[] readBytes(byte[] def, int tag, boolean required) {
        int type = findTag(tag, required);
        if (type < 0) {
            return def;
        }
        if (type == 13) {
            int[] head = readHead();
            if (head[0] != 0) {
                throw typeMismatch(head[0], tag);
            }
            int len = readInt(0, 0, true);
            if (len < 0 || len > buffer.remaining()) {
                throw new DecodeException("bytes length out of range at tag " + tag + ": " + len);
            }
            byte[] b = new byte[len];
            buffer.get(b);
            return b;
        } else if (type == 9) {
            int len = readInt(0, 0, true);
            if (len < 0 || len > buffer.remaining()) {
                throw new DecodeException("list length out of range at tag " + tag + ": " + len);
            }
            byte[] b = new byte[len];
            for (int i = 0; i < len; i++) {
                b[i] = readByte((byte) 0, 0, true);
            }
            return b;
        }
        throw typeMismatch(type, tag);
    }

    // ------------------------------------------------------------------ structs, lists, maps

    /**
     * Reads a struct into a new instance of the template's class; the template itself is not
     * changed, so callers may share one. Structs, arrays, lists and maps that are not there give
     * null.
     */
    public TafStruct readStruct(TafStruct template, int tag, boolean required) {
        int type = findTag(tag, required);
        if (type < 0) {
            return null;
        }
        if (type != 10) {
            throw typeMismatch(type, tag);
        }
        TafStruct s = newInstance(template.getClass());
        s.readFrom(this);
        skipToStructEnd();
        return s;
    }

    private int readCount(int type, int tag) {
        if (type != 9) {
            throw typeMismatch(type, tag);
        }
        int size = readInt(0, 0, true);
        if (size < 0 || size > buffer.remaining()) {
            throw new DecodeException("list size out of range at tag " + tag + ": " + size);
        }
        return size;
    }

    /**
     * Elements are read after the first element of template, or after a fresh instance of its
     * component type when the template is empty.
     */
    @SuppressWarnings("unchecked")
    public <T> T[] readArray(T[] template, int tag, boolean required) {
        int type = findTag(tag, required);
        if (type < 0) {
            return null;
        }
        int size = readCount(type, tag);
        Class<?> component = template.getClass().getComponentType();
        Object sample = template.length > 0 ? template[0] : sampleOf(component);
        T[] array = (T[]) Array.newInstance(component, size);
        for (int i = 0; i < size; i++) {
            array[i] = (T) readObject(sample, 0, true);
        }
        return array;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> readList(List<T> template, int tag, boolean required) {
        int type = findTag(tag, required);
        if (type < 0) {
            return null;
        }
        int size = readCount(type, tag);
        Object sample = template.get(0);
        List<T> list = new ArrayList<T>(size);
        for (int i = 0; i < size; i++) {
            list.add((T) readObject(sample, 0, true));
        }
        return list;
    }

    @SuppressWarnings("unchecked")
    public <K, V> Map<K, V> readMap(Map<K, V> template, int tag, boolean required) {
        int type = findTag(tag, required);
        if (type < 0) {
            return null;
        }
        if (type != 8) {
            throw typeMismatch(type, tag);
        }
        int size = readInt(0, 0, true);
        if (size < 0 || size > buffer.remaining()) {
            throw new DecodeException("map size out of range at tag " + tag + ": " + size);
        }
        Iterator<Map.Entry<K, V>> it = template.entrySet().iterator();
        Map.Entry<K, V> sample = it.next();
        Map<K, V> map = new HashMap<K, V>();
        for (int i = 0; i < size; i++) {
            K k = (K) readObject(sample.getKey(), 0, true);
            V v = (V) readObject(sample.getValue(), 1, true);
            map.put(k, v);
        }
        return map;
    }

    /**
     * Reads a value of the template's kind: a boxed number, String, Map, List, struct, byte or
     * other primitive array, or object array.
     */
    @SuppressWarnings("unchecked")
    public Object readObject(Object template, int tag, boolean required) {
        if (template instanceof Byte) {
            return readByte((Byte) template, tag, required);
        } else if (template instanceof Boolean) {
            return readBoolean((Boolean) template, tag, required);
        } else if (template instanceof Short) {
            return readShort((Short) template, tag, required);
        } else if (template instanceof Integer) {
            return readInt((Integer) template, tag, required);
        } else if (template instanceof Long) {
            return readLong((Long) template, tag, required);
        } else if (template instanceof Float) {
            return readFloat((Float) template, tag, required);
        } else if (template instanceof Double) {
            return readDouble((Double) template, tag, required);
        } else if (template instanceof String) {
            return readString((String) template, tag, required);
        } else if (template instanceof Map) {
            return readMap((Map) template, tag, required);
        } else if (template instanceof List) {
            return readList((List) template, tag, required);
        } else if (template instanceof TafStruct) {
            return readStruct((TafStruct) template, tag, required);
        } else if (template instanceof byte[]) {
            return readBytes((byte[]) template, tag, required);
        } else if (template != null && template.getClass().isArray()) {
            Class<?> component = template.getClass().getComponentType();
            if (!component.isPrimitive()) {
                return readArray((Object[]) template, tag, required);
            }
            return readPrimitiveArray(template, component, tag, required);
        }
        throw new DecodeException("read object error: unsupport type. " + template);
    }

    public Object read(Object template, int tag, boolean required) {
        return readObject(template, tag, required);
    }

    private Object readPrimitiveArray(Object template, Class<?> component, int tag, boolean required) {
        int type = findTag(tag, required);
        if (type < 0) {
            return null;
        }
        int size = readCount(type, tag);
        Object array = Array.newInstance(component, size);
        Object sample = Array.get(Array.newInstance(component, 1), 0);
        for (int i = 0; i < size; i++) {
            Array.set(array, i, readObject(sample, 0, true));
        }
        return array;
    }

    private static Object sampleOf(Class<?> component) {
        if (component == String.class) {
            return "";
        }
        if (TafStruct.class.isAssignableFrom(component)) {
            return newInstance(component);
        }
        throw new DecodeException("no sample for element type " + component);
    }

    private static TafStruct newInstance(Class<?> c) {
        try {
            Constructor<?> ctor = c.getDeclaredConstructor();
            ctor.setAccessible(true);
            return (TafStruct) ctor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new DecodeException("cannot create " + c.getName() + ": " + e);
        }
    }

}
