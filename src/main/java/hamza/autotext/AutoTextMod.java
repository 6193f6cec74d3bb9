/*
 * Registers a client key binding that opens the macro editor, and at the end of each client tick
 * polls five macro slots from MacroConfig, sending a slot's text once when its bound key or mouse
 * button goes from up to down. The editor and the tick handler read the same MacroData objects, so
 * a rebinding made in the screen applies from the next tick. MacroConfig.initialize runs first, so
 * the tick handler reads slots already loaded from disk.
 */
package hamza.autotext;

import hamza.autotext.config.MacroConfig;
import hamza.autotext.data.MacroData;
import hamza.autotext.screen.AutoTextScreen;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AutoTextMod implements ClientModInitializer {
    public static final String MOD_ID = "autotext";
    public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

    private static class_304 openMenuKey;
    /**
     * Each slot's pressed state from the previous tick; a macro fires only on a false-to-true
     * change, so holding a key sends its command once rather than every tick.
     */
    private static final boolean[] wasKeyDown = new boolean[5];

    @Override
    public void onInitializeClient() {
        LOGGER.info("[AutoText] Initializing AutoText Mod v1.0.0");

        MacroConfig.initialize();
        LOGGER.info("[AutoText] Loaded {} macro slots", MacroConfig.getMacros().size());

        openMenuKey = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.autotext.open_menu",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_P,
                "category.autotext.main"
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops until method_1436 returns false; a new AutoTextScreen is set only while
            // client.field_1755 is null.
            while (openMenuKey.method_1436()) {
                if (client.field_1755 == null) {
                    client.method_1507(new AutoTextScreen());
                }
            }

            // Polling runs only with field_1724 present and field_1755 null; otherwise every flag
            // is cleared, so a key still held when polling resumes reads as a new press and fires.
            if (client.field_1724 != null && client.field_1755 == null) {
                for (int i = 0; i < 5; i++) {
                    MacroData macro = MacroConfig.getMacro(i);
                    int kc = macro.getKeyCode();
                    String cmd = macro.getCommand();

                    // Negative codes, such as the -1 of an unbound or cleared slot, and empty
                    // commands never fire; code 0 is the left mouse button.
                    if (kc >= 0 && cmd != null && !cmd.isEmpty()) {
                        boolean currentlyDown = isKeyOrMousePressed(client, kc);
                        if (currentlyDown && !wasKeyDown[i]) {
                            // A leading slash is stripped and the rest goes to method_45730, e.g.
                            // "/spawn" sends "spawn"; text without one goes whole to method_45729.
                            if (cmd.startsWith("/")) {
                                client.field_1724.field_3944.method_45730(cmd.substring(1));
                            } else {
                                client.field_1724.field_3944.method_45729(cmd);
                            }
                        }
                        wasKeyDown[i] = currentlyDown;
                    } else {
                        // A slot that can't fire is held at false, so binding it later starts from
                        // a clean state.
                        wasKeyDown[i] = false;
                    }
                }
            } else {
                for (int i = 0; i < 5; i++) {
                    wasKeyDown[i] = false;
                }
            }
        });

        LOGGER.info("[AutoText] AutoText Mod initialized successfully!");
    }

    /**
     * Codes 0 to 4 are read as GLFW mouse buttons and anything else as a keyboard key; GLFW
     * keyboard codes start at 32, so the ranges don't overlap. E.g. code 1 checks the right mouse
     * button, while code 82 (R) goes to class_3675.method_15987.
     */
    private static boolean isKeyOrMousePressed(class_310 client, int keyCode) {
        long window = client.method_22683().method_4490();
        // Mouse buttons: 0 = LMB, 1 = RMB, 2 = MMB, 3 = MB4, 4 = MB5
        if (keyCode < 0 || keyCode > 4) {
            return class_3675.method_15987(window, keyCode);
        }
        return GLFW.glfwGetMouseButton(window, keyCode) == GLFW.GLFW_PRESS;
    }
}
