/*
 * Decides whether a ritual may run at a position by checking the dimension rule, then the
 * Patchouli structure, then the item condition, in that order. A null condition is skipped. When
 * all checks pass, isValid also applies the condition's decrement to the stack its predicate
 * returned, so each passing call can use up items.
 */
package eu.ralbedor.ritualthingy.altar;

import eu.ralbedor.ritualthingy.api.ItemConditionPredicate;

import java.util.List;

import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3545;
import net.minecraft.class_5321;

import vazkii.patchouli.api.IMultiblock;
import vazkii.patchouli.api.PatchouliAPI;

/**
 * With patchouli true an altar is valid only when its Patchouli multiblock matches at the
 * position; with patchouli false the structure check passes and the conditions decide.
 */
public record Altar(class_2960 id, boolean patchouli, ItemCondition itemCondition, DimensionCondition dimensionCondition) {
	public boolean isValid(class_1657 player, class_2338 pos, class_3218 world) {
		if (dimensionCondition != null) {
			if (!dimensionCondition().isValid(world)) {
				return false;
			}
		}

		// Starts true when no structure is required. When one is required but no multiblock is
		// registered under the id, it stays false.
		boolean isMultiblockValid = !patchouli();
		if (patchouli()) {
			IMultiblock multiblock = PatchouliAPI.get().getMultiblock(id());
			if (multiblock != null) {
				isMultiblockValid = multiblock.validate(world, pos) != null;
			}
		}
		// Items are tested and decremented only after the dimension and structure have passed, so
		// a failed structure never costs items.
		if (itemCondition() != null && isMultiblockValid) {
			class_3545<Boolean, class_1799> pair = itemCondition().predicate().test(itemCondition().ingredient(), player, pos);
			if (!pair.method_15442()) {
				return false;
			}

			if (itemCondition().decrement() > 0) {
				pair.method_15441().method_7934(itemCondition().decrement());
			}
		}

		return isMultiblockValid;
	}

	public record ItemCondition(ItemConditionPredicate predicate, class_1856 ingredient, int decrement) {
	}

	public record DimensionCondition(List<class_5321<class_1937>> dimension, boolean allowed) {
		public boolean isValid(class_3218 world) {
			class_5321<class_1937> worldRegistryKey = world.method_27983();

			// With allowed true the list acts as a whitelist, and with false as a blacklist. For
			// example, a list holding the current dimension with allowed false gives false ==
			// true, so the altar is invalid there.
			return allowed() == dimension().contains(worldRegistryKey);
		}
	}
}
