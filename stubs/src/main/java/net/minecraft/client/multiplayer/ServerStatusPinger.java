// Stand-in for the Minecraft 1.20.1 type of this name: the status exchange with a game server.
package net.minecraft.client.multiplayer;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.network.VarInt;
import net.minecraft.network.protocol.status.ServerStatus;

public class ServerStatusPinger {
    private static final int TIMEOUT_MS = 5000;
    private final Set<Socket> underWay = ConcurrentHashMap.newKeySet();

    /**
     * Resolves the address now, then asks for the status on a background thread: on a reply it sets the data's
     * ping, then its players, then runs onChange; on a failure the ping is -1.
     */
    public void m_105459_(ServerData data, Runnable onChange) throws UnknownHostException {
        ServerAddress address = ServerAddress.m_171864_(data.ip);
        InetSocketAddress target = new InetSocketAddress(InetAddress.getByName(address.host()), address.port());
        Socket socket = new Socket();
        underWay.add(socket);
        Thread thread = new Thread(() -> {
            try (socket) {
                socket.connect(target, TIMEOUT_MS);
                socket.setSoTimeout(TIMEOUT_MS);
                OutputStream out = socket.getOutputStream();
                DataInputStream in = new DataInputStream(socket.getInputStream());
                VarInt.writePacket(out, p -> {
                    VarInt.write(p, 0x00);
                    VarInt.write(p, 763);
                    VarInt.writeString(p, address.host());
                    p.writeShort(address.port());
                    VarInt.write(p, 1);
                });
                VarInt.writePacket(out, p -> VarInt.write(p, 0x00));
                DataInputStream status = VarInt.readPacket(in);
                if (VarInt.read(status) != 0x00) throw new IOException("Not a status response");
                JsonObject players = JsonParser.parseString(VarInt.readString(status))
                        .getAsJsonObject().getAsJsonObject("players");
                long sent = System.nanoTime();
                VarInt.writePacket(out, p -> {
                    VarInt.write(p, 0x01);
                    p.writeLong(sent);
                });
                VarInt.readPacket(in);
                long ping = (System.nanoTime() - sent) / 1_000_000L;
                if (underWay.remove(socket)) {
                    data.f_105366_ = ping;
                    data.f_263840_ = new ServerStatus.Players(players.get("online").getAsInt(),
                            players.get("max").getAsInt());
                    onChange.run();
                }
            } catch (IOException | RuntimeException exception) {
                if (underWay.remove(socket)) data.f_105366_ = -1L;
            }
        }, "Server Pinger");
        thread.setDaemon(true);
        thread.start();
    }

    /** The replies are taken on the pinger's threads, so there is nothing to do each tick. */
    public void m_105453_() {
    }

    /** Drops the pings under way: their sockets close and their replies are not taken. */
    public void m_105465_() {
        for (Socket socket : underWay) {
            underWay.remove(socket);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
