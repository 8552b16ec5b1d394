/*
 * Drives the mod as its host would: start reads the entrypoints in fabric.mod.json, runs each one
 * according to its kind, then registers the commands and an example multiblock. The helpers build
 * a flat world, add players, right-click the altar block, fire server ticks and run commands, and
 * they read results back from the players' and world's public fields. main replays a session with
 * the example pack: three diamond clicks, then an emerald click, then ticks that kill each wave
 * until no boss bar is left, and finally the ritualUses command at permission levels 0 and 4.
 * start has to run before reload, because reload only reaches the listeners that the entrypoints
 * registered.
 */
package eu.ralbedor.ritualthingy;

import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import dev.onyxstudios.cca.api.v3.entity.EntityComponentFactoryRegistry;
import dev.onyxstudios.cca.api.v3.entity.EntityComponentInitializer;

import io.github.apace100.calio.resource.OrderedResourceListenerInitializer;
import io.github.apace100.calio.resource.OrderedResourceListenerManager;

import java.io.InputStreamReader;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseBlockCallback;
import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.*;

import vazkii.patchouli.api.PatchouliAPI;

/**
 * Plays the host's part, as Fabric, Calio, Cardinal Components and the game would. The tests reuse it.
 */
public class Example {
	/**
	 * The altar block stands here, one block above the centre of the floor at y 63; click always
	 * aims at this position.
	 */
	static final class_2338 ALTAR = new class_2338(0, 64, 0);
	static final CommandDispatcher<class_2168> COMMANDS = new CommandDispatcher<>();
	static final OrderedResourceListenerManager LISTENERS = new OrderedResourceListenerManager();
	static void start() throws ReflectiveOperationException {
		// Marks Patchouli as loaded before any entrypoint runs, so an initializer that asks the
		// loader about it finds it.
		FabricLoader.getInstance().loadedMods.add("patchouli");
		var entrypoints = JsonParser.parseReader(new InputStreamReader(Example.class.getResourceAsStream("/fabric.mod.json"))).getAsJsonObject().getAsJsonObject("entrypoints");
		for (var entry : entrypoints.entrySet())
			for (var name : entry.getValue().getAsJsonArray()) {
				// Every entrypoint class needs a public no-argument constructor; a class without
				// one makes start throw a ReflectiveOperationException.
				Object entrypoint = Class.forName(name.getAsString()).getConstructor().newInstance();
				// The object is built before this switch, so a key other than these three still
				// gets its class instantiated, but nothing is called on it.
				switch (entry.getKey()) {
					case "main" -> ((ModInitializer) entrypoint).onInitialize();
					case "cardinal-components-entity" -> ((EntityComponentInitializer) entrypoint).registerEntityComponentFactories(new EntityComponentFactoryRegistry());
					case "calio:ordered-resource-listener" -> ((OrderedResourceListenerInitializer) entrypoint).registerResourceListeners(LISTENERS);
				}
			}
		// Runs after the initializers so that the commands they hooked onto the callback end up in
		// COMMANDS; the other two arguments are null.
		CommandRegistrationCallback.EVENT.invoker().register(COMMANDS, null, null);
		// The example pack's multiblock, an altar on a solid block, registered as another mod would.
		PatchouliAPI.get().registerMultiblock(new class_2960("example:altar"), (world, pos) -> world.method_8320(pos.method_10074()).solid() ? class_2470.field_11467 : null);
	}

	/**
	 * Gives the pack to each ordered listener in turn, and each listener gets its own class_3300
	 * over that one pack.
	 */
	static void reload(Path pack) {
		LISTENERS.listeners.forEach(listener -> listener.reload(new class_3300(List.of(pack))));
	}

	/**
	 * Fills x and z from -8 to 8 at y 63, which is 17 by 17 = 289 blocks, then puts a block tagged
	 * RitualThingy.ALTAR_TAG at ALTAR.
	 */
	static class_3218 world(class_5321<class_1937> key) {
		class_3218 world = new class_3218(key);
		for (int x = -8; x <= 8; x++)
			for (int z = -8; z <= 8; z++)
				world.method_8501(new class_2338(x, 63, z), new class_2680(true, Set.of()));
		world.method_8501(ALTAR, new class_2680(true, Set.of(RitualThingy.ALTAR_TAG)));
		return world;
	}

	/**
	 * Puts count of item into the new player's main hand and adds the player to the world's entity
	 * list, which mobs() and the tests' cleanup both scan.
	 */
	static class_3222 join(class_3218 world, String name, String item, int count) {
		class_3222 player = new class_3222(world, name);
		player.mainHand = new class_1799(new class_2960(item), count);
		world.method_8649(player);
		return player;
	}

