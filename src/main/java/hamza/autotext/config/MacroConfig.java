/*
 * Keeps the macro slots in one static list and mirrors it to autotext.json in the loader's config
 * directory as pretty-printed Gson JSON. initialize sets the path and loads; before that, load and
 * save do nothing and callers see five default slots. Callers change MacroData objects in place
 * and persist them with updateMacro or save.
 */
package hamza.autotext.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import hamza.autotext.data.MacroData;

import java.io.IOException;
import java.lang.reflect.Type;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;

public class MacroConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final Type LIST_TYPE = new TypeToken<List<MacroData>>() {}.getType();

    private static Path configFile;
    /**
     * Starts with five default slots so getMacro(0) to getMacro(4) work before initialize and
     * after a failed load.
     */
    private static List<MacroData> macros = new ArrayList<>();

    static {
        for (int i = 0; i < 5; i++) {
            macros.add(new MacroData());
        }
    }

    public static void initialize() {
        configFile = FabricLoader.getInstance().getConfigDir().resolve("autotext.json");
        load();
    }

    public static void load() {
        if (configFile == null) return;
        // On first run the defaults are written out so the file exists.
        if (!Files.exists(configFile)) {
            save();
            return;
        }
        try {
            String json = Files.readString(configFile);
            List<MacroData> loaded = GSON.fromJson(json, LIST_TYPE);
            // Gson returns null for an empty file, which keeps the current list; a file with fewer
            // than five entries is padded, e.g. two entries gain three defaults, while extra
            // entries are kept but never reached by the five-slot loops.
            if (loaded != null) {
                macros = loaded;
                // Pad missing slots
                while (macros.size() < 5) {
                    macros.add(new MacroData());
                }
            }
        } catch (IOException | JsonParseException e) {
            System.err.println("[AutoText] Failed to load config: " + e.getMessage());
        }
    }

    public static void save() {
        if (configFile == null) return;
        try {
            Files.createDirectories(configFile.getParent());
            Files.writeString(configFile, GSON.toJson(macros));
        } catch (IOException e) {
            System.err.println("[AutoText] Failed to save config: " + e.getMessage());
        }
    }

    public static List<MacroData> getMacros() {
        // Returns the live list itself, not a copy.
        return macros;
    }

    public static MacroData getMacro(int index) {
        return macros.get(index);
    }

    public static void updateMacro(int index, MacroData data) {
        // Every call rewrites the whole file.
        macros.set(index, data);
        save();
    }
}
