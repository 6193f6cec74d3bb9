// Stand-in for Fabric Loader (not served): the config directory and the entrypoints that
// fabric.mod.json names.
package net.fabricmc.loader.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FabricLoader {
    private static final FabricLoader INSTANCE = new FabricLoader();

    public static FabricLoader getInstance() {
        return INSTANCE;
    }

    /** config/ under the working directory, which is the game directory. */
    public Path getConfigDir() {
        return Path.of("config").toAbsolutePath();
    }

    /** Makes the classes that every fabric.mod.json on the class path names under the key. */
    public <T> List<T> getEntrypoints(String key, Class<T> type) {
        ClassLoader loader = FabricLoader.class.getClassLoader();
        List<T> entrypoints = new ArrayList<>();
        try {
            for (URL url : Collections.list(loader.getResources("fabric.mod.json"))) {
                try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                    JsonArray names = JsonParser.parseReader(reader).getAsJsonObject()
                            .getAsJsonObject("entrypoints").getAsJsonArray(key);
                    for (JsonElement name : names == null ? new JsonArray() : names) {
                        // New instances on every call here, where Fabric Loader makes each
                        // entrypoint once; only plain class-name strings are read, not Fabric's
                        // object entries with an adapter.
                        entrypoints.add(type.cast(Class.forName(name.getAsString(), true, loader)
                                .getDeclaredConstructor().newInstance()));
                    }
                }
            }
        } catch (IOException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create the " + key + " entrypoints", e);
        }
        return entrypoints;
    }
}
