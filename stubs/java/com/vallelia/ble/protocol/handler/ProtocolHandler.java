// Stand-in for the band SDK's native protocol library (not available): turns the SDK's commands
// into 20-byte packets for the write characteristic, and the band's notification packets back into
// whole messages (a command id and a JSON body) for the SDK's Java layer.
package com.vallelia.ble.protocol.handler;

import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;

public class ProtocolHandler {
    /** Packet: [0] command, [1..2] index, [3..4] count, [5..19] body bytes; zero bytes pad the last one. */
    public static final int PACKET_SIZE = 20;
    private static final int HEAD = 5;
    private static final int BODY = PACKET_SIZE - HEAD;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public static final int CMD_BASIC_INFO = 0x01;
    public static final int CMD_FUNCTION_TABLE = 0x02;
    public static final int CMD_LIVE_DATA = 0x03;
    public static final int CMD_LANG_INFO = 0x04;
    public static final int CMD_BIND = 0x10;
    public static final int CMD_BIND_AUTH = 0x11;
    public static final int CMD_UNBIND = 0x12;
    public static final int CMD_SETTING = 0x20;
    public static final int CMD_MESSAGE = 0x30;
    public static final int CMD_CUSTOM_BYTES = 0x31;
    public static final int CMD_SYNC = 0x40;
    public static final int CMD_SYNC_DATA = 0x41;
    public static final int CMD_SYNC_END = 0x42;
    public static final int CMD_FILE_START = 0x50;
    public static final int CMD_FILE_DATA = 0x51;
    public static final int CMD_FILE_END = 0x52;
    public static final int CMD_DEVICE_EVENT = 0x60;
    public static final int CMD_HEAT_LOG = 0x61;
    public static final int CMD_APP_EXCHANGE = 0x70;
    /** first byte of the band's firmware log packets, which never pass through here */
    public static final int CMD_FIRMWARE_LOG = 0xF0;

    public interface Listener {
        /** write one packet to the band */
        void writePacket(byte[] packet);

        /** one whole message from the band */
        void onReceive(int cmd, String json);
    }

    private static Listener listener;
    private static final Deque<byte[]> queue = new ArrayDeque<>();
    private static boolean writing;
    private static Assembler assembler = new Assembler();
    private static boolean initialized;

    public static synchronized void init() {
        initialized = true;
        reset();
    }

    /** Logging, encryption and key of the native library: this stand-in neither logs nor encrypts. */
    public static void configure(boolean log, boolean encrypt, byte[] key) {
    }

    /** Where the native library keeps its files: this stand-in keeps none. */
    public static void setFilesDir(String dir) {
    }

    public static synchronized void setBluetoothState(int state) {
        if (state == 0) {
            reset();
        }
    }

    public static synchronized void setListener(Listener l) {
        listener = l;
    }

    /** Drops queued packets and any half-received message (the link went down). */
    public static synchronized void reset() {
        queue.clear();
        writing = false;
        assembler = new Assembler();
    }

    /** Queues a command; packets go out one at a time, the next after each write completes. */
    public static void send(int cmd, String json) {
        byte[] first;
        synchronized (ProtocolHandler.class) {
            if (!initialized || listener == null) {
                return;
            }
            queue.addAll(pack(cmd, json));
            if (writing) {
                return;
            }
            writing = true;
            first = queue.poll();
        }
        listener.writePacket(first);
    }

    public static void onWriteCompleted() {
        byte[] next;
        synchronized (ProtocolHandler.class) {
            next = queue.poll();
            writing = next != null;
        }
        if (next != null && listener != null) {
            listener.writePacket(next);
        }
    }

    /** A notification packet from the band, already padded to 20 bytes. */
    public static void receiveData(byte[] data) {
        String json;
        int cmd;
        synchronized (ProtocolHandler.class) {
            json = assembler.add(data);
            cmd = assembler.cmd;
            if (json != null) {
                assembler = new Assembler();
            }
        }
        if (json != null && listener != null) {
            listener.onReceive(cmd, json);
        }
    }

    public static List<byte[]> pack(int cmd, String json) {
        byte[] body = (json == null ? "" : json).getBytes(UTF8);
        int count = Math.max(1, (body.length + BODY - 1) / BODY);
        List<byte[]> packets = new ArrayList<>(count);
        for (int i = 0; i < count; i++) {
            byte[] p = new byte[PACKET_SIZE];
            p[0] = (byte) cmd;
            p[1] = (byte) (i >> 8);
            p[2] = (byte) i;
            p[3] = (byte) (count >> 8);
            p[4] = (byte) count;
            int len = Math.min(BODY, body.length - i * BODY);
            if (len > 0) {
                System.arraycopy(body, i * BODY, p, HEAD, len);
            }
            packets.add(p);
        }
        return packets;
    }

    /** Joins the 20-byte packets of one message; a packet of another size is dropped. */
    public static class Assembler {
        public int cmd = -1;
        private byte[] buffer = new byte[0];
        private int expected = 0;

        /** Returns the whole JSON body once the last packet is in, else null. */
        public String add(byte[] packet) {
            if (packet.length != PACKET_SIZE) {
                return null;
            }
            byte[] p = packet;
            int index = ((p[1] & 0xFF) << 8) | (p[2] & 0xFF);
            int count = ((p[3] & 0xFF) << 8) | (p[4] & 0xFF);
            if (index == 0) {
                cmd = p[0] & 0xFF;
                buffer = new byte[0];
                expected = 0;
            }
            if (index != expected || (p[0] & 0xFF) != cmd) {
                return null;
            }
            int old = buffer.length;
            buffer = Arrays.copyOf(buffer, old + BODY);
            System.arraycopy(p, HEAD, buffer, old, BODY);
            expected++;
            if (expected < count) {
                return null;
            }
            int end = buffer.length;
            while (end > 0 && buffer[end - 1] == 0) {
                end--;
            }
            return new String(buffer, 0, end, UTF8);
        }
    }
}
