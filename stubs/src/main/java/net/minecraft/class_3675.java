// Stand-in for Minecraft's input helpers (Minecraft is the host: not rebuilt).
package net.minecraft;

import org.lwjgl.glfw.GLFW;

public class class_3675 {
    public static boolean method_15987(long window, int key) {
        return GLFW.glfwGetKey(window, key) == GLFW.GLFW_PRESS;
    }

    public static class_306 method_15985(int key, int scancode) {
        // Ignores the scancode, which Minecraft uses when the key code is -1.
        return new class_306(key);
    }

    public enum class_307 {
        field_1668
    }

    public static class class_306 {
        private final int code;

        class_306(int code) {
            this.code = code;
        }

        /** No language is loaded, so the name is the untranslated key. */
        public class_2561 method_27445() {
            return class_2561.method_43470("key.keyboard." + code);
        }
    }
}
