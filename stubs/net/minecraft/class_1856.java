// Stand-in for Minecraft's Ingredient.
package net.minecraft;

import java.util.List;

public record class_1856(List<class_2960> items) {
	/**
	 * An empty list matches nothing here, while the game's empty ingredient matches empty stacks.
	 */
	public boolean method_8093(class_1799 stack) { return stack.count > 0 && items.contains(stack.item); }
}