	/**
	 * Fires the use-block event as a main-hand use aimed at ALTAR and returns the combined result;
	 * the tests call field_5812 SUCCESS and field_5811 PASS.
	 */
	static class_1269 click(class_1657 player) {
		return UseBlockCallback.EVENT.invoker().interact(player, player.method_37908(), class_1268.field_5808, new class_3965(ALTAR));
	}

	static void tick() {
		// The server argument is null, so any tick listener that reads it gets null.
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(null);
	}

	/**
	 * Runs the command as a fresh source at the given permission level and returns what that
	 * source collected; a parse or permission failure throws CommandSyntaxException instead.
	 */
	static List<String> command(class_3218 world, int permissionLevel, String command) throws CommandSyntaxException {
		class_2168 source = new class_2168(world, permissionLevel);
		COMMANDS.execute(command, source);
		return source.feedback();
	}

	/**
	 * Formats each bar as its name, then the bar colour's method_5421 in brackets, then the
	 * percentage rounded; for example, a red bar at 0.5 prints as 'Wave 1 (red) 50%'.
	 */
	static List<String> bossBars(class_3222 player) {
		return player.bossBars.stream().map(bar -> bar.name.getString() + " (" + bar.color.method_5421() + ") " + Math.round(bar.percent * 100) + "%").toList();
	}

	static List<class_1297> mobs(class_1937 world) {
		// Keeps living entities that are not players and whose method_31481 is false.
		return world.entities.stream().filter(e -> e instanceof class_1309 && !(e instanceof class_1657) && !e.method_31481()).toList();
	}

	public static void main(String[] args) throws Exception {
		start();
		// The pack folder comes from the first argument, or from 'example' in the working
		// directory when no argument is given.
		reload(Path.of(args.length > 0 ? args[0] : "example"));
		class_3218 world = world(class_1937.field_25179);
		class_3222 player = join(world, "Steve", "minecraft:diamond", 3);
		// Three diamond clicks are followed by one emerald click. The hand is replaced only when
		// the item changes, so the three diamonds from join are spent by the clicks themselves.
		for (String item : List.of("minecraft:diamond", "minecraft:diamond", "minecraft:diamond", "minecraft:emerald")) {
			if (!player.mainHand.item.equals(new class_2960(item)))
				player.mainHand = new class_1799(new class_2960(item), 1);
			System.out.println("Steve right-clicks the altar holding " + player.mainHand + ": " + (click(player) == class_1269.field_5812 ? "a ritual starts" : "nothing happens"));
			System.out.println("  chat " + player.messages + ", inventory " + player.inventory);
		}
		// Each wave's mobs are killed one tick after they spawn.
		List<class_1297> mobs = List.of();
		// Keeps ticking while Steve sees any boss bar.
		for (int tick = 1; !player.bossBars.isEmpty(); tick++) {
			tick();
			// Records whether there were mobs before this tick's kills, so the tick that clears a
			// wave still gets its bar line printed.
			boolean fighting = !mobs.isEmpty();
			mobs.forEach(class_1297::method_5768);
			mobs = mobs(world);
			for (class_1297 mob : mobs)
				System.out.println("tick " + tick + ": " + mob.method_5476().getString() + " spawns at " + mob.x + ", " + mob.y + ", " + mob.z + " with " + ((class_1309) mob).method_6032() + " health");
			// Prints the bars on ticks 1, 11, 21 and so on, and on every tick that has mobs before
			// or after the kills.
			if (tick % 10 == 1 || fighting || !mobs.isEmpty())
				System.out.println("tick " + tick + ": boss bars " + bossBars(player));
		}
		System.out.println("  chat " + player.messages);
		world.entities.stream().filter(e -> e instanceof class_1542).forEach(e -> System.out.println("  dropped " + ((class_1542) e).stack + " at " + e.x + ", " + e.y + ", " + e.z));
		// Each entry is a permission digit followed by an optional suffix. For "4 reset",
		// substring(1) yields " reset" including its space, and charAt(0) - '0' turns '4' into 4.
		for (String command : List.of("0", "0 reset", "4 reset", "0")) {
			String line = "ritualUses Steve example:blessing" + command.substring(1);
			System.out.print("/" + line + " at permission " + command.charAt(0) + ": ");
			try {
				System.out.println(command(world, command.charAt(0) - '0', line));
			} catch (CommandSyntaxException e) {
				System.out.println(e.getMessage());
			}
		}
	}
}
