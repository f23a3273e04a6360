package org.lwjgl.opengl;

/** Stand-in for LWJGL's OpenGL calls. There is no GL context here, so they do nothing. */
public class GL11 {
    public static final int GL_LIGHTING = 0x0B50;

    public static void glColor4f(float red, float green, float blue, float alpha) {
    }

    public static void glDisable(int capability) {
    }
}
