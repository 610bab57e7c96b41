package com.tormetra.protocol;

import com.tormetra.codec.DecodeException;
import com.tormetra.codec.TafDecoder;
import com.tormetra.codec.TafEncoder;

import java.util.HashMap;
import java.util.Map;

/**
 * One TAF call or reply: servant, function, sequence, result code and named values, each value
 * encoded on its own at tag 0. On the wire it is a 4-byte big-endian total length (counting
 * itself) followed by the packet fields at tags 1..6. The return code of a call is the int under
 * the key "".
 */
public final class Packet {

    private static final byte[] EMPTY_VALUE = new byte[0];

    private String servantName;
    private String funcName;
    private int sequence;
    private int resultCode;
    private Map<String, byte[]> values = new HashMap<String, byte[]>();

    public Packet(String servantName, String funcName) {
        this.servantName = servantName;
        this.funcName = funcName;
    }

    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getServantName() {
        return servantName;
    }

    /**
     * The name of the called function, which tells what a packet answers.
     */
    public String getServiceName() {
        return funcName;
    }

    public void put(String key, Object value) {
        TafEncoder encoder = new TafEncoder();
        encoder.writeObject(value, 0);
        values.put(key, encoder.toByteArray());
    }

    /**
     * Decodes the value under key after the template's kind; a missing key gives the template.
     */
    @SuppressWarnings("unchecked")
    public <T> T get(String key, T template) {
        byte[] data = values.get(key);
        if (data == null) {
            return template;
        }
        return (T) new TafDecoder(data).readObject(template, 0, true);
    }

    public int getInt(String key, int def) {
        byte[] data = values.get(key);
        if (data == null) {
            return def;
        }
        return new TafDecoder(data).readInt(def, 0, true);
    }

    /**
     * Writes the packet after whatever the encoder holds and returns the written packet bytes.
     */
    public byte[] encode(TafEncoder encoder) {
        int start = encoder.getBuffer().position();
        encoder.ensureCapacity(4);
        encoder.getBuffer().putInt(0);
        encoder.writeInt(sequence, 1);
        encoder.writeString(servantName == null ? "" : servantName, 2);
        encoder.writeString(funcName == null ? "" : funcName, 3);
        encoder.writeInt(resultCode, 4);
        encoder.writeMap(values, 5);
        int end = encoder.getBuffer().position();
        encoder.getBuffer().putInt(start, end - start);
        byte[] data = new byte[end - start];
        System.arraycopy(encoder.getBuffer().array(), start, data, 0, data.length);
        return data;
    }

    /**
     * Reads a packet from its full frame, length prefix included.
     */
    public static Packet decode(byte[] data) {
        if (data == null || data.length < 4) {
            throw new DecodeException("packet too short");
        }
        int len = ((data[0] & 0xFF) << 24) | ((data[1] & 0xFF) << 16) | ((data[2] & 0xFF) << 8) | (data[3] & 0xFF);
        if (len != data.length) {
            throw new DecodeException("packet length " + len + " does not match " + data.length);
        }
        byte[] body = new byte[data.length - 4];
        System.arraycopy(data, 4, body, 0, body.length);
        TafDecoder decoder = new TafDecoder(body);
        int sequence = decoder.readInt(0, 1, false);
        Packet packet = new Packet(decoder.readString("", 2, false), decoder.readString("", 3, false));
        packet.sequence = sequence;
        packet.resultCode = decoder.readInt(0, 4, false);
        Map<String, byte[]> template = new HashMap<String, byte[]>();
        template.put("", EMPTY_VALUE);
        Map<String, byte[]> read = decoder.readMap(template, 5, false);
        if (read != null) {
            packet.values = read;
        }
        return packet;
    }

}
