// Stand-in for Minecraft's BlockState.
package net.minecraft;

import java.util.Set;

public record class_2680(boolean solid, Set<class_6862<class_2248>> tags) {
	public static final class_2680 AIR = new class_2680(false, Set.of());
	public boolean method_26164(class_6862<class_2248> tag) { return tags.contains(tag); }
	/**
	 * Ignores its arguments and returns the solid flag.
	 */
	public boolean method_26169(class_1937 world, class_2338 pos, class_1297 entity, class_2350 direction) { return solid; }
}
