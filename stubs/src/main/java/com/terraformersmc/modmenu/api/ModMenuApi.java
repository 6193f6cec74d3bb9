// Stand-in for Mod Menu's entrypoint type (Mod Menu is not served).
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /**
     * Abstract here; in Mod Menu it has a default giving a null screen.
     */
    ConfigScreenFactory<?> getModConfigScreenFactory();
}
