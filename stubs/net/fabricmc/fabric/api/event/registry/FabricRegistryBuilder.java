// Stand-in for Fabric API's FabricRegistryBuilder.
package net.fabricmc.fabric.api.event.registry;

import net.minecraft.class_2378;
import net.minecraft.class_5321;

/**
 * Drops the key and registers nothing, unlike Fabric.
 */
public class FabricRegistryBuilder<T> {
	public static <T> FabricRegistryBuilder<T> createSimple(class_5321<class_2378<T>> key) { return new FabricRegistryBuilder<>(); }
	public class_2378<T> buildAndRegister() { return new class_2378<>(); }
}
