// Stand-in for the Minecraft 1.20.1 type of this name: there is no renderer, so poses move nothing.
package com.mojang.blaze3d.vertex;

public final class PoseStack {
    public void m_85836_() {
    }

    public void m_252880_(float x, float y, float z) {
    }

    public void m_85849_() {
    }
}
