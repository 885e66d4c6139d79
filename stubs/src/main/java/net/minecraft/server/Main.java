// Stand-in game server: answers status pings on the loopback address only. Arguments: PORT ONLINE MAX.
package net.minecraft.server;

import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

import net.minecraft.network.VarInt;

public final class Main {
    private Main() {
    }

    public static void main(String[] args) throws IOException {
        int port = Integer.parseInt(args[0]);
        start(port, Integer.parseInt(args[1]), Integer.parseInt(args[2]));
        System.out.println("stand-in server listening on " + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port);
    }

    /** Serves until the returned socket is closed. */
    public static ServerSocket start(int port, int online, int max) throws IOException {
        ServerSocket server = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        String json = "{\"version\":{\"name\":\"1.20.1\",\"protocol\":763},\"players\":{\"max\":" + max
                + ",\"online\":" + online + "},\"description\":{\"text\":\"Stand-in server\"}}";
        new Thread(() -> {
            while (!server.isClosed()) {
                try {
                    Socket client = server.accept();
                    new Thread(() -> answer(client, json)).start();
                } catch (IOException closed) {
                    return;
                }
            }
        }, "stand-in server").start();
        return server;
    }

    private static void answer(Socket client, String json) {
        try (client) {
            client.setSoTimeout(10_000);
            DataInputStream in = new DataInputStream(client.getInputStream());
            OutputStream out = client.getOutputStream();
            DataInputStream handshake = VarInt.readPacket(in);
            VarInt.read(handshake);
            int protocol = VarInt.read(handshake);
            String address = VarInt.readString(handshake);
            // The next-state field is never read, so login attempts are served as status queries,
            // unlike on the game server.
            int port = handshake.readUnsignedShort();
            System.out.println("handshake: protocol " + protocol + ", address " + address + ", port " + port);
            // Requests are answered until the client closes, whereas the game server disconnects
            // after a ping or after a second status request.
            while (true) {
                DataInputStream packet = VarInt.readPacket(in);
                if (VarInt.read(packet) == 0x00) {
                    VarInt.writePacket(out, p -> {
                        VarInt.write(p, 0x00);
                        VarInt.writeString(p, json);
                    });
                } else {
                    long payload = packet.readLong();
                    VarInt.writePacket(out, p -> {
                        VarInt.write(p, 0x01);
                        p.writeLong(payload);
                    });
                }
            }
        } catch (EOFException done) {
            // the client closed the connection
        } catch (IOException exception) {
            System.out.println("status connection failed: " + exception);
        }
    }
}
