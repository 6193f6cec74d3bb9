// Stand-in for Minecraft's text field (Minecraft is the host: not rebuilt): nothing is drawn.
package net.minecraft;

import java.util.function.Consumer;

import org.lwjgl.glfw.GLFW;

public class class_342 extends class_339 {
    private String text = "";
    private int maxLength = 32;
    private class_2561 placeholder;
    private Consumer<String> listener;

    public class_342(class_327 font, int x, int y, int width, int height, class_2561 text) {
        super(x, y, width, height, text);
    }

    public void method_1880(int maxLength) {
        // Longer text already held stays uncut here; Minecraft's field cuts it.
        this.maxLength = maxLength;
    }

    public void method_47404(class_2561 placeholder) {
        this.placeholder = placeholder;
    }

    public void method_1852(String text) {
        change(text.length() > maxLength ? text.substring(0, maxLength) : text);
    }

    public String method_1882() {
        return text;
    }

    public void method_1863(Consumer<String> listener) {
        this.listener = listener;
    }

    @Override
    public boolean method_25400(char chr, int modifiers) {
        // Appends at the end, without Minecraft's cursor or character check.
        if (text.length() < maxLength) change(text + chr);
        return true;
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        if (keyCode != GLFW.GLFW_KEY_BACKSPACE || text.isEmpty()) return false;
        change(text.substring(0, text.length() - 1));
        return true;
    }

    private void change(String text) {
        this.text = text;
        if (listener != null) listener.accept(text);
    }
}
