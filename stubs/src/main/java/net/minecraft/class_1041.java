// Stand-in for Minecraft's window (Minecraft is the host: not rebuilt).
package net.minecraft;

public class class_1041 {
    private final long handle;

    class_1041(long handle) {
        this.handle = handle;
    }

    public long method_4490() {
        return handle;
    }
}
