/*
 * Polls a fixed game server's status in the background and pushes the outcome into a menu screen
 * by reflection. begin tags each attempt with a fresh REQUEST_ID and starts a daemon thread. That
 * thread resolves the host via a DNS SRV lookup, sends a status handshake and request, and turns
 * the JSON reply into labels. tick, called repeatedly on the caller's thread, adopts a result only
 * if its id is still current, abandons the attempt after TIMEOUT_MS, and calls begin again once
 * nextCheck passes. The volatile statics are shared between the probe thread and the ticking
 * thread, so only one probe is tracked at a time.
 */
package online.elridor.bastionmainmenu;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Hashtable;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.directory.Attribute;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

public final class SafeServerProbe {
    private static final String HOST = "mc-status.example";
    /**
     * Recheck delay in milliseconds: 180_000 is 3 minutes after an online result, while
     * OFFLINE_RECHECK_MS gives 5 minutes after an offline result or a timeout.
     */
    private static final long ONLINE_RECHECK_MS = 180_000L;
    private static final long OFFLINE_RECHECK_MS = 300_000L;
    /**
     * Measured by tick from started. Once exceeded, the attempt is dropped even if its thread is
     * still blocked in DNS or in a socket call.
     */
    private static final long TIMEOUT_MS = 10_000L;

    /**
     * Incremented by every begin and every timeout. Because a Response counts only when its id
     * equals the current value, late answers from abandoned attempts are discarded.
     */
    private static final AtomicInteger REQUEST_ID = new AtomicInteger();

    /**
     * Handoff slot, written by the probe thread (or by begin when the thread cannot start) and
     * read and cleared by tick.
     */
    private static volatile Response response;
    private static volatile boolean running;
    private static volatile long started;
    private static volatile long nextCheck;
    private static volatile boolean lastOnline;
    private static volatile String status = "SERVIDOR DESCONECTADO";
    private static volatile String players = "—";
    private static volatile String latency = "—";

    /**
     * Takes the first "online": number found anywhere in the raw JSON, without parsing it.
     * MAX_PLAYERS does the same for "max".
     */
    private static final Pattern ONLINE_PLAYERS =
            Pattern.compile("\\\"online\\\"\\s*:\\s*(\\d+)");
    private static final Pattern MAX_PLAYERS =
            Pattern.compile("\\\"max\\\"\\s*:\\s*(\\d+)");

    private SafeServerProbe() {}

    public static void begin(final Object menu) {
        // Milliseconds derived from nanoTime, so the value is monotonic and comparable with
        // started and nextCheck, but it is not wall-clock time.
        long now = System.nanoTime() / 1_000_000L;
        final int myRequest = REQUEST_ID.incrementAndGet();

        started = now;
        running = true;
        response = null;
        lastOnline = false;
        status = "CONSULTANDO...";
        players = "—";
        latency = "—";
        nextCheck = now + OFFLINE_RECHECK_MS;

        // Shows the pending state right away, before the thread has produced anything.
        updateScreen(menu);

        Thread probeThread = new Thread(() -> {
            Response result;

            try {
                result = probe(myRequest);
            } catch (Throwable ignored) {
                result = new Response(myRequest, false, "SERVIDOR DESCONECTADO", "—", "—");
            }

            // Results from superseded requests are dropped
            if (myRequest == REQUEST_ID.get()) response = result;
        }, "BastionMainMenu-safe-server-probe");

        // A daemon thread, so a hung probe does not keep the JVM alive.
        probeThread.setDaemon(true);

        try {
            probeThread.start();
        } catch (Throwable ignored) {
            // If the thread cannot start, an offline result is posted directly so the next tick
            // clears the pending state.
            response = new Response(myRequest, false, "SERVIDOR DESCONECTADO", "—", "—");
        }
    }

