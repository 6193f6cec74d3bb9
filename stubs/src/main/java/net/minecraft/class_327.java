// Stand-in for Minecraft's font (Minecraft is the host: not rebuilt): a fixed width per character.
package net.minecraft;

public class class_327 {
    public int method_1727(String text) {
        return text.length() * 6;
    }
}
