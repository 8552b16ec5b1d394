/*
 * Tests the mod end to end through Example's helpers: pack loading and reloads, rituals that
 * finish on a click, trials with waves and a boss, the ritualUses command, use counts across
 * respawn, the public API and the altar conditions. The mod is started once for the whole class,
 * while each test gets a fresh world and a Steve holding three diamonds. Each test writes its
 * rituals as JSON with single quotes into a new numbered folder under a temporary directory, and
 * loads them through the same reload path Example uses. Every test loads or reloads a pack before
 * its first click.
 */
package eu.ralbedor.ritualthingy;

import static eu.ralbedor.ritualthingy.Example.*;
import static org.junit.jupiter.api.Assertions.*;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import eu.ralbedor.ritualthingy.api.PreventRitualCallback;
import eu.ralbedor.ritualthingy.api.RitualApi;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.*;

import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

class RitualThingyTest {
	/**
	 * The opening of a ritual whose altar is t:a without Patchouli. Callers close the altar object
	 * and then the ritual, adding keys in between; A + "}}" is the smallest ritual.
	 */
	static final String A = "{'altar': {'id': 't:a', 'patchouli': false";
	static final class_1269 PASS = class_1269.field_5811, SUCCESS = class_1269.field_5812;
	@TempDir
	Path dir;
	/**
	 * Counts the packs this test has written; each number names a new folder, so a later load
	 * never sees an earlier pack's files.
	 */
	int loads;
	/**
	 * These are instance fields, and JUnit creates one instance per test by default, so each test
	 * starts with its own world and its own Steve.
	 */
	class_3218 world = world(class_1937.field_25179);
	class_3222 steve = join(world, "Steve", "minecraft:diamond", 3);

	@BeforeAll
	static void startMod() throws Exception {
		start();
	}

	@AfterEach
	void leave() {
		// Players leaving cancel their trials, so none runs on into the next test.
		world.entities.forEach(class_1297::method_5768);
		ticks(2);
	}

	// Loads a pack of these rituals, t:r0, t:r1..., written with ' for ".
	Path load(String... rituals) throws IOException {
		// Files go under data/t/rituals, so the loader gives r0.json the id t:r0.
		Path pack = dir.resolve("" + loads++), folder = Files.createDirectories(pack.resolve("data/t/rituals"));
		for (int i = 0; i < rituals.length; i++)
			Files.writeString(folder.resolve("r" + i + ".json"), rituals[i].replace('\'', '"'));
		reload(pack);
		return pack;
	}

	static void ticks(int count) {
		for (int i = 0; i < count; i++)
			tick();
	}

	void assertDropped(double y, String stack) {
		// Takes the entity added last; if it is not an item entity, the cast throws.
		class_1542 item = (class_1542) world.entities.get(world.entities.size() - 1);
		// Expects x and z of 0.5, the middle of the altar's column, together with the given height
		// and stack text.
		assertEquals(List.of(0.5, y, 0.5, stack), List.of(item.x, item.y, item.z, item.stack.toString()));
	}

	@Test
	void dataPackLoading() throws IOException {
		// Only the altar is required: the ritual completes at once, silently, with no action and no limit.
		load(A + "}}");
		assertEquals(List.of(SUCCESS, SUCCESS), List.of(click(steve), click(steve)));
		// Each completion sent an empty message and played field_14703 once, and gave nothing,
		// because no stack is set.
		assertEquals(List.of(List.of("", ""), List.of(class_3417.field_14703, class_3417.field_14703), List.of()), List.of(steve.messages, world.sounds, steve.inventory));
		// With PATCHOULI off, the ritual that needs a Patchouli altar stays out of the registry,
		// so only one ritual is counted.
		RitualThingy.PATCHOULI = false;
		load(A + "}}", "{'altar': {'id': 'example:altar', 'patchouli': true}}");
		RitualThingy.PATCHOULI = true;
		assertEquals(1, RitualRegistry.size());
		// A ritual without an altar fails the whole load with the missing-field message.
		assertEquals("JSON requires field: altar", assertThrows(IllegalArgumentException.class, () -> load("{'maxUses': 1}")).getMessage());
		// An unknown action id fails the load, and the error message names the id.
		assertTrue(assertThrows(IllegalArgumentException.class, () -> load(A + "}, 'completeAction': 't:nope'}")).getMessage().contains("t:nope"));
		// A reload drops the ritual whose file was removed.
		Path pack = load(A + "}, 'completeMessage': 'kept'}", A + "}, 'completeMessage': 'removed'}");
		Files.delete(pack.resolve("data/t/rituals/r1.json"));
		reload(pack);
		assertEquals(1, RitualRegistry.size());
		// Cleared so that only this click's message is checked.
		steve.messages.clear();
		click(steve);
		assertEquals(List.of("kept"), steve.messages);
	}

