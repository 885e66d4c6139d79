// Stand-in for the Minecraft 1.20.1 type of this name.
package net.minecraft.client;

public final class Options {
}
