// Stand-in for Minecraft's connection to the server (Minecraft is the host: not rebuilt): prints
// what it would send on standard output.
package net.minecraft;

public class class_634 {
    public void method_45729(String message) {
        System.out.println("chat: " + message);
    }

    public void method_45730(String command) {
        System.out.println("command: " + command);
    }
}
