// Stand-in for Minecraft's drawing context (Minecraft is the host: not rebuilt): there is no
// renderer, so it draws nothing.
package net.minecraft;

public class class_332 {
    public void method_25294(int x1, int y1, int x2, int y2, int color) {
    }

    public void method_51433(class_327 font, String text, int x, int y, int color, boolean shadow) {
    }
}