	@Test
	void clickCompletesAtOnce() throws IOException {
		// A relative path, so the test has to run from the folder that contains 'example'.
		reload(Path.of("example"));
		assertEquals(SUCCESS, click(steve));
		assertEquals(List.of("The altar blesses you."), steve.messages);
		assertEquals("[2 minecraft:golden_apple]", steve.inventory.toString());
		assertEquals(1, RitualApi.getRitualUses(new class_2960("example:blessing"), steve));
		// maxUses 2: the third click is refused and takes nothing.
		assertEquals(List.of(SUCCESS, PASS), List.of(click(steve), click(steve)));
		// Three diamonds minus one for each of the two successful clicks leaves 1.
		assertEquals(1, steve.mainHand.count);
		// The two actions differ only in height: the apple lands at the altar's level y 64 for
		// drop, and one block higher at 65 for drop_offset.
		for (String action : List.of("drop", "drop_offset")) {
			load(A + "}, 'stack': {'item': 'minecraft:apple'}, 'completeAction': 'ritual-thingy:" + action + "'}");
			click(steve);
			assertDropped(action.equals("drop") ? 64 : 65, "1 minecraft:apple");
		}
	}

	@Test
	void trialRunsItsWaves() throws IOException {
		reload(Path.of("example"));
		steve.mainHand = new class_1799(new class_2960("minecraft:emerald"), 2);
		click(steve);
		// Before the first wave, only the countdown bar is shown, and it is full.
		assertEquals(List.of("Ritual starting (yellow) 100%"), bossBars(steve));
		// A second ritual is refused while the first runs.
		click(steve);
		// There is a single message, because the refused second click added none.
		assertEquals(List.of("The dead rise!"), steve.messages);
		ticks(40);
		List<class_1297> wave = mobs(world);
		assertEquals(2, wave.size());
		// Each mob stands within 4 blocks of the altar on x and z, on a solid block, with its own
		// block free; the position text becomes the failure message.
		for (class_1297 mob : wave) {
			class_2338 feet = class_2338.method_49637(mob.x, mob.y, mob.z);
			assertTrue(Math.abs(feet.method_10263()) <= 4 && Math.abs(feet.method_10260()) <= 4 && world.method_8320(feet.method_10074()).solid() && !world.method_8320(feet).solid(), feet.method_23854());
		}
		assertEquals(List.of("Wave 1 (red) 100%"), bossBars(steve));
		// With 1 of the 2 mobs left alive, the bar drops to 50%.
		wave.get(0).method_5768();
		tick();
		assertEquals(List.of("Wave 1 (red) 50%"), bossBars(steve));
		wave.get(1).method_5768();
		tick();
		assertEquals(List.of("Next wave starting (yellow) 100%"), bossBars(steve));
		assertTrue(world.sounds.contains(new class_3414(new class_2960("minecraft:entity.zombie.death"))));
		// After 58 ticks with no mob, the boss spawns on the next tick.
		ticks(58);
		assertEquals(List.of(), mobs(world));
		tick();
		class_1297 boss = mobs(world).get(0);
		tick();
		assertEquals(List.of("The Zombie Lord (purple) 50%"), bossBars(steve));
		boss.method_5768();
		tick();
		// Killing the boss ends the trial: the bar disappears, the won message follows the start
		// message, and the reward drops at y 65.
		assertEquals(List.of(), bossBars(steve));
		assertEquals(List.of("The dead rise!", "The trial is won."), steve.messages);
		assertDropped(65, "1 minecraft:nether_star");
		// The owner leaving cancels the next trial: its bar goes and no wave comes.
		tick();
		steve.mainHand = new class_1799(new class_2960("minecraft:emerald"), 1);
		click(steve);
		assertEquals(1, steve.bossBars.size());
		steve.method_5768();
		// Fifty ticks is more than the 40 it took the first wave to come before, and still no mob
		// has appeared.
		ticks(50);
		assertEquals(List.of(List.of(), List.of()), List.of(bossBars(steve), mobs(world)));
		// With no free spot in range the mob takes the last one tried.
		load(A + "}, 'trial': {'waves': [{'bossBarText': '', 'groups': [{'entityType': 'minecraft:zombie'}], 'spawnRange': 0}]}}");
		// The timeout fails the test after five seconds if the spawn search with spawnRange 0
		// never returns.
		assertTimeoutPreemptively(java.time.Duration.ofSeconds(5), () -> click(steve));
		assertEquals(1, mobs(world).size());
	}

	@Test
	void ritualUsesCommand() throws Exception {
		load(A + "}}");
		click(steve);
		click(steve);
		// Two clicks on a ritual with no use limit count as 2.
		assertEquals(List.of("Ritual t:r0 was used 2 times by Steve"), command(world, 0, "ritualUses Steve t:r0"));
		// Only level 4 can see the reset branch, so at level 3 the command fails to parse.
		assertThrows(CommandSyntaxException.class, () -> command(world, 3, "ritualUses Steve t:r0 reset"));
		assertEquals(List.of("Ritual t:r0 cleared for Steve"), command(world, 4, "ritualUses Steve t:r0 reset"));
		assertEquals(0, RitualApi.getRitualUses(new class_2960("t:r0"), steve));
		// No player named Alex exists, so the player argument fails before the command runs.
		assertEquals("No player was found", assertThrows(CommandSyntaxException.class, () -> command(world, 4, "ritualUses Alex t:r0")).getMessage());
	}

