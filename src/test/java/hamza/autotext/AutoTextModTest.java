/*
 * Boots the mod once through Main.start in a real GLFW window, drives it with xdotool and checks
 * the open screen, MacroConfig's list, the file on disk and captured output. The client, the
 * player and the output stream are shared by all tests, so reset puts each back before every test.
 * Each xdo call waits for xdotool and then runs the client, since GLFW hands X events to the
 * callbacks only while run polls. Click positions assume the screen's row layout and the window at
 * the origin.
 */
package hamza.autotext;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.terraformersmc.modmenu.api.ModMenuApi;

import hamza.autotext.config.MacroConfig;
import hamza.autotext.data.MacroData;
import hamza.autotext.screen.AutoTextScreen;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_339;
import net.minecraft.class_342;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.glfw.GLFW;

/** Starts the mod as the launcher does, in a real window under X, and drives it with xdotool. */
class AutoTextModTest {
    /**
     * Relative to the working directory, where FabricLoader.getConfigDir also resolves config/.
     */
    private static final Path CONFIG = Path.of("config", "autotext.json");
    private static final ByteArrayOutputStream SENT = new ByteArrayOutputStream();
    private static class_310 client;
    private static class_746 player;
    private static String firstConfig;

    @BeforeAll
    static void start() throws Exception {
        // Removing an old file makes start write a fresh default one, which firstConfig then
        // captures.
        Files.deleteIfExists(CONFIG);
        client = Main.start();
        player = client.field_1724;
        firstConfig = Files.readString(CONFIG);
        System.setOut(new PrintStream(SENT, true));
    }

    @BeforeEach
    void reset() {
        client.method_1507(null);
        client.field_1724 = player;
        // Replaces each slot in place and keeps the length, so six slots loaded by another test
        // stay six.
        MacroConfig.getMacros().replaceAll(slot -> new MacroData());
        SENT.reset();
    }

    /** Runs xdotool, then the client for 150 ms (three ticks). */
    private static void xdo(String... args) throws Exception {
        List<String> command = new ArrayList<>(List.of("xdotool"));
        command.addAll(List.of(args));
        new ProcessBuilder(command).inheritIO().start().waitFor();
        client.run(150);
    }

    /** Under Xvfb there is no window manager, so the window stands at the screen's top left. */
    private static void click(int x, int y, int button) throws Exception {
        xdo("mousemove", "" + x, "" + y, "click", "" + button);
    }

    /**
     * Down and up in separate runs keep the key down through the ticks of a whole run.
     */
    private static void hold(String key) throws Exception {
        xdo("keydown", key);
        xdo("keyup", key);
    }

    private static void clickKeyButton(int row) throws Exception {
        // Rows start at y 65 and are 38 pixels apart, so row 2 is clicked at (590, 141); xdotool
        // button 1 arrives as GLFW button 0.
        click(590, 65 + 38 * row, 1);
    }

    private static String keyLabel(int row) {
        // Each row has three children with the key button third, so row 1 reads child 5.
        return client.field_1755.method_25396().get(3 * row + 2).method_25369().getString();
    }

    private static MacroData saved(int row) throws Exception {
        return new Gson().fromJson(Files.readString(CONFIG), MacroData[].class)[row];
    }

    private static void bind(int row, int code, String command) {
        // The code and command change in memory only; the name stays NONE and the file is not
        // written.
        MacroConfig.getMacro(row).setKeyCode(code);
        MacroConfig.getMacro(row).setCommand(command);
    }

    @Test
    void loadWritesFiveUnboundSlots() {
        Gson gson = new Gson();
        // Both sides pass through Gson, so whitespace in the file is not compared, only the
        // values.
        assertEquals(gson.toJson(Collections.nCopies(5, new MacroData())), gson.toJson(JsonParser.parseString(firstConfig)));
    }

    @Test
    void configPadsAShortListKeepsALongOneAndIgnoresAnEmptyOrBrokenFile() throws Exception {
        Files.writeString(CONFIG, "[{\"keyCode\":75,\"keyName\":\"k\",\"command\":\"a\"}]");
        MacroConfig.load();
        assertEquals(5, MacroConfig.getMacros().size());
        assertEquals(75, MacroConfig.getMacro(0).getKeyCode());
        assertEquals(-1, MacroConfig.getMacro(4).getKeyCode());
        // An empty or truncated file is ignored and the previous load stays: command 'a' and code
        // 75, not 7.
        Files.writeString(CONFIG, "");
        MacroConfig.load();
        assertEquals("a", MacroConfig.getMacro(0).getCommand());
        Files.writeString(CONFIG, "[{\"keyCode\":7,");
        MacroConfig.load();
        assertEquals(75, MacroConfig.getMacro(0).getKeyCode());
        // A longer file is kept whole and each {} reads as unbound; reset keeps these six slots
        // for later tests.
        Files.writeString(CONFIG, "[{},{},{},{},{},{}]");
        MacroConfig.load();
        assertEquals(6, MacroConfig.getMacros().size());
    }

