/*
 * Lays out five rows, each with an inert label button, a text field for the slot's command and a
 * key button that arms capture for that slot. At most one slot waits at a time; the next key or
 * mouse press is stored in that slot's MacroData, saved through MacroConfig.updateMacro and
 * removed from any other slot holding the same code. Text field edits change the MacroData in
 * memory only and reach disk on the next save, at the latest in method_25432.
 */
package hamza.autotext.screen;

import hamza.autotext.config.MacroConfig;
import hamza.autotext.data.MacroData;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_342;
import net.minecraft.class_3675;
import net.minecraft.class_4185;
import net.minecraft.class_437;

import org.lwjgl.glfw.GLFW;

public class AutoTextScreen extends class_437 {

    private static final int ROW_Y_START = 50;
    private static final int ROW_HEIGHT = 30;
    private static final int ROW_GAP = 8;
    private static final int LABEL_WIDTH = 50;
    private static final int KEYBTN_WIDTH = 80;
    private static final int TEXT_WHITE = 0xFFFFFFFF;

    private class_342[] commandFields = new class_342[5];
    private class_4185[] keyButtons = new class_4185[5];
    /**
     * Per-row capture flag; a key button sets its own and clears every other row's, so at most one
     * is true.
     */
    private boolean[] waitingForKey = new boolean[5];

    public AutoTextScreen() {
        super(class_2561.method_43470("AutoText"));
    }

    @Override
    protected void method_25426() {
        super.method_25426();

        int centerX = this.field_22789 / 2;
        // Rows span 420 pixels centred on the screen: label 50, gap 5, field 275 (420 - 50 - 80 -
        // 15), gap 5, key button 80, ending at startX + 415.
        int totalWidth = 420;
        int startX = centerX - totalWidth / 2;

        for (int i = 0; i < 5; i++) {
            // Rows sit 38 pixels apart, so their tops are at 50, 88, 126, 164 and 202.
            int rowY = ROW_Y_START + i * (ROW_HEIGHT + ROW_GAP);
            MacroData data = MacroConfig.getMacro(i);
            // Copied into an effectively final local so the lambdas below capture this row's
            // index, which the loop variable can't provide.
            int idx = i;

            // ---- Label ----
            class_2561 label = class_2561.method_43470("Key " + (i + 1));
            int labelX = startX;
            // The label is a button with an empty action, used only to show the text.
            this.method_37063(class_4185.method_46430(label, b -> {})
                    .method_46434(labelX, rowY, LABEL_WIDTH, ROW_HEIGHT)
                    .method_46431());

            // ---- Command TextField ----
            int fieldX = labelX + LABEL_WIDTH + 5;
            int fieldW = totalWidth - LABEL_WIDTH - KEYBTN_WIDTH - 15;
            class_342 field = new class_342(this.field_22793, fieldX, rowY, fieldW, ROW_HEIGHT,
                    class_2561.method_43470("Command " + (i + 1)));
            field.method_1880(256);
            field.method_47404(class_2561.method_43470("/command"));
            field.method_1852(data.getCommand());
            // Writes the text into the shared MacroData without saving; the file changes on the
            // next updateMacro call.
            field.method_1863(cmd -> MacroConfig.getMacro(idx).setCommand(cmd));
            this.method_37063(field);
            this.commandFields[i] = field;

            // ---- Key Button ----
            int keyBtnX = fieldX + fieldW + 5;
            String keyText = data.getKeyName();
            // A missing or empty name shows as N O N E after formatting.
            if (keyText == null || keyText.isEmpty()) keyText = "NONE";
            keyText = formatKeyName(keyText);

            class_4185 keyBtn = class_4185.method_46430(class_2561.method_43470(keyText), b -> {
                // Cancel waiting for any other slot
                for (int j = 0; j < 5; j++) {
                    // Another row left waiting gets its stored key name back as its label, so only
                    // this row shows the question marks.
                    if (j != idx && waitingForKey[j]) {
                        waitingForKey[j] = false;
                        keyButtons[j].method_25355(class_2561.method_43470(
                                formatKeyName(MacroConfig.getMacro(j).getKeyName())));
                    }
                }
                waitingForKey[idx] = true;
                b.method_25355(class_2561.method_43470(" ? ? ? "));
            }).method_46434(keyBtnX, rowY, KEYBTN_WIDTH, ROW_HEIGHT).method_46431();
            this.method_37063(keyBtn);
            this.keyButtons[i] = keyBtn;
        }
    }

    @Override
    public void method_25420(class_332 context, int mouseX, int mouseY, float delta) {
        // No default background; the overlay is drawn in method_25394
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Semi-transparent background
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xCC101010);

        // Title
        context.method_51433(this.field_22793, "AutoText",
                (this.field_22789 - this.field_22793.method_1727("AutoText")) / 2,
                18, TEXT_WHITE, false);