    public static void tick(Object menu) {
        long now = System.nanoTime() / 1_000_000L;
        Response current = response;

        // Example: begin at t=1000 sets id 5. If the thread posts id 5 at t=1400, this branch
        // adopts it and schedules the next check at 181400. If nothing arrives by t=11000, the
        // next branch bumps the id to 6, so a later id-5 result fails this test.
        if (running && current != null && current.id == REQUEST_ID.get()) {
            running = false;
            lastOnline = current.online;
            status = current.status;
            players = current.players;
            latency = current.latency;
            nextCheck = now + (current.online ? ONLINE_RECHECK_MS : OFFLINE_RECHECK_MS);
            response = null;
        } else if (running && now - started >= TIMEOUT_MS) {
            REQUEST_ID.incrementAndGet();
            running = false;
            lastOnline = false;
            status = "SERVIDOR DESCONECTADO";
            players = "—";
            latency = "—";
            nextCheck = now + OFFLINE_RECHECK_MS;
            response = null;
        }

        updateScreen(menu);

        // Restarts only when nothing is pending; begin resets started and takes a new id.
        if (!running && now >= nextCheck) begin(menu);
    }

    // Pushes the current state into the screen's fields by name
    private static void updateScreen(Object menu) {
        // The menu must declare each field itself, because getDeclaredField does not search
        // superclasses. A missing or mistyped field throws, and the single catch then skips every
        // field after it.
        try {
            Class<?> type = menu.getClass();
            set(type, menu, "statusPending", running);
            set(type, menu, "statusOnline", lastOnline);
            set(type, menu, "statusLabel", status);
            set(type, menu, "playersLabel", players);
            set(type, menu, "latencyLabel", latency);
        } catch (ReflectiveOperationException | RuntimeException ignored) {
        }
    }

    private static void set(
            Class<?> type,
            Object target,
            String name,
            Object value
    ) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    private static Response probe(int requestId) throws Exception {
        HostPort hostPort = resolve(HOST);
        // Latency covers connect, both writes and reading the whole reply, but not the DNS lookup.
        long startedAt = System.nanoTime();

        try (Socket socket = new Socket()) {
            // Connects to the SRV target and port, while the handshake below still carries HOST
            // with the resolved port.
            socket.connect(new InetSocketAddress(hostPort.host, hostPort.port), 3000);
            socket.setSoTimeout(3000);

            // Handshake packet: id, protocol version, address, port, next state (status)
            ByteArrayOutputStream handshake = new ByteArrayOutputStream();
            writeVarInt(handshake, 0x00);
            writeVarInt(handshake, 763);

            byte[] hostBytes = HOST.getBytes(StandardCharsets.UTF_8);
            writeVarInt(handshake, hostBytes.length);
            handshake.write(hostBytes);
            // The port goes out big-endian as an unsigned short: 25565 = 0x63DD becomes the bytes
            // 0x63, 0xDD.
            handshake.write((hostPort.port >>> 8) & 0xff);
            handshake.write(hostPort.port & 0xff);
            // A next state of 1 asks for status instead of login.
            writeVarInt(handshake, 0x01);

            writePacket(socket, handshake.toByteArray());
            // The status request is just packet id 0 with no payload, so it is framed as the bytes
            // 0x01 0x00.
            writePacket(socket, new byte[] {0x00});

            DataInputStream input = new DataInputStream(socket.getInputStream());

            int packetLength = readVarInt(input);

            // packetLength is only range-checked; the JSON's own length prefix decides how many
            // bytes are read.
            if (packetLength < 2 || packetLength > 65536)
                throw new IOException("Invalid status packet length");

            int packetId = readVarInt(input);

            if (packetId != 0x00)
                throw new IOException("Invalid status response id");

            int jsonLength = readVarInt(input);

            if (jsonLength < 1 || jsonLength > 64000)
                throw new IOException("Invalid status json length");

            byte[] jsonBytes = new byte[jsonLength];
            input.readFully(jsonBytes);

            String json = new String(jsonBytes, StandardCharsets.UTF_8);
            // Kept when either number is missing; the result is still reported as online.
            String players = "No informado";

            Matcher onlineMatcher = ONLINE_PLAYERS.matcher(json);
            Matcher maxMatcher = MAX_PLAYERS.matcher(json);

            if (onlineMatcher.find() && maxMatcher.find())
                players = onlineMatcher.group(1) + "/" + maxMatcher.group(1);

            // Clamped at 0 and truncated to whole milliseconds.
            long latencyMs = Math.max(0L, (System.nanoTime() - startedAt) / 1_000_000L);

            return new Response(requestId, true, "EN LÍNEA", players, latencyMs + " ms");
        }
    }

