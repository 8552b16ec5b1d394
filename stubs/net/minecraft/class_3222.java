// Stand-in for Minecraft's ServerPlayerEntity.
package net.minecraft;

import java.nio.charset.StandardCharsets;
import java.util.*;

public class class_3222 extends class_1657 {
	private final String name;
	public final Set<class_3213> bossBars = new HashSet<>();
	public class_3222(class_3218 world, String name) {
		super(world);
		this.name = name;
		// Name-based here, while the game uses the profile's UUID.
		uuid = UUID.nameUUIDFromBytes(name.getBytes(StandardCharsets.UTF_8));
	}
	@Override
	public class_2561 method_5476() { return class_2561.method_43470(name); }
}
