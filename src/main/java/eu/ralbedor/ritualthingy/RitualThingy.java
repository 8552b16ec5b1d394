/*
 * Sets up the mod. It registers the per-player RITUAL_USES component, a ritualUses command that
 * reads and resets counts, a server tick hook that drives ActiveRitualManager, a block-use hook
 * that starts rituals on blocks in ALTAR_TAG, and the DataLoader resource listener. A single
 * static ritual manager serves every world and player.
 */
package eu.ralbedor.ritualthingy;

import dev.onyxstudios.cca.api.v3.component.ComponentKey;
import dev.onyxstudios.cca.api.v3.component.ComponentRegistryV3;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentInitializer;
import dev.onyxstudios.cca.api.v3.entity.RespawnCopyStrategy;

import eu.ralbedor.ritualthingy.api.ItemActionConsumer;
import eu.ralbedor.ritualthingy.api.ItemConditionPredicate;
import eu.ralbedor.ritualthingy.api.PreventRitualCallback;
import eu.ralbedor.ritualthingy.data.DataLoader;

import io.github.apace100.calio.resource.OrderedResourceListenerInitializer;
import io.github.apace100.calio.resource.OrderedResourceListenerManager;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_2170;
import net.minecraft.class_2186;
import net.minecraft.class_2232;
import net.minecraft.class_2248;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3264;
import net.minecraft.class_6862;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RitualThingy implements ModInitializer, OrderedResourceListenerInitializer, EntityComponentInitializer {
	public static final String ID = "ritual-thingy";
	public static final Logger LOGGER = LoggerFactory.getLogger("Ritual thingy");
	/**
	 * Set near the end of onInitialize from the mod loader and read by RitualRegistry.register.
	 * Until then it is false.
	 */
	public static boolean PATCHOULI = false;

	public static final ComponentKey<RitualUsesComponent> RITUAL_USES = ComponentRegistryV3.INSTANCE.getOrCreate(id("ritual_uses"), RitualUsesComponent.class);

	private static final ActiveRitualManager ACTIVE_RITUAL_MANAGER = new ActiveRitualManager();

	public static ActiveRitualManager getRitualManager() {
		return ACTIVE_RITUAL_MANAGER;
	}

	public static final class_6862<class_2248> ALTAR_TAG = class_6862.method_40092(class_7924.field_41254, id("altar"));

	public static class_2960 id(String name) {
		return new class_2960(ID, name);
	}

	@Override
	public void onInitialize() {
		ItemActionConsumer.init();
		ItemConditionPredicate.init();

		// Builds ritualUses <player> <id>, which reports the stored count, and a reset subcommand
		// under it that requires method_9259(4) on the source. Reading a count through get stores
		// a zero entry for an id that has never been used.
		CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) -> dispatcher.register(class_2170.method_9247("ritualUses").then(class_2170.method_9244("player", class_2186.method_9305()).then(class_2170.method_9244("id", class_2232.method_9441()).executes(context -> {
			class_1657 player = class_2186.method_9315(context, "player");
			class_2960 id = class_2232.method_9443(context, "id");
			RITUAL_USES.maybeGet(player).ifPresent(c -> {
				context.getSource().method_9226(() -> class_2561.method_43470("Ritual " + id.toString() + " was used " + c.get(id) + " times by " + player.method_5476().getString()), false);
			});
			// Both handlers return 1 even when the player lacks the component and no message is
			// sent.
			return 1;
		}).then(class_2170.method_9247("reset").requires(serverCommandSource -> serverCommandSource.method_9259(4)).executes(context -> {
			class_1657 player = class_2186.method_9315(context, "player");
			class_2960 id = class_2232.method_9443(context, "id");
			RITUAL_USES.maybeGet(player).ifPresent(c -> {
				c.reset(id);
				context.getSource().method_9226(() -> class_2561.method_43470("Ritual " + id.toString() + " cleared for " + player.method_5476().getString()), false);
			});
			return 1;
		}))))));

		ServerTickEvents.END_SERVER_TICK.register(server -> {
			getRitualManager().tick();
		});

		UseBlockCallback.EVENT.register((playerEntity, world, hand, blockHitResult) -> {
			// Only runs when world.method_8608() is false and only for blocks in ALTAR_TAG. Every
			// other case returns field_5811.
			if (!world.method_8608()) {
				class_2680 state = world.method_8320(blockHitResult.method_17777());
				if (state.method_26164(ALTAR_TAG)) {
					// Any PreventRitualCallback listener can block the ritual before the registry
					// is consulted.
					boolean allowed = PreventRitualCallback.EVENT.invoker().allow(playerEntity, world, hand, blockHitResult);
					if (!allowed) {
						return class_1269.field_5811;
					}
					Ritual ritual = RitualRegistry.getFirstValid(playerEntity, blockHitResult.method_17777(), (class_3218) world);
					if (ritual != null) {
						LOGGER.info("Ritual " + ritual.getId() + " started by " + playerEntity.method_5476().getString() + " at " + blockHitResult.method_17777().method_23854());
						ritual.start(blockHitResult.method_17777(), playerEntity);
						// field_5812 is returned only when a ritual was found and started. An
						// altar with no valid ritual falls through to field_5811.
						return class_1269.field_5812;
					}
				}
			}
			return class_1269.field_5811;
		});

		LOGGER.info("Hello Fabric world from Ritual thingy");
		PATCHOULI = FabricLoader.getInstance().isModLoaded("patchouli");
		if (PATCHOULI) {
			LOGGER.info("Patchouli loaded alongside the mod");
		}
	}

	@Override
	public void registerResourceListeners(OrderedResourceListenerManager manager) {
		manager.register(class_3264.field_14190, new DataLoader()).complete();
	}

	@Override
	public void registerEntityComponentFactories(EntityComponentFactoryRegistry registry) {
		// ALWAYS_COPY copies the use counts to the player after respawning, so limits survive
		// death.
		registry.registerForPlayers(RITUAL_USES, RitualUsesComponent::new, RespawnCopyStrategy.ALWAYS_COPY);
	}
}
