// Stand-in for Fabric API's key binding registry (Fabric API is not served).
package net.fabricmc.fabric.api.client.keybinding.v1;

import net.minecraft.class_304;

public final class KeyBindingHelper {
    /** Hands the binding to the client's input handling, which counts its presses. */
    public static class_304 registerKeyBinding(class_304 binding) {
        // Added unchecked here; Fabric API throws when a binding or its translation key is
        // registered twice.
        class_304.BINDINGS.add(binding);
        return binding;
    }
}
