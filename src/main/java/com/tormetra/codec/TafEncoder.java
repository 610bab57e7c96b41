/*
 * Serializes values into a growable ByteBuffer as tagged fields: each value starts with a head
 * byte holding a type code and a field tag, followed by a payload sized to the value. Integer
 * writers narrow to the smallest type that fits. Containers write their element count and then
 * recurse through writeObject, and writeStruct brackets a struct's own writeTo output with begin
 * and end markers. A tag stack driven by pushTag/popTag supplies a decimal scale: while the
 * current tag is 0..15, doubles and small enough floats are stored as scaled compact longs.
 * toByteArray returns what has been written so far.
 */
package com.tormetra.codec;

import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class TafEncoder {

    private ByteBuffer buffer;
    /**
     * 0xFFFF keeps isSimpleTag false until pushTag sets a value of 0..15.
     */
    private char currentTag = 0xFFFF;
    private Stack<Character> tagStack = new Stack<Character>();

    protected String encoding = "UTF-8";

    public TafEncoder(int capacity) {
        buffer = ByteBuffer.allocate(capacity);
    }

    public boolean isSimpleTag() {
        // currentTag is a char, so the lower bound always holds and only values up to 15 pass.
        return (currentTag >= 0 && currentTag <= 0x0F);
    }

    public void pushTag(char tag) {
        tagStack.push(currentTag);
        currentTag = tag;
    }

    public void popTag() {
        // Each call must pair with an earlier pushTag; popping an empty stack throws
        // EmptyStackException.
        currentTag = tagStack.pop();
    }

    public TafEncoder() {
        this(128);
    }

    public ByteBuffer getBuffer() {
        // ensureCapacity may replace the buffer, so a reference taken here does not see writes
        // made after the buffer grows.
        return this.buffer;
    }

    public byte[] toByteArray() {
        byte[] data = new byte[buffer.position()];
        System.arraycopy(buffer.array(), 0, data, 0, buffer.position());
        return data;
    }

    public void ensureCapacity(int n) {
        if (buffer.remaining() < n) {
            // The new buffer is twice the old capacity plus the request, and the written bytes are
            // copied with the position left after them; e.g. capacity 128 with 5 bytes free and n
            // = 10 gives 276.
            ByteBuffer newBuffer = ByteBuffer.allocate((buffer.capacity() + n) * 2);
            newBuffer.put(buffer.array(), 0, buffer.position());
            buffer = newBuffer;
        }
    }

    /**
     * Reserves no space itself; each caller's ensureCapacity has to cover the one or two head
     * bytes.
     */
    public void writeHead(byte type, int tag) {
        // Tags 0..14 share one byte with the type, so type 2 with tag 3 becomes 0x32. Tags 15..255
        // put 0xF in the high nibble and add a tag byte, so type 2 with tag 20 becomes 0xF2, 0x14.
        if (tag < 15) {
            byte d = (byte) ((tag << 4) | type);
            buffer.put(d);
        } else if (tag < 256) {
            buffer.put((byte) (type | 0xF0));
            buffer.put((byte) tag);
        } else {
            throw new EncodeException("tag is too large: " + tag);
        }
    }

    public void writeBoolean(boolean b, int tag) {
        this.writeByte(b ? (byte) 1 : (byte) 0, tag);
    }

    public void writeByte(byte b, int tag) {
        ensureCapacity(3);
        if (b == 0) {
            // type 12 carries a zero value without payload
            writeHead((byte) 12, tag);
        } else {
            // With tag 1, value 5 is written as 0x10, 0x05, while value 0 is written as the single
            // byte 0x1C.
            writeHead((byte) 0, tag);
            buffer.put(b);
        }
    }

    public void writeShort(short s, int tag) {
        ensureCapacity(4);
        // A value that fits a byte takes the byte path, so 100 costs 2 bytes and 1000 costs 3.
        if (s >= Byte.MIN_VALUE && s <= Byte.MAX_VALUE) {
            writeByte((byte) s, tag);
        } else {
            writeHead((byte) 1, tag);
            buffer.putShort(s);
        }
    }

    public void writeInt(int n, int tag) {
        ensureCapacity(6);
        if (n >= Short.MIN_VALUE && n <= Short.MAX_VALUE) {
            writeShort((short) n, tag);
        } else {
            writeHead((byte) 2, tag);
            buffer.putInt(n);
        }
    }

    public void writeLong(long l, int tag) {
        ensureCapacity(10);
        // Narrowing chains down, e.g. writeLong(5, 0) passes through writeInt and writeShort to
        // writeByte.
        if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE) {
            writeInt((int) l, tag);
        } else {
            writeHead((byte) 3, tag);
            buffer.putLong(l);
        }
    }

    public void writeCompactLong(long l, int tag) {
        // Reserves nothing itself; writeFloat and writeDouble reserve room for the widest form: up
        // to 2 head bytes, the width byte and 8 payload bytes.
        assert (isSimpleTag());

        writeHead((byte) 14, tag);

        // high nibble: current tag, low nibble: payload width in bytes
        if (0 == l) {
            // With currentTag 2, zero is the single byte 0x20, and l = 123 is 0x21 followed by
            // 0x7B.
            byte d = (byte) ((currentTag << 4) | 0);
            buffer.put(d);
        } else if (l >= Byte.MIN_VALUE && l <= Byte.MAX_VALUE) {
            byte d = (byte) ((currentTag << 4) | 1);
            buffer.put(d);
            buffer.put((byte) l);
        } else if (l >= Short.MIN_VALUE && l <= Short.MAX_VALUE) {
            byte d = (byte) ((currentTag << 4) | 2);
            buffer.put(d);
            buffer.putShort((short) l);
        } else if (l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE) {
            byte d = (byte) ((currentTag << 4) | 4);
            buffer.put(d);
            buffer.putInt((int) l);
        } else {
            byte d = (byte) ((currentTag << 4) | 8);
            buffer.put(d);
            buffer.putLong(l);
        }
    }

    public void writeFloat(float f, int tag) {
        ensureCapacity(10);
        if (isSimpleTag()) {
            // The current tag is the decimal scale, and the compact form is used only if the
            // scaled value fits a short: 1.5f at scale 2 is 150, but 1000f at scale 2 is 100000
            // and falls back to a raw type-4 float.
            long v = NumericUtil.scaleFloatToLong(f, currentTag);
            if (v >= Short.MIN_VALUE && v <= Short.MAX_VALUE) {
                writeCompactLong(v, tag);
                return;
            }
        }
        writeHead((byte) 4, tag);
        buffer.putFloat(f);
    }

    public void writeDouble(double d, int tag) {
        ensureCapacity(12);
        if (isSimpleTag()) {
            // Unlike floats, doubles always take the compact form under a simple tag, whatever the
            // scaled magnitude.
            writeCompactLong(NumericUtil.scaleToLong(d, currentTag), tag);
        } else {
            writeHead((byte) 5, tag);
            buffer.putDouble(d);
        }
    }

    public void writeString(String str, int tag) {
        byte[] b = null;
        try {
            b = str.getBytes(encoding);
        } catch (UnsupportedEncodingException e) {
            // When the named charset is unknown, the platform default charset is used.
            b = str.getBytes();
        }
        ensureCapacity(b.length + 10);
        // Up to 255 bytes the length fits in one byte under type 6; longer strings use type 7 with
        // a 4-byte length, so a 300-byte string costs its head, 4 and 300 bytes.
        if (b.length > 255) {
            writeHead((byte) 7, tag);
            buffer.putInt(b.length);
            buffer.put(b);
        } else {
            writeHead((byte) 6, tag);
            buffer.put((byte) b.length);
            buffer.put(b);
        }
    }

    public <K, V> void writeMap(Map<K, V> m, int tag) {
        ensureCapacity(8);
        writeHead((byte) 8, tag);
        // A null map is written as an empty one; entries put keys under tag 0 and values under tag
        // 1.
        writeInt((m == null) ? 0 : m.size(), 0);
        if (m != null) {
            for (Map.Entry<K, V> entry : m.entrySet()) {
                writeObject(entry.getKey(), 0);
                writeObject(entry.getValue(), 1);
            }
        }
    }

    public void writeBooleanArray(boolean[] a, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        // Arrays and collections share type 9: the count under tag 0, then each element under tag
        // 0. A null array throws NullPointerException at a.length.
        writeInt(a.length, 0);
        for (boolean f : a) {
            writeBoolean(f, 0);
        }
    }

    public void writeByteArray(byte[] a, int tag) {
        ensureCapacity(a.length + 8);
        writeHead((byte) 13, tag);
        // Byte arrays use type 13, then an inner type-0, tag-0 head, the length and the raw bytes,
        // with no head per element.
        writeHead((byte) 0, 0);
        writeInt(a.length, 0);
        buffer.put(a);
    }

    public void writeShortArray(short[] a, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(a.length, 0);
        for (short f : a) {
            writeShort(f, 0);
        }
    }

    public void writeIntArray(int[] a, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(a.length, 0);
        for (int f : a) {
            writeInt(f, 0);
        }
    }

    public void writeLongArray(long[] a, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(a.length, 0);
        for (long f : a) {
            writeLong(f, 0);
        }
    }

    public void writeFloatArray(float[] a, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(a.length, 0);
        for (float f : a) {
            writeFloat(f, 0);
        }
    }

    public void writeDoubleArray(double[] a, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(a.length, 0);
        for (double f : a) {
            writeDouble(f, 0);
        }
    }

    public <T> void writeArray(T[] a, int tag) {
        writeObjectArray(a, tag);
    }

    private <T> void writeObjectArray(T[] a, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt(a.length, 0);
        for (T t : a) {
            writeObject(t, 0);
        }
    }

    public <T> void writeCollection(Collection<T> c, int tag) {
        ensureCapacity(8);
        writeHead((byte) 9, tag);
        writeInt((c == null) ? 0 : c.size(), 0);
        if (c != null) {
            for (Object t : c) {
                writeObject(t, 0);
            }
        }
    }

    public void writeStruct(TafStruct s, int tag) {
        ensureCapacity(2);
        writeHead((byte) 10, tag);
        s.writeTo(this);
        // writeTo may have used up the reserved space, so room for the end marker is reserved
        // again.
        ensureCapacity(2);
        writeHead((byte) 11, 0);
    }

    @SuppressWarnings("unchecked")
    public void writeObject(Object o, int tag) {
        // Order matters: byte[] and the other primitive arrays are tested before the generic
        // isArray branch, whose Object[] cast holds only for reference arrays, and List is tested
        // before Collection. A null matches no branch and reaches o.getClass(), which throws
        // NullPointerException.
        if (o instanceof Byte) {
            writeByte((byte) o, tag);
        } else if (o instanceof Boolean) {
            writeBoolean((boolean) o, tag);
        } else if (o instanceof Short) {
            writeShort((short) o, tag);
        } else if (o instanceof Integer) {
            writeInt((int) o, tag);
        } else if (o instanceof Long) {
            writeLong((long) o, tag);
        } else if (o instanceof Float) {
            writeFloat((float) o, tag);
        } else if (o instanceof Double) {
            writeDouble((double) o, tag);
        } else if (o instanceof String) {
            writeString((String) o, tag);
        } else if (o instanceof Map) {
            writeMap((Map) o, tag);
        } else if (o instanceof List) {
            writeCollection((List) o, tag);
        } else if (o instanceof TafStruct) {
            writeStruct((TafStruct) o, tag);
        } else if (o instanceof byte[]) {
            writeByteArray((byte[]) o, tag);
        } else if (o instanceof boolean[]) {
            writeBooleanArray((boolean[]) o, tag);
        } else if (o instanceof short[]) {
            writeShortArray((short[]) o, tag);
        } else if (o instanceof int[]) {
            writeIntArray((int[]) o, tag);
        } else if (o instanceof long[]) {
            writeLongArray((long[]) o, tag);
        } else if (o instanceof float[]) {
            writeFloatArray((float[]) o, tag);
        } else if (o instanceof double[]) {
            writeDoubleArray((double[]) o, tag);
        } else if (o.getClass().isArray()) {
            writeObjectArray((Object[]) o, tag);
        } else if (o instanceof Collection) {
            writeCollection((Collection) o, tag);
        } else {
            throw new EncodeException("write object error: unsupport type. " + o.getClass());
        }
    }

    public int setEncoding(String s) {
        // Affects only later writeString calls; the return value is always 0.
        encoding = s;
        return 0;
    }

}
