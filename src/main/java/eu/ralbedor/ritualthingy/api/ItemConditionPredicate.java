/*
 * Predicates that test an ingredient against a stack taken from the player and return both the
 * result and that stack, so the caller can decrement the same stack. Calling the empty init()
 * forces the constants to register.
 */
package eu.ralbedor.ritualthingy.api;

import eu.ralbedor.ritualthingy.RitualThingy;

import net.minecraft.class_1268;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_1856;
import net.minecraft.class_2338;
import net.minecraft.class_3545;

@FunctionalInterface
public interface ItemConditionPredicate {
	ItemConditionPredicate MAIN_HAND = RitualApi.registerItemCondition(RitualThingy.id("mainhand"), (ingredient, player, pos) -> {
		class_1799 stack = player.method_5998(class_1268.field_5808);
		return new class_3545<>(ingredient.method_8093(stack), stack);
	});

	static void init() {
	}

	class_3545<Boolean, class_1799> test(class_1856 ingredient, class_1657 player, class_2338 pos);
}
