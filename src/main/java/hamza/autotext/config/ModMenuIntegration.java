/*
 * Gives Mod Menu a config screen factory that opens a fresh AutoTextScreen, ignoring the parent
 * screen it is passed.
 */
package hamza.autotext.config;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import hamza.autotext.screen.AutoTextScreen;

public class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> new AutoTextScreen();
    }
}
