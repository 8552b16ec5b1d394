// Stand-in for Minecraft's NbtElement (1.20.1 intermediary class_2520)..
package net.minecraft;

public interface class_2520 {}
