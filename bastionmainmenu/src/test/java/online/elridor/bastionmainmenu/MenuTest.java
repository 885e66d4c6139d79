/*
 * Drives the menu through client commands and frames, and checks what clicks, ticks and the
 * pointer leave in the client log or draw. A fresh client opens before each test, so each test has
 * its own log, but the mod loads only once per JVM. Clicks use x 100 and a y inside one button,
 * such as 170 in the first button, which spans 160 to 183. The clock that Util.advance moves is
 * static, so its advances carry over between tests.
 */
package online.elridor.bastionmainmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.List;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;

/** At 854×480 the five buttons are 24 px tall at y 160, 188, 216, 244 and 272; x 100 is on each. */
class MenuTest {
    /**
     * Exact log line for the ambience. count() compares whole lines, so the id, the MUSIC source
     * and the looping mark must all match.
     */
    private static final String AMBIENCE = "sound played: bastionmainmenu:menu_ambience (MUSIC, looping)";
    private static final String HOVER = "sound played: bastionmainmenu:menu_hover (MASTER)";
    private Minecraft minecraft;

    @BeforeEach
    void open() throws Exception {
        minecraft = Client.open();
    }

    private String lastLine() {
        return minecraft.log.get(minecraft.log.size() - 1);
    }

    private int count(String line) {
        return Collections.frequency(minecraft.log, line);
    }

    @Test
    void playConnectsToTheServer() throws Exception {
        minecraft.command("click 100 170");
        assertEquals("play.server.example:25565",
                assertInstanceOf(ConnectScreen.class, minecraft.screen).address.toString());
    }

    @Test
    void newsAndWebsiteOpenTheirLinks() throws Exception {
        minecraft.command("click 100 198");
        assertEquals("link opened: https://web.example/noticias.php", lastLine());
        minecraft.command("click 100 254");
        assertEquals("link opened: https://web.example/index.php", lastLine());
    }

    @Test
    void optionsReturnToTheMenuWhichStartsItsAmbienceAgain() throws Exception {
        Screen menu = minecraft.screen;
        // One tick comes first, so the ambience has started once before the options screen stops
        // it. The final count of 2 rests on this.
        minecraft.command("tick 1");
        minecraft.command("click 100 226");
        assertInstanceOf(OptionsScreen.class, minecraft.screen);
        assertEquals(1, count("sound stopped: bastionmainmenu:menu_ambience"));
        // Escape on the options screen reopens its parent, which is the same menu object, and that
        // menu must start its ambience again on the next tick.
        minecraft.command("esc");
        assertSame(menu, minecraft.screen);
        assertTrue(minecraft.render(100, 226).contains("texture bastionmainmenu:textures/gui/button_hover.png"));
        minecraft.command("tick 1");
        assertEquals(2, count(AMBIENCE));
    }

    @Test
    void quitStopsTheGame() throws Exception {
        minecraft.command("click 100 282");
        assertFalse(minecraft.running);
        assertEquals("game stopping", lastLine());
    }

    @Test
    void frameDrawsLabelsFooterAndPanelButLeavesAShortPanelOut() {
        List<String> frame = minecraft.render(100, 170);
        for (String label : List.of("JUGAR EN EL SERVIDOR", "NOTICIAS Y ACTUALIZACIONES", "OPCIONES", "WEB OFICIAL",
                "SALIR DEL JUEGO", "Forge 1.20.1  |  BastionMainMenu 0.3.1 BETA", "ESTADO DEL BASTIÓN")) {
            assertTrue(frame.contains("text " + label), label);
        }
        // The pointer at 100, 170 is over the first button only, so the frame has one hover
        // texture and four normal ones.
        assertEquals(1, Collections.frequency(frame, "texture bastionmainmenu:textures/gui/button_hover.png"));
        assertEquals(4, Collections.frequency(frame, "texture bastionmainmenu:textures/gui/button_normal.png"));

        // resize runs the menu's init again at 854×98, so the frame below shows the layout chosen
        // for that height.
        minecraft.resize(854, 98);
        frame = minecraft.render(0, 0);
        assertTrue(frame.contains("text SALIR DEL JUEGO"));
        assertFalse(frame.contains("text ESTADO DEL BASTIÓN"));
    }

    @Test
    void scenesCrossFadeEvery45Seconds() {
        List<String> scenes = List.of("texture bastionmainmenu:textures/gui/bunker.png",
                "texture bastionmainmenu:textures/gui/city.png");
        // backgrounds keeps the draw order: only the bunker at the start, both with the bunker
        // first at 41 s, and both with the city first at 86 s (41 + 45).
        assertEquals(scenes.subList(0, 1), backgrounds(scenes));
        Util.advance(41_000L);
        assertEquals(scenes, backgrounds(scenes));
        Util.advance(45_000L);
        assertEquals(List.of(scenes.get(1), scenes.get(0)), backgrounds(scenes));
    }

    private List<String> backgrounds(List<String> scenes) {
        return minecraft.render(0, 0).stream().filter(scenes::contains).toList();
    }

    @Test
    void hoverSoundPlaysOnEachNewButtonAndAmbienceOnce() throws Exception {
        minecraft.render(100, 170);
        // y 170 and y 175 both lie in 160 to 183, so moving within the first button plays no
        // second hover sound.
        minecraft.render(110, 175);
        assertEquals(1, count(HOVER));
        minecraft.render(100, 198);
        assertEquals(2, count(HOVER));

        // Three ticks, 50 ms apart, still give one ambience line, because the ambience starts once
        // and not on every tick.
        minecraft.command("tick 3");
        assertEquals(1, count(AMBIENCE));
    }
}
