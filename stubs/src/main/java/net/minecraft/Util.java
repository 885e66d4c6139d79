// Stand-in for the Minecraft 1.20.1 type of this name.
package net.minecraft;

import net.minecraft.client.Minecraft;

public final class Util {
    private static volatile long offset;

    private Util() {
    }

    /** Monotonic milliseconds, moved on by advance(). */
    public static long m_137550_() {
        return System.nanoTime() / 1_000_000L + offset;
    }

    /** For tests: moves the clock on without waiting. */
    public static void advance(long millis) {
        offset += millis;
    }

    public static OS m_137581_() {
        return OS.LINUX;
    }

    public enum OS {
        LINUX;

        /** There is no browser here: the link is printed. */
        public void m_137646_(String url) {
            Minecraft.m_91087_().say("link opened: " + url);
        }
    }
}
