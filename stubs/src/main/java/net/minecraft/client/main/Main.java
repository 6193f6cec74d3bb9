// Stand-in for the game's launcher (Minecraft is the host: not rebuilt): starts the mod's
// entrypoints in the stand-in client, in a world, until its window is closed.
package net.minecraft.client.main;

import com.terraformersmc.modmenu.api.ModMenuApi;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_746;

public class Main {
    /** With the argument modmenu, opens the screen that Mod Menu's config button would. */
    public static void main(String[] args) {
        class_310 client = start();
        if (args.length > 0 && args[0].equals("modmenu")) {
            for (ModMenuApi api : FabricLoader.getInstance().getEntrypoints("modmenu", ModMenuApi.class)) {
                client.method_1507(api.getModConfigScreenFactory().create(null));
            }
        }
        client.run(Long.MAX_VALUE);
    }

    /** Initializes the client entrypoints, then makes the client and joins a world. */
    public static class_310 start() {
        for (ClientModInitializer mod : FabricLoader.getInstance().getEntrypoints("client", ClientModInitializer.class)) {
            mod.onInitializeClient();
        }
        class_310 client = new class_310();
        // A player from the start puts the client in a world; Minecraft starts with none, at its
        // title screen.
        client.field_1724 = new class_746(new class_634());
        return client;
    }
}
