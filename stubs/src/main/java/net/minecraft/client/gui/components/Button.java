// Stand-in for the Minecraft 1.20.1 type of this name.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class Button extends AbstractWidget {
    protected static final CreateNarration f_252438_ = new CreateNarration() {
    };
    private final OnPress onPress;

    /**
     * The narration argument is dropped here, unlike Minecraft's Button, which keeps it.
     */
    protected Button(int x, int y, int width, int height, Component message, OnPress onPress,
            CreateNarration narration) {
        super(x, y, width, height, message);
        this.onPress = onPress;
    }

    @Override
    public void onClick() {
        onPress.onPress(this);
    }

    public interface OnPress {
        void onPress(Button button);
    }

    /** Nothing is narrated in the stand-in. */
    public interface CreateNarration {
    }
}