	@Test
	void useCountsAreCopiedOnRespawn() throws IOException {
		load(A + "}, 'maxUses': 1}");
		click(steve);
		// A new player object with the same name, filled from the old one as on respawn; alive
		// false is the case after a death.
		class_3222 respawned = new class_3222(world, "Steve");
		ServerPlayerEvents.COPY_FROM.invoker().copyFromPlayer(steve, respawned, false);
		assertEquals(1, RitualApi.getRitualUses(new class_2960("t:r0"), respawned));
		// The copied count of 1 reaches maxUses 1, so the click from the new player is refused.
		assertEquals(PASS, click(respawned));
	}

	@Test
	void api() throws IOException {
		// Registered before the pack that names it is loaded, because an unknown action id fails
		// the load.
		RitualApi.registerItemAction(new class_2960("t:tell"), (stack, player, pos) -> player.method_7353(class_2561.method_43470(stack + " at " + pos.method_23854()), false));
		load(A + "}, 'stack': {'item': 'minecraft:apple', 'amount': 3}, 'completeAction': 't:tell'}");
		click(steve);
		// The empty line is the ritual's own message; after it comes the action's text, with the
		// apple stack and the altar position.
		assertEquals(List.of("", "3 minecraft:apple at 0, 64, 0"), steve.messages);
		class_2960 id = new class_2960("t:r0");
		// Adds one to the count of 1 left by the click.
		RitualApi.incrementRitualUses(id, steve);
		assertEquals(2, RitualApi.getRitualUses(id, steve));
		RitualApi.resetRitualUses(id, steve);
		assertEquals(0, RitualApi.getRitualUses(id, steve));
		// The veto refuses players named Vetoed; returning true lets everyone else's ritual go
		// ahead.
		PreventRitualCallback.EVENT.register((player, world, hand, hitResult) -> !player.method_5476().getString().equals("Vetoed"));
		assertEquals(List.of(PASS, SUCCESS), List.of(click(join(world, "Vetoed", "minecraft:air", 0)), click(steve)));
	}

	@Test
	void altarConditions() throws IOException {
		// Alex is in a second world built from field_25180, holding a copy of the altar block, so
		// only the world differs from Steve's.
		class_3222 alex = join(new class_3218(class_1937.field_25180), "Alex", "minecraft:air", 0);
		alex.method_37908().method_8501(ALTAR, world.method_8320(ALTAR));
		load(A + ", 'dimensionCondition': {'dimension': ['minecraft:the_nether']}}}");
		// Only Alex's world is in the list, so Alex's click succeeds and Steve's passes.
		assertEquals(List.of(PASS, SUCCESS), List.of(click(steve), click(alex)));
		load(A + ", 'dimensionCondition': {'dimension': ['minecraft:the_nether'], 'allowed': false}}}");
		// With allowed false the result flips: the listed world is refused and Steve's is
		// accepted.
		assertEquals(List.of(SUCCESS, PASS), List.of(click(steve), click(alex)));
		// The wrong item passes and keeps the hand; the right one is taken.
		load(A + ", 'itemCondition': {'ingredient': {'item': 'minecraft:emerald'}, 'decrement': 2}}}");
		assertEquals(PASS, click(steve));
		assertEquals(3, steve.mainHand.count);
		steve.mainHand = new class_1799(new class_2960("minecraft:emerald"), 2);
		assertEquals(List.of(SUCCESS, PASS), List.of(click(steve), click(steve)));
		// Decrement 2 took both emeralds on the first click, so the second click found an empty
		// hand and passed.
		assertEquals(0, steve.mainHand.count);
		// A Patchouli altar needs its multiblock, registered and standing.
		load("{'altar': {'id': 't:none', 'patchouli': true}}");
		// No multiblock is registered as t:none, so the click passes.
		assertEquals(PASS, click(steve));
		load("{'altar': {'id': 'example:altar', 'patchouli': true}}");
		assertEquals(SUCCESS, click(steve));
		// Removing the block under the altar fails the multiblock check, which needs a solid block
		// there.
		world.method_8501(ALTAR.method_10074(), class_2680.AIR);
		assertEquals(PASS, click(steve));
		// Rituals run on the server only: a click in a client world passes.
		class_1937 client = new class_1937(class_1937.field_25179, true);
		client.method_8501(ALTAR, world.method_8320(ALTAR));
		load(A + "}}");
		assertEquals(PASS, click(new class_1657(client)));
	}
}
