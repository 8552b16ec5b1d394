// Stand-in for Minecraft's World.
package net.minecraft;

import java.util.*;

public class class_1937 {
	public static final class_5321<class_1937> field_25179 = class_5321.method_29179(class_7924.field_41223, new class_2960("overworld"));
	public static final class_5321<class_1937> field_25180 = class_5321.method_29179(class_7924.field_41223, new class_2960("the_nether"));
	private final class_5321<class_1937> key;
	private final boolean isClient;
	private final Map<class_2338, class_2680> blocks = new HashMap<>();
	private final class_5819 random = new class_5819();
	public final List<class_1297> entities = new ArrayList<>();
	public final List<class_3414> sounds = new ArrayList<>();
	public class_1937(class_5321<class_1937> key, boolean isClient) {
		this.key = key;
		this.isClient = isClient;
	}
	public class_5321<class_1937> method_27983() { return key; }
	public boolean method_8608() { return isClient; }
	public class_2680 method_8320(class_2338 pos) { return blocks.getOrDefault(pos, class_2680.AIR); }
	/**
	 * Always true here, while the game returns false outside build height or when nothing changes.
	 */
	public boolean method_8501(class_2338 pos, class_2680 state) {
		blocks.put(pos, state);
		return true;
	}
	public boolean method_8649(class_1297 entity) { return entities.add(entity); }
	public class_1657 method_18470(UUID uuid) {
		return (class_1657) entities.stream().filter(e -> e instanceof class_1657 && e.method_5667().equals(uuid) && !e.method_31481()).findFirst().orElse(null);
	}
	/**
	 * Tests only the solid flag of each covered block, while the game tests collision shapes and
	 * entities.
	 */
	public boolean method_18026(class_238 box) {
		for (int x = (int) Math.floor(box.minX()); x < box.maxX(); x++)
			for (int y = (int) Math.floor(box.minY()); y < box.maxY(); y++)
				for (int z = (int) Math.floor(box.minZ()); z < box.maxZ(); z++)
					if (method_8320(new class_2338(x, y, z)).solid())
						return false;
		return true;
	}
	public class_5819 method_8409() { return random; }
	public void method_8396(class_1657 except, class_2338 pos, class_3414 sound, class_3419 category, float volume, float pitch) { sounds.add(sound); }
}