        // The superclass call comes after the fill and title, so whatever it draws lands on top of
        // them.
        super.method_25394(context, mouseX, mouseY, delta);
    }

    @Override
    public boolean method_25404(int keyCode, int scanCode, int modifiers) {
        // Only a waiting row handles the key, and since at most one waits, that is the armed row.
        for (int i = 0; i < 5; i++) {
            if (waitingForKey[i]) {
                // Skip modifier/special keys; Escape clears the binding
                if (keyCode == GLFW.GLFW_KEY_ESCAPE
                        || keyCode == GLFW.GLFW_KEY_LEFT_SHIFT || keyCode == GLFW.GLFW_KEY_RIGHT_SHIFT
                        || keyCode == GLFW.GLFW_KEY_LEFT_CONTROL || keyCode == GLFW.GLFW_KEY_RIGHT_CONTROL
                        || keyCode == GLFW.GLFW_KEY_LEFT_ALT || keyCode == GLFW.GLFW_KEY_RIGHT_ALT
                        || keyCode == GLFW.GLFW_KEY_LEFT_SUPER || keyCode == GLFW.GLFW_KEY_RIGHT_SUPER
                        || keyCode == GLFW.GLFW_KEY_TAB || keyCode == GLFW.GLFW_KEY_CAPS_LOCK
                        || keyCode == GLFW.GLFW_KEY_P) {
                    // Every listed key is consumed and leaves the slot waiting, except Escape, which
                    // sets the slot to -1 and stops waiting. P is the menu key's default.
                    if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
                        waitingForKey[i] = false;
                        MacroData data = MacroConfig.getMacro(i);
                        data.setKeyCode(-1);
                        data.setKeyName("NONE");
                        MacroConfig.updateMacro(i, data);
                        this.keyButtons[i].method_25355(class_2561.method_43470("N O N E"));
                    }
                    return true;
                }

                // Naming tries glfwGetKeyName, which gives null for non-printing keys, then
                // class_3675's name for the key, then KEY_ plus the code, e.g. KEY_290 when both
                // give nothing.
                String keyName = GLFW.glfwGetKeyName(keyCode, scanCode);
                if (keyName == null) {
                    keyName = class_3675.method_15985(keyCode, scanCode).method_27445().getString();
                }
                if (keyName == null || keyName.isEmpty()) {
                    keyName = "KEY_" + keyCode;
                }

                // The binding is saved at once, and duplicate clearing follows so another slot
                // loses the same key in the same step.
                MacroData data = MacroConfig.getMacro(i);
                data.setKeyCode(keyCode);
                data.setKeyName(keyName);
                MacroConfig.updateMacro(i, data);

                // Clear duplicate keys from other slots
                clearOtherMacrosWithKey(i, keyCode);

                this.keyButtons[i].method_25355(class_2561.method_43470(formatKeyName(keyName)));
                waitingForKey[i] = false;
                return true;
            }
        }

        // With no row waiting, Escape closes the screen by passing null to method_1507; other keys
        // go to the superclass handler.
        if (keyCode == GLFW.GLFW_KEY_ESCAPE) {
            if (this.field_22787 != null) {
                this.field_22787.method_1507(null);
            }
            return true;
        }
        return super.method_25404(keyCode, scanCode, modifiers);
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        for (int i = 0; i < 5; i++) {
            // While a slot waits, a left click on another row's key button moves the wait there;
            // any other click binds to it. Buttons above 4 are swallowed and the slot keeps waiting.
            if (waitingForKey[i]) {
                for (int j = 0; j < 5; j++) {
                    // If another row's key button accepts the click, its action moves capture
                    // there and the click ends here. This row's own button isn't checked, so
                    // left-clicking it again binds LMB.
                    if (j != i && this.keyButtons[j].method_25402(mouseX, mouseY, button)) return true;
                }
                String keyName;
                int keyCode;
                // Mouse buttons are stored as codes 0 to 4, the range the tick handler reads with
                // glfwGetMouseButton.
                switch (button) {
                    case 0: keyCode = 0; keyName = "LMB"; break;
                    case 1: keyCode = 1; keyName = "RMB"; break;
                    case 2: keyCode = 2; keyName = "MMB"; break;
                    case 3: keyCode = 3; keyName = "MB4"; break;
                    case 4: keyCode = 4; keyName = "MB5"; break;
                    default: return true;
                }

                MacroData data = MacroConfig.getMacro(i);
                data.setKeyCode(keyCode);
                data.setKeyName(keyName);
                MacroConfig.updateMacro(i, data);

                // Clear duplicate keys from other slots
                clearOtherMacrosWithKey(i, keyCode);

                this.keyButtons[i].method_25355(class_2561.method_43470(formatKeyName(keyName)));
                waitingForKey[i] = false;
                return true;
            }
        }

        return super.method_25402(mouseX, mouseY, button);
    }

    /**
     * Mouse codes 0 to 4 and keyboard codes share one number space without overlapping, so a
     * keyboard code never clears a mouse binding or the reverse; each other row with the same code
     * is set to -1 and NONE and saved.
     */
    private void clearOtherMacrosWithKey(int currentIdx, int keyCode) {
        for (int j = 0; j < 5; j++) {
            if (j != currentIdx && MacroConfig.getMacro(j).getKeyCode() == keyCode) {
                MacroData other = MacroConfig.getMacro(j);
                other.setKeyCode(-1);
                other.setKeyName("NONE");
                MacroConfig.updateMacro(j, other);
                if (this.keyButtons[j] != null) {
                    this.keyButtons[j].method_25355(class_2561.method_43470("N O N E"));
                }
            }
        }
    }

    private String formatKeyName(String name) {
        // Uppercases and puts a space after every character but the last, e.g. "mb4" becomes "M B
        // 4" and "NONE" becomes "N O N E".
        if (name == null || name.isEmpty()) return "N O N E";
        return name.toUpperCase().replaceAll("(.)(?!$)", "$1 ");
    }

    @Override
    public void method_25432() {
        for (int i = 0; i < 5; i++) {
            // Passing each slot back through updateMacro saves command edits from the text fields,
            // rewriting the file once per slot, five times in all.
            MacroConfig.updateMacro(i, MacroConfig.getMacro(i));
        }
        super.method_25432();
    }

    @Override
    public boolean method_25421() {
        return false;
    }
}
