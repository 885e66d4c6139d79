// Stand-in for the Minecraft 1.20.1 type of this name: nothing in the stand-in draws from it.
package net.minecraft.util;

public interface RandomSource {
    static RandomSource m_216327_() {
        return new RandomSource() {
        };
    }
}