    // Looks up the _minecraft._tcp SRV record, falling back to the default port
    private static HostPort resolve(String host) {
        try {
            Hashtable<String, String> environment = new Hashtable<>();
            // Uses the JDK DNS provider with a 1 s timeout and one retry, keeping the lookup well
            // inside TIMEOUT_MS.
            environment.put("java.naming.factory.initial", "com.sun.jndi.dns.DnsContextFactory");
            environment.put("com.sun.jndi.dns.timeout.initial", "1000");
            environment.put("com.sun.jndi.dns.timeout.retries", "1");

            DirContext context = new InitialDirContext(environment);

            try {
                Attribute records = context
                        .getAttributes("_minecraft._tcp." + host, new String[] {"SRV"})
                        .get("SRV");

                if (records != null && records.size() > 0) {
                    // An SRV value reads "priority weight port target", so "0 5 25566
                    // play.example." yields port 25566 and target "play.example" once the trailing
                    // dot is stripped. Only the first record is used; priority and weight are
                    // ignored.
                    String[] parts = String
                            .valueOf(records.get(0))
                            .trim()
                            .split("\\s+");

                    if (parts.length >= 4) {
                        int port = Integer.parseInt(parts[2]);
                        String target = parts[3].replaceFirst("\\.$", "");

                        if (port > 0 && port <= 65535 && !target.isEmpty())
                            return new HostPort(target, port);
                    }
                }
            } finally {
                // Closes the context even when a record was found and the method returns early.
                context.close();
            }
        } catch (Exception ignored) {
        }

        // Reached on any lookup failure, a missing record, or an unusable port or target, and uses
        // the given host with port 25565.
        return new HostPort(host, 25565);
    }

    private static void writePacket(Socket socket, byte[] packet) throws IOException {
        // Frames the payload as a VarInt length followed by the bytes, sent in one write.
        ByteArrayOutputStream framed = new ByteArrayOutputStream();
        writeVarInt(framed, packet.length);
        framed.write(packet);
        socket.getOutputStream().write(framed.toByteArray());
        socket.getOutputStream().flush();
    }

    /**
     * Reads 7-bit groups, lowest first, over at most 5 bytes. For example 0xDD 0xC7 0x01 gives 93
     * + 71·128 + 1·16384 = 25565.
     */
    private static int readVarInt(DataInputStream input) throws IOException {
        int result = 0;

        for (int i = 0; i < 5; i++) {
            int current = input.readUnsignedByte();
            result |= (current & 0x7f) << (i * 7);
            if ((current & 0x80) == 0) return result;
        }

        throw new IOException("Malformed VarInt");
    }

    /**
     * The unsigned shift makes a negative value emit five bytes instead of looping forever. For
     * example, 300 is written as 0xAC 0x02.
     */
    private static void writeVarInt(ByteArrayOutputStream output, int value) {
        int remaining = value;
        do {
            int current = remaining & 0x7f;
            remaining >>>= 7;
            output.write(remaining == 0 ? current : current | 0x80);
        } while (remaining != 0);
    }

    /**
     * An immutable result handed across threads, where id ties it to the request that produced it.
     */
    private static final class Response {
        final int id;
        final boolean online;
        final String status;
        final String players;
        final String latency;

        Response(
                int id,
                boolean online,
                String status,
                String players,
                String latency
        ) {
            this.id = id;
            this.online = online;
            this.status = status;
            this.players = players;
            this.latency = latency;
        }
    }

    /**
     * Connection target chosen by resolve.
     */
    private static final class HostPort {
        final String host;
        final int port;

        HostPort(String host, int port) {
            this.host = host;
            this.port = port;
        }
    }
}
