/*
 * Checks what loading the mod does: both sounds are registered under their bastionmainmenu ids,
 * and an opening title screen is swapped for BastionMenuScreen while other screens open as passed.
 */
package online.elridor.bastionmainmenu;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.OptionsScreen;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

class StartTest {
    @Test
    void modLoadRegistersBothSoundsUnderTheirIds() throws Exception {
        Client.open();
        for (String name : new String[] {"menu_ambience", "menu_hover"}) {
            ResourceLocation id = new ResourceLocation("bastionmainmenu", name);
            // The event found under id must report that same id as its location, so the registry
            // key and the event agree.
            assertEquals(id, ForgeRegistries.SOUND_EVENTS.getValue(id).location());
        }
    }

    @Test
    void titleScreenOpensAsTheMenuAndOtherScreensPassUnchanged() throws Exception {
        Minecraft minecraft = Client.open();
        assertInstanceOf(BastionMenuScreen.class, minecraft.screen);
        OptionsScreen options = new OptionsScreen(minecraft.screen, minecraft.f_91066_);
        minecraft.m_91152_(options);
        assertSame(options, minecraft.screen);
    }
}
