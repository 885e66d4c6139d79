// Stand-in for the Forge 47 type of this name: fired on each mod bus once the mod is constructed.
package net.minecraftforge.registries;

public final class RegisterEvent {
}