    @Test
    void pOpensTheMenuWithFiveRowsOfStoredTextAndKeys() throws Exception {
        // Longer than the field takes, so child 4 shows it cut to 256.
        MacroConfig.getMacro(1).setCommand("x".repeat(300));
        MacroConfig.getMacro(1).setKeyName("lmb");
        xdo("key", "p");
        assertInstanceOf(AutoTextScreen.class, client.field_1755);
        List<class_339> children = client.field_1755.method_25396();
        assertEquals(15, children.size());
        assertEquals("Key 5", children.get(12).method_25369().getString());
        assertEquals(256, ((class_342) children.get(4)).method_1882().length());
        // Labels are spaced and upper-cased: NONE shows as 'N O N E', lmb as 'L M B'.
        assertEquals("N O N E", keyLabel(0));
        assertEquals("L M B", keyLabel(1));
    }

    @Test
    void typedCommandIsSavedWhenEscapeClosesTheMenu() throws Exception {
        xdo("key", "p");
        // (400, 65) lies in row 0's text field; the click focuses it so the typed text reaches it.
        click(400, 65, 1);
        xdo("type", "/say hi");
        xdo("key", "Escape");
        assertNull(client.field_1755);
        assertEquals("/say hi", saved(0).getCommand());
    }

    @Test
    void pressedKeyBindsTheWaitingRowAndLeavesAnotherRowHoldingIt() throws Exception {
        MacroConfig.getMacro(3).setKeyCode(75);
        xdo("key", "p");
        clickKeyButton(0);
        assertEquals(" ? ? ? ", keyLabel(0));
        xdo("key", "k");
        assertEquals("K", keyLabel(0));
        assertEquals("k", saved(0).getKeyName());
        assertEquals(75, saved(0).getKeyCode());
        assertEquals("N O N E", keyLabel(3));
        assertEquals(-1, saved(3).getKeyCode());
    }

    @Test
    void waitingRowIgnoresModifiersAndMovesToAnotherRowsButton() throws Exception {
        xdo("key", "p");
        clickKeyButton(0);
        // Caps_Lock goes twice so the X lock state ends as it began; none of these keys binds.
        xdo("key", "shift", "ctrl", "alt", "super", "Tab", "Caps_Lock", "Caps_Lock", "p");
        assertEquals(" ? ? ? ", keyLabel(0));
        clickKeyButton(1);
        assertEquals("N O N E", keyLabel(0));
        xdo("key", "k");
        assertEquals(75, MacroConfig.getMacro(1).getKeyCode());
        assertEquals(-1, MacroConfig.getMacro(0).getKeyCode());
    }

    @Test
    void mouseButtonsUpToTheFifthBindAndHigherOnesAreSwallowed() throws Exception {
        xdo("key", "p");
        clickKeyButton(2);
        click(10, 10, 10); // X button 10 is GLFW's sixth
        assertEquals(" ? ? ? ", keyLabel(2));
        // (10, 10) misses every widget; X button 9 arrives as GLFW index 4, is saved as 4 and
        // shown as 'M B 5'.
        click(10, 10, 9);
        assertEquals("M B 5", keyLabel(2));
        assertEquals(4, saved(2).getKeyCode());
    }

    @Test
    void escapeWhileWaitingClearsTheBindingAndKeepsTheMenu() throws Exception {
        MacroConfig.getMacro(0).setKeyCode(75);
        xdo("key", "p");
        clickKeyButton(0);
        // Escape while a row waits unbinds that row instead of closing the menu; slot 0 is saved
        // as -1.
        xdo("key", "Escape");
        assertNotNull(client.field_1755);
        assertEquals("N O N E", keyLabel(0));
        assertEquals(-1, saved(0).getKeyCode());
    }

    @Test
    void boundKeyAndLeftButtonSendOncePerPress() throws Exception {
        bind(0, GLFW.GLFW_KEY_K, "/say hi");
        bind(1, GLFW.GLFW_MOUSE_BUTTON_LEFT, "hello");
        hold("k");
        xdo("mousedown", "1");
        xdo("mouseup", "1");
        // One line per press, though each input stayed down over several ticks; a leading slash
        // marks a command and is dropped.
        assertEquals("command: say hi\nchat: hello\n", SENT.toString());
    }

    @Test
    void macrosStayQuietWithAScreenOpenOutsideAWorldUnboundOrEmpty() throws Exception {
        bind(0, GLFW.GLFW_KEY_K, "/say hi");
        bind(1, GLFW.GLFW_KEY_L, "");
        bind(2, -1, "hello");
        xdo("key", "p");
        hold("k");
        client.method_1507(null);
        client.field_1724 = null;
        hold("k");
        // In game with a player again, L holds an empty command; slot 2, coded -1, answers none of
        // these presses.
        client.field_1724 = player;
        hold("l");
        assertEquals("", SENT.toString());
    }

    @Test
    void modMenuConfigButtonOpensTheMenu() {
        // The first modmenu entrypoint on the class path; create gets no parent screen.
        ModMenuApi api = FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class).get(0);
        client.method_1507(api.getModConfigScreenFactory().create(null));
        assertInstanceOf(AutoTextScreen.class, client.field_1755);
    }
}
