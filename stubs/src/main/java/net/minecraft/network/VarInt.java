// Stand-in helper: the game's packet framing (VarInt lengths, ids and strings), for the stand-in pinger and server.
package net.minecraft.network;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInput;
import java.io.DataInputStream;
import java.io.DataOutput;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class VarInt {
    private VarInt() {
    }

    public static int read(DataInput in) throws IOException {
        int value = 0;
        for (int i = 0; i < 5; i++) {
            int current = in.readUnsignedByte();
            value |= (current & 0x7f) << (i * 7);
            if ((current & 0x80) == 0) return value;
        }
        throw new IOException("VarInt too long");
    }

    public static void write(DataOutput out, int value) throws IOException {
        while ((value & ~0x7f) != 0) {
            out.writeByte(value & 0x7f | 0x80);
            value >>>= 7;
        }
        out.writeByte(value);
    }

    /**
     * The length is taken from the prefix without any limit, whereas the game's protocol caps
     * strings at 32767 characters and the game server refuses longer ones.
     */
    public static String readString(DataInput in) throws IOException {
        byte[] bytes = new byte[read(in)];
        in.readFully(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public static void writeString(DataOutput out, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        write(out, bytes.length);
        out.write(bytes);
    }

    /** Reads one length-prefixed packet; its body comes back to be read from, starting with the packet id. */
    public static DataInputStream readPacket(DataInput in) throws IOException {
        byte[] body = new byte[read(in)];
        in.readFully(body);
        return new DataInputStream(new ByteArrayInputStream(body));
    }

    public static void writePacket(OutputStream out, Body body) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        body.write(new DataOutputStream(bytes));
        DataOutputStream framed = new DataOutputStream(out);
        write(framed, bytes.size());
        bytes.writeTo(framed);
        framed.flush();
    }

    public interface Body {
        void write(DataOutputStream out) throws IOException;
    }
}
