/*
 * Checks the menu's server status panel with a local status server and without one, by watching
 * the frames it draws as time passes. Ticks come from client commands or from runnables given to
 * Client.frameWith, which retries up to 200 times, 50 ms apart. Util.advance moves the 15 s, 180 s
 * and 300 s intervals on without waiting.
 */
package online.elridor.bastionmainmenu;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.ServerSocket;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.server.Main;

/** play.server.example and mc-status.example reach the stand-in server on 127.0.0.1:25565 through stubs/hosts. */
class ServerStatusTest {
    private static void assertDraws(List<String> frame, String... lines) {
        for (String line : lines) assertTrue(frame.contains(line), line + " in " + frame);
    }

    private static void assertLatency(List<String> frame) {
        assertTrue(frame.stream().anyMatch(line -> line.matches("text Latencia: \\d+ ms")), frame.toString());
    }

    private static Runnable ticks(Minecraft minecraft) {
        // Calls the tick of whatever screen is open at that moment, so once the menu is replaced
        // this ticks the new screen instead.
        return () -> minecraft.screen.m_86600_();
    }

    @Test
    void panelShowsTheReplyRechecksAfter180sAndQueriesAgainOnReopening() throws Exception {
        // The test expects the panel to read 3 / 20 for these counts. The socket closes when the
        // block ends.
        try (ServerSocket server = Main.start(25565, 3, 20)) {
            Minecraft minecraft = Client.open();
            List<String> frame = Client.frameWith(minecraft, "text EN LÍNEA", ticks(minecraft));
            assertDraws(frame, "text Supervivientes: 3 / 20", "text ACCESO AL REFUGIO");
            assertLatency(frame);

            Util.advance(180_000L);
            minecraft.command("tick 1");
            assertDraws(minecraft.render(0, 0), "text VERIFICANDO...", "text Última lectura; sin confirmar");

            // Opening options and then pressing Escape reopens the menu, which must query again,
            // as the CONSULTANDO line shows.
            minecraft.command("click 100 226");
            minecraft.command("esc");
            assertDraws(minecraft.render(0, 0), "text CONSULTANDO...");
            Client.frameWith(minecraft, "text EN LÍNEA", ticks(minecraft));
        }
    }

    @Test
    void withoutAServerThePanelTimesOutAfter15sAndQueriesAgainAfter300s() throws Exception {
        Minecraft minecraft = Client.open();
        minecraft.command("tick 1");
        assertDraws(minecraft.render(0, 0), "text CONSULTANDO...");
        Util.advance(15_000L);
        minecraft.command("tick 1");
        assertDraws(minecraft.render(0, 0), "text ESTADO NO CONFIRMADO");
        // At 15 s + 299 s the status is still unconfirmed. One more second reaches 300 s after the
        // timeout, and a new query starts.
        Util.advance(299_000L);
        minecraft.command("tick 1");
        assertDraws(minecraft.render(0, 0), "text ESTADO NO CONFIRMADO");
        Util.advance(1_000L);
        minecraft.command("tick 1");
        assertDraws(minecraft.render(0, 0), "text CONSULTANDO...");
    }

    @Test
    void safeServerProbePushesItsReadingIntoTheMenu() throws Exception {
        Minecraft minecraft = Client.open();
        Screen menu = minecraft.screen;
        try (ServerSocket server = Main.start(25565, 5, 50)) {
            SafeServerProbe.begin(menu);
            List<String> frame = Client.frameWith(minecraft, "text EN LÍNEA", () -> SafeServerProbe.tick(menu));
            assertDraws(frame, "text Supervivientes: 5/50");
            assertLatency(frame);
        }
        // The server socket is closed by now, so a fresh probe must end in the disconnected
        // reading.
        SafeServerProbe.begin(menu);
        Client.frameWith(minecraft, "text SERVIDOR DESCONECTADO", () -> SafeServerProbe.tick(menu));
    }
}
