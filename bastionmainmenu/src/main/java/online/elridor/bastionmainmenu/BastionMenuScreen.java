/*
 * Draws a custom main menu with two alternating, crossfading background images, a logo, five
 * textured buttons and a panel showing the status of one fixed server. refreshServerStatus starts
 * a ping and marks it pending. updateServerStatus runs from the per-tick override m_86600_; it
 * accepts the first response, gives up after 15 s and schedules the next refresh. The render
 * override draws the labels those methods set, and statusOnline picks the panel colours. The
 * m_7861_ override stops the pinger, resets the status state and stops the looping ambience sound
 * that the tick override starts once.
 */
package online.elridor.bastionmainmenu;

import com.mojang.blaze3d.systems.RenderSystem;

import java.net.UnknownHostException;

import net.minecraft.Util;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.ConnectScreen;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ServerData;
import net.minecraft.client.multiplayer.ServerStatusPinger;
import net.minecraft.client.multiplayer.resolver.ServerAddress;
import net.minecraft.client.resources.sounds.SimpleSoundInstance;
import net.minecraft.client.resources.sounds.SoundInstance;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public final class BastionMenuScreen extends Screen {
    private static final ResourceLocation BUNKER = new ResourceLocation("bastionmainmenu", "textures/gui/bunker.png");
    private static final ResourceLocation CITY = new ResourceLocation("bastionmainmenu", "textures/gui/city.png");
    private static final ResourceLocation LOGO = new ResourceLocation("bastionmainmenu", "textures/gui/bastion_logo.png");
    private static final ResourceLocation BUTTON_NORMAL = new ResourceLocation("bastionmainmenu", "textures/gui/button_normal.png");
    private static final ResourceLocation BUTTON_HOVER = new ResourceLocation("bastionmainmenu", "textures/gui/button_hover.png");
    private static final ResourceLocation BUTTON_PRESSED = new ResourceLocation("bastionmainmenu", "textures/gui/button_pressed.png");
    private static final String SERVER = "play.server.example";
    private static final String NEWS = "https://web.example/noticias.php";
    private static final String WEBSITE = "https://web.example/index.php";
    /**
     * Refresh 3 minutes after a confirmed response and 5 minutes after a failure or timeout; a
     * pending ping is abandoned after 15 seconds.
     */
    private static final long STATUS_REFRESH_OK_MS = 180_000L;
    private static final long STATUS_REFRESH_RETRY_MS = 300_000L;
    private static final long STATUS_TIMEOUT_MS = 15_000L;
    /**
     * Each background scene lasts 45 s, and its last 5 s crossfade into the other scene.
     */
    private static final long SCENE_MS = 45_000L;
    private static final long FADE_MS = 5_000L;

    private final ServerStatusPinger statusPinger = new ServerStatusPinger();
    private ServerData statusData;
    /**
     * Stays -1 until a refresh starts, so the button layout method starts a ping only while this
     * is -1.
     */
    private long lastStatusRefresh = -1L;
    private long nextStatusRefresh = 0L;
    /**
     * Stays -1 until some response is confirmed; it chooses between "CONSULTANDO..." and
     * "VERIFICANDO..." and enables the stale-reading line in the panel.
     */
    private long lastConfirmedAt = -1L;
    /**
     * Ensures each ping's response is turned into labels only once, even though statusData keeps
     * its values across later ticks.
     */
    private boolean currentResponseReceived;
    private String statusLabel = "CONSULTANDO...";
    private String playersLabel = "—";
    private String latencyLabel = "—";
    private boolean statusPending;
    private boolean statusOnline;
    private long openedAt;
    /**
     * Index of the child button hovered in the previous frame, or -1; the hover sound plays only
     * when this changes to another button.
     */
    private int hovered = -1;
    private SoundInstance ambienceInstance;

    public BastionMenuScreen() {
        super(Component.m_237113_("Bastión Cero"));
    }

    @Override
    protected void m_7856_() {
        openedAt = Util.m_137550_();
        hovered = -1;
        // Worked example for an 854x480 screen: left = max(12, 47) = 47, w = min(235, max(155,
        // 284)) = 235, y = max(118, min(330, 160)) = 160; the buttons are 24 tall and placed 28
        // apart.
        int left = Math.max(12, this.f_96543_ / 18);
        int w = Math.min(235, Math.max(155, this.f_96543_ / 3));
        int y = Math.max(118, Math.min(this.f_96544_ - 150, this.f_96544_ / 3));
        addMenuButton(0, left, y, w, "JUGAR EN EL SERVIDOR", b -> connect());
        addMenuButton(1, left, y + 28, w, "NOTICIAS Y ACTUALIZACIONES", b -> openUrl(NEWS));
        addMenuButton(2, left, y + 56, w, "OPCIONES", b -> f_96541_.m_91152_(new OptionsScreen(this, f_96541_.f_91066_)));
        addMenuButton(3, left, y + 84, w, "WEB OFICIAL", b -> openUrl(WEBSITE));
        addMenuButton(4, left, y + 112, w, "SALIR DEL JUEGO", b -> f_96541_.m_91395_());
        // Because m_7856_ only pings while lastStatusRefresh is -1, re-running the layout keeps
        // the current status; m_7861_ resets it to -1 so the next opening pings again.
        if (lastStatusRefresh < 0L) refreshServerStatus();
    }

    private void addMenuButton(int index, int x, int y, int w, String label, Button.OnPress action) {
        // Every menu button is 24 pixels tall and uses IndustrialButton's own textures.
        m_142416_(new IndustrialButton(x, y, w, 24, Component.m_237113_(label), action));
    }

    private void connect() {
        ServerData data = new ServerData("Bastión Cero", SERVER, false);
        ConnectScreen.m_278792_(this, f_96541_, ServerAddress.m_171864_(SERVER), data, false);
    }

    private void openUrl(String url) {
        Util.m_137581_().m_137646_(url);
    }

    private void refreshServerStatus() {
        lastStatusRefresh = Util.m_137550_();
        statusPending = true;
        statusOnline = false;
        currentResponseReceived = false;
        statusLabel = lastConfirmedAt < 0L ? "CONSULTANDO..." : "VERIFICANDO...";
        // Schedules the 5-minute retry up front, so a ping that fails to start is still retried
        // later by updateServerStatus.
        nextStatusRefresh = lastStatusRefresh + STATUS_REFRESH_RETRY_MS;
        statusPinger.m_105465_();
        statusData = new ServerData("Bastión Cero", SERVER, false);
        // Valor negativo: todavía sin respuesta del ping.
        statusData.f_105366_ = -2L;
        try {
            statusPinger.m_105459_(statusData, () -> { });
        } catch (UnknownHostException | RuntimeException exception) {
            statusPending = false;
            statusLabel = "ESTADO NO CONFIRMADO";
        }
    }

    private void updateServerStatus() {
        statusPinger.m_105453_();
        long now = Util.m_137550_();
        if (statusData == null) return;

        // A response counts as received once player data appears or the ping value, primed to -2,
        // becomes non-negative; for example, ping 42 with no player data gives "42 ms" and "No
        // informado".
        if (!currentResponseReceived && (statusData.f_263840_ != null || statusData.f_105366_ >= 0L)) {
            currentResponseReceived = true;
            statusPending = false;
            statusOnline = true;
            lastConfirmedAt = now;
            nextStatusRefresh = now + STATUS_REFRESH_OK_MS;
            statusLabel = "EN LÍNEA";
            playersLabel = statusData.f_263840_ != null
                ? statusData.f_263840_.f_271178_() + " / " + statusData.f_263840_.f_271503_()
                : "No informado";
            latencyLabel = statusData.f_105366_ >= 0L ? statusData.f_105366_ + " ms" : "—";
        } else if (statusPending && now - lastStatusRefresh >= STATUS_TIMEOUT_MS) {
            statusPending = false;
            statusOnline = false;
            statusLabel = "ESTADO NO CONFIRMADO";
            nextStatusRefresh = now + STATUS_REFRESH_RETRY_MS;
        }

        // A new ping starts only when none is pending, so refreshes never overlap.
        if (!statusPending && now >= nextStatusRefresh) refreshServerStatus();
    }

    private void drawServerPanel(GuiGraphics g) {
        // For 854x480: panelWidth = 242, x = 599, y = 370, bottom = min(459, 458) = 458, giving an
        // 88 px panel; on a 90 px tall screen y = 12 and bottom = 69, so the panel is skipped.
        int panelWidth = Math.min(242, Math.max(190, this.f_96543_ / 3));
        int x = Math.max(8, this.f_96543_ - panelWidth - 13);
        int y = Math.max(12, this.f_96544_ - 110);
        int bottom = Math.min(this.f_96544_ - 21, y + 88);
        if (bottom - y < 66) return;

        g.m_280509_(x, y, x + panelWidth, bottom, 0xC90A1119);
        g.m_280509_(x, y, x + 3, bottom, statusOnline ? 0xFF55BD88 : 0xFFE0AE5A);
        g.m_280509_(x, y, x + panelWidth, y + 1, 0x80B6BDC0);
        g.m_280056_(f_96547_, "ESTADO DEL BASTIÓN", x + 10, y + 8, 0xFFF2EEE4, true);
        int statusColor = statusOnline ? 0xFF81E5A0 : 0xFFE8BF70;
        g.m_280056_(f_96547_, statusLabel, x + 10, y + 23, statusColor, false);
        g.m_280056_(f_96547_, "Supervivientes: " + playersLabel, x + 10, y + 38, 0xFFDAE1E4, false);
        g.m_280056_(f_96547_, "Latencia: " + latencyLabel, x + 10, y + 51, 0xFFB7C3C7, false);
        // Marks the text as stale when an earlier response was confirmed but the current check is
        // not online.
        if (lastConfirmedAt >= 0L && !statusOnline) {
            g.m_280056_(f_96547_, "Última lectura; sin confirmar", x + 10, y + 68, 0xFFDDC58D, false);
        } else {
            g.m_280056_(f_96547_, "ACCESO AL REFUGIO", x + 10, y + 68, 0xFF93A4AD, false);
        }
    }

    @Override
    public void m_86600_() {
        super.m_86600_();
        if (f_96541_ == null) return;

        updateServerStatus();
        f_96541_.m_91397_().m_120186_();
        // The instance is kept, so the looping ambience is started only once per opening and can
        // be stopped later by m_7861_.
        if (ambienceInstance == null) {
            ambienceInstance = new SimpleSoundInstance(BastionMainMenu.AMBIENCE.getId(),
                SoundSource.MUSIC, 0.55F, 1.0F, RandomSource.m_216327_(), true, 0,
                SoundInstance.Attenuation.NONE, 0.0D, 0.0D, 0.0D, true);
            f_96541_.m_91106_().m_120367_(ambienceInstance);
        }
    }

    @Override
    public void m_88315_(GuiGraphics g, int mx, int my, float partial) {
        // Example: elapsed 88000 gives inCycle 88000, which is at least 45000, so the city scene
        // shows; sceneTime 43000 is past 40000, so the bunker is drawn over it at fade 3000/5000 =
        // 0.6.
        long elapsed = Math.max(0L, Util.m_137550_() - openedAt);
        long cycle = SCENE_MS * 2L;
        long inCycle = elapsed % cycle;
        boolean cityShown = inCycle >= SCENE_MS;
        long sceneTime = inCycle % SCENE_MS;
        ResourceLocation current = cityShown ? CITY : BUNKER;
        ResourceLocation next = cityShown ? BUNKER : CITY;

        drawBackground(g, current, elapsed, 1.0F);
        // Fundido cruzado hacia la siguiente escena al final de cada una.
        if (sceneTime >= SCENE_MS - FADE_MS) {
            float fade = (sceneTime - (SCENE_MS - FADE_MS)) / (float) FADE_MS;
            drawBackground(g, next, elapsed, Mth.m_14036_(fade, 0.0F, 1.0F));
        }
        drawSoftSideShade(g);
        int logoX = Math.max(12, this.f_96543_ / 18);
        // For width 854: logoW = 341, logoH = 341*400/1024 = 133, logoY = max(5, min(34, max(5,
        // 160-133-9))) = 18, which keeps the logo 9 px above the button column at height/3.
        int logoW = Math.min(360, Math.max(195, (int) (this.f_96543_ * 0.40F)));
        int logoH = logoW * 400 / 1024;
        int logoY = Math.max(5, Math.min(Math.max(15, this.f_96544_ / 14), Math.max(5, this.f_96544_ / 3 - logoH - 9)));
        RenderSystem.enableBlend();
        g.m_280411_(LOGO, logoX, logoY, logoW, logoH, 0.0F, 0.0F, 1024, 400, 1024, 400);
        RenderSystem.disableBlend();

        g.m_280614_(f_96547_, Component.m_237113_("Forge 1.20.1  |  BastionMainMenu 0.3.1 BETA"), 12, this.f_96544_ - 17, 0xC0C0C0, true);
        // Buttons are drawn by the superclass before the hover check, and the status panel is
        // drawn last, on top.
        super.m_88315_(g, mx, my, partial);
        int nowHovered = -1;
        // Takes the first hovered button among the children, in the order they were added.
        for (int i = 0; i < m_6702_().size(); i++) {
            if (m_6702_().get(i) instanceof Button b && b.m_198029_()) {
                nowHovered = i;
                break;
            }
        }
        // The sound plays only on moving onto a different button, not while staying on one or
        // leaving all of them.
        if (nowHovered != -1 && nowHovered != hovered) {
            f_96541_.m_91106_().m_120367_(SimpleSoundInstance.m_119755_(BastionMainMenu.HOVER.get(), 0.45F, 1.0F));
        }
        hovered = nowHovered;
        drawServerPanel(g);
    }

    private void drawSoftSideShade(GuiGraphics g) {
        // For width 854: span = 649 and steps = 216; a smoothstep curve makes the black overlay's
        // alpha fall from about 106 at the left edge to 0 at the span's end.
        int span = Math.min(this.f_96543_, Math.max(260, (int) (this.f_96543_ * 0.76F)));
        int steps = Math.min(240, Math.max(90, span / 3));
        for (int i = 0; i < steps; i++) {
            int x0 = i * span / steps;
            int x1 = (i + 1) * span / steps;
            float t = (i + 0.5F) / steps;
            float smooth = t * t * (3.0F - 2.0F * t);
            int alpha = Math.round(106.0F * (float) Math.pow(1.0F - smooth, 1.25F));
            // The alpha goes into the top byte with RGB zero, so each strip is translucent black.
            if (alpha > 0 && x1 > x0) g.m_280509_(x0, 0, x1, this.f_96544_, alpha << 24);
        }
    }

    private void drawBackground(GuiGraphics g, ResourceLocation texture, long elapsed, float alpha) {
        RenderSystem.enableBlend();
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, alpha);
        float seconds = elapsed / 1000.0F;
        // The image is drawn 12 px wider on each side and 8 px taller at top and bottom, which
        // covers the drift of up to 6 px horizontally and 2 px vertically so no edge shows.
        float driftX = (float) Math.sin(seconds / 12.0F) * 6.0F;
        float driftY = (float) Math.sin(seconds / 18.0F) * 2.0F;
        g.m_280168_().m_85836_();
        g.m_280168_().m_252880_(driftX, driftY, 0.0F);
        g.m_280411_(texture, -12, -8, this.f_96543_ + 24, this.f_96544_ + 16, 0.0F, 0.0F, 1920, 1080, 1920, 1080);
        g.m_280168_().m_85849_();
        // Restores full opacity so later drawing is not faded by this scene's alpha.
        RenderSystem.setShaderColor(1.0F, 1.0F, 1.0F, 1.0F);
        RenderSystem.disableBlend();

        for (int i = 0; i < 8; i++) {
            // Eight faint horizontal strips move right; strip 0 moves at 1000/60 ≈ 16.7 px/s and
            // wraps over width+220 starting 110 px left of the screen.
            float speed = 1000.0F / (60 + i * 13);
            float x = (float) ((i * 173.0D + seconds * speed) % (this.f_96543_ + 220)) - 110.0F;
            int y = this.f_96544_ / 2 + i * 19;
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(x, 0.0F, 0.0F);
            g.m_280509_(0, y, 125, y + 11, 0x0CDBE0E4);
            g.m_280168_().m_85849_();
        }
        for (int i = 0; i < 26; i++) {
            // Twenty-six 1x2 specks advance by elapsed milliseconds divided by a per-index
            // divisor, e.g. speck 0 moves 1 px every 40 ms; max(1, ...) avoids a modulo by zero on
            // a zero-size screen.
            float x = (float) ((i * 97.0D + elapsed / (40.0D + i % 7 * 10.0D)) % Math.max(1, this.f_96543_));
            float y = (float) ((i * 61.0D + elapsed / (90.0D + i % 9 * 15.0D)) % Math.max(1, this.f_96544_));
            g.m_280168_().m_85836_();
            g.m_280168_().m_252880_(x, y, 0.0F);
            g.m_280509_(0, 0, 1, 2, 0x66DDE2EA);
            g.m_280168_().m_85849_();
        }
    }

    @Override
    public void m_7861_() {
        super.m_7861_();
        // Clearing these fields makes the next opening behave like the first, with a fresh ping
        // and "CONSULTANDO...".
        statusPinger.m_105465_();
        lastStatusRefresh = -1L;
        nextStatusRefresh = 0L;
        lastConfirmedAt = -1L;
        currentResponseReceived = false;
        statusData = null;
        statusPending = false;
        if (f_96541_ != null && ambienceInstance != null) {
            f_96541_.m_91106_().m_120399_(ambienceInstance);
            ambienceInstance = null;
        }
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    // Botón con texturas propias según su estado.
    private static final class IndustrialButton extends Button {
        private IndustrialButton(int x, int y, int w, int h, Component label, OnPress press) {
            super(x, y, w, h, label, press, f_252438_);
        }

        @Override
        protected void m_87963_(GuiGraphics g, int mx, int my, float partial) {
            // When the f_93623_ flag is false, the pressed texture and grey text are used;
            // otherwise hover picks the highlight texture.
            ResourceLocation texture = !this.f_93623_ ? BUTTON_PRESSED :
                this.m_198029_() ? BUTTON_HOVER : BUTTON_NORMAL;
            RenderSystem.enableBlend();
            // The 640x64 texture is stretched to the button's size.
            g.m_280411_(texture, m_252754_(), m_252907_(), m_5711_(), m_93694_(), 0.0F, 0.0F, 640, 64, 640, 64);
            RenderSystem.disableBlend();

            int color = !this.f_93623_ ? 0xFF949A9C : this.m_198029_() ? 0xFFFFEBDE : 0xFFE2E7E6;
            // The label is centred with a 5 px shift to the left, and placed vertically for 8 px
            // text; for a 24 px button that is 8 px below the top.
            g.m_280653_(Minecraft.m_91087_().f_91062_, m_6035_(), m_252754_() + m_5711_() / 2 - 5,
                m_252907_() + (m_93694_() - 8) / 2, color);
        }
    }
}
