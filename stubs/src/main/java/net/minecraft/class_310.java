// Stand-in for the Minecraft client (Minecraft is the host: not rebuilt): a real GLFW window whose
// input goes where the game sends it, 20 ticks a second. Nothing is drawn.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;

import org.lwjgl.glfw.GLFW;
import org.lwjgl.glfw.GLFWErrorCallback;

public class class_310 {
    private static final int WIDTH = 854;
    private static final int HEIGHT = 480;

    public class_437 field_1755;
    public class_746 field_1724;
    private final class_1041 window;

    public class_310() {
        GLFWErrorCallback.createPrint(System.err).set();
        if (!GLFW.glfwInit()) throw new IllegalStateException("GLFW could not start; is there a display?");
        GLFW.glfwWindowHint(GLFW.GLFW_CLIENT_API, GLFW.GLFW_NO_API);
        long handle = GLFW.glfwCreateWindow(WIDTH, HEIGHT, "Minecraft", 0, 0);
        window = new class_1041(handle);
        // With a screen open keys go to it; in game a press counts on the bindings that hold it.
        GLFW.glfwSetKeyCallback(handle, (w, key, scancode, action, mods) -> {
            if (field_1755 != null && action != GLFW.GLFW_RELEASE) {
                field_1755.method_25404(key, scancode, mods);
            } else if (field_1755 == null && action == GLFW.GLFW_PRESS) {
                class_304.press(key);
            }
        });
        GLFW.glfwSetCharCallback(handle, (w, codepoint) -> {
            if (field_1755 != null) field_1755.method_25400((char) codepoint, 0);
        });
        // With no screen open a press is dropped here, while Minecraft counts it on bindings
        // holding that button.
        GLFW.glfwSetMouseButtonCallback(handle, (w, button, action, mods) -> {
            if (field_1755 != null && action == GLFW.GLFW_PRESS) {
                double[] cursor = cursor();
                field_1755.method_25402(cursor[0], cursor[1], button);
            }
        });
    }

    public void method_1507(class_437 screen) {
        if (field_1755 != null) field_1755.method_25432();
        field_1755 = screen;
        // Passes the window's pixel size and keeps null as no screen; Minecraft passes the scaled
        // size and may open another screen for null.
        if (screen != null) screen.method_25423(this, WIDTH, HEIGHT);
    }

    public class_1041 method_22683() {
        return window;
    }

    /**
     * Runs the client for the given milliseconds or until its window is closed: input as it
     * comes, a tick every 50 ms ending in END_CLIENT_TICK, and the open screen rendered each frame.
     */
    public void run(long millis) {
        long start = System.currentTimeMillis();
        long nextTick = start;
        while (!GLFW.glfwWindowShouldClose(window.method_4490()) && System.currentTimeMillis() - start < millis) {
            GLFW.glfwWaitEventsTimeout(0.01);
            if (System.currentTimeMillis() >= nextTick) {
                nextTick += 50;
                ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
            }
            if (field_1755 != null) {
                double[] cursor = cursor();
                field_1755.method_25394(new class_332(), (int) cursor[0], (int) cursor[1], 0);
            }
        }
    }

    private double[] cursor() {
        double[] x = new double[1];
        double[] y = new double[1];
        GLFW.glfwGetCursorPos(window.method_4490(), x, y);
        return new double[] {x[0], y[0]};
    }
}
