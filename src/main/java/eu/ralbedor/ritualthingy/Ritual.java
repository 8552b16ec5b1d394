/*
 * Defines a ritual read from JSON and runs it. A ritual has an altar requirement, an item passed
 * to its completion action, an optional trial of entity waves, sounds, messages and a per-player
 * use limit. start either completes at once or registers an ActiveInstance with the shared
 * ActiveRitualManager, which ticks it every server tick. Each instance runs an optional opening
 * countdown. Then, for each wave, it spawns the entities, waits until all of them are removed and
 * counts down before the next wave.
 */
package eu.ralbedor.ritualthingy;

import com.google.gson.JsonObject;

import eu.ralbedor.ritualthingy.altar.Altar;
import eu.ralbedor.ritualthingy.api.ItemActionConsumer;
import eu.ralbedor.ritualthingy.data.RitualThingyDataTypes;
import eu.ralbedor.ritualthingy.trial.Trial;

import io.github.apace100.calio.data.SerializableData;
import io.github.apace100.calio.data.SerializableDataTypes;

import java.util.List;

import net.minecraft.class_1259;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_3213;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3532;
import net.minecraft.class_5819;

public class Ritual {

	/**
	 * Fields missing from the JSON take the defaults given here, except altar, which has no
	 * default. A maxUses of 0 means no limit, because isValid checks only positive values.
	 */
	public static final SerializableData DATA = new SerializableData()
			.add("altar", RitualThingyDataTypes.ALTAR)
			.add("stack", SerializableDataTypes.ITEM_STACK, class_1799.field_8037)
			.add("trial", RitualThingyDataTypes.TRIAL, Trial.EMPTY)
			.add("soundEvent", SerializableDataTypes.SOUND_EVENT, class_3417.field_14703)
			.add("startMessage", SerializableDataTypes.TEXT, class_2561.method_43473())
			.add("completeMessage", SerializableDataTypes.TEXT, class_2561.method_43473())
			.add("completeAction", RitualThingyDataTypes.ITEM_STACK_ACTION, ItemActionConsumer.NONE)
			.add("maxUses", SerializableDataTypes.INT, 0);

	private final class_2960 id;

	private final Altar altar;
	private final class_1799 stack;
	private final Trial trial;
	private final class_3414 soundEvent;
	private final class_2561 startMessage;
	private final class_2561 completeMessage;
	private final ItemActionConsumer completeAction;
	private final int maxUses;

	private Ritual(class_2960 id, Altar altar, class_1799 stack, Trial trial, class_3414 soundEvent, class_2561 startMessage, class_2561 completeMessage, ItemActionConsumer completeAction, int maxUses) {
		this.id = id;
		this.altar = altar;
		this.stack = stack;
		this.trial = trial;
		this.soundEvent = soundEvent;
		this.startMessage = startMessage;
		this.completeMessage = completeMessage;
		this.completeAction = completeAction;
		this.maxUses = maxUses;
	}

	public class_2960 getId() {
		return id;
	}

	public Altar getAltar() {
		return altar;
	}

	public class_1799 getStack() {
		return stack;
	}

	public Trial getTrial() {
		return trial;
	}

	public class_3414 getSoundEvent() {
		return soundEvent;
	}

	/**
	 * With maxUses 3 and three recorded completions, the check returns false. Players without the
	 * component are never limited. Otherwise the altar's own check decides.
	 */
	public boolean isValid(class_1657 player, class_2338 altarPos, class_3218 world) {
		if (maxUses > 0 && RitualThingy.RITUAL_USES.isProvidedBy(player))
			if (maxUses <= RitualThingy.RITUAL_USES.get(player).get(getId()))
				return false;
		return getAltar().isValid(player, altarPos, world);
	}

	/**
	 * The sound plays in every case. If the owner already has a running instance, add returns
	 * false and the new instance is dropped before it sends a start message or creates a bar.
	 */
	public void start(class_2338 altarPos, class_1657 player) {
		boolean completeImmediately = getTrial().canCompleteImmediately();
		player.method_37908().method_8396(null, altarPos, getSoundEvent(), class_3419.field_15248, 1, 1);
		if (completeImmediately) {
			complete(altarPos, player);
		} else {
			ActiveInstance instance = new ActiveInstance(this, player, (class_3218) player.method_37908(), altarPos);
			if (RitualThingy.getRitualManager().add(instance))
				instance.start();
		}
	}

	/**
	 * Called both for immediate rituals and by ActiveInstance after the last wave is cleared. The
	 * use count increases only for players that have the RITUAL_USES component.
	 */
	public void complete(class_2338 altarPos, class_1657 player) {
		player.method_7353(completeMessage, false);
		RitualThingy.RITUAL_USES.maybeGet(player).ifPresent(c -> c.increment(this.getId()));
		completeAction.accept(stack.method_7972(), player, altarPos);
	}

	public static Ritual createFromJson(class_2960 id, JsonObject json) {
		SerializableData.Instance data = DATA.read(json);
		return new Ritual(id, data.get("altar"), data.get("stack"), data.get("trial"), data.get("soundEvent"), data.get("startMessage"), data.get("completeMessage"), data.get("completeAction"), data.getInt("maxUses"));
	}

	/**
	 * delayTicks holds the phase. -1 means no countdown is pending, a positive value is the number
	 * of ticks left in a countdown, and 0 starts the next wave during the current tick. waveIndex
	 * points at the next wave to spawn.
	 */
	public class ActiveInstance {
		private final Ritual ritual;
		private final class_1657 owner;
		private final class_3218 world;
		private final class_2338 origin;
		public boolean shouldRemove;
		private class_3213 activeBossBar;
		private int waveIndex;
		private List<class_1297> currentWaveEntities;
		private float maxBossBarProgress;
		private int delayTicks;
		private boolean isBossWave;
		private class_3414 waveEndSound;

		public ActiveInstance(Ritual ritual, class_1657 owner, class_3218 world, class_2338 origin) {
			shouldRemove = false;
			activeBossBar = null;
			waveIndex = 0;
			maxBossBarProgress = 0;
			delayTicks = -1;
			this.ritual = ritual;
			this.owner = owner;
			this.world = world;
			this.origin = origin;
		}

		/**
		 * With a beginningCountdown of 60, the bar starts at 60/60 and tick counts it down,
		 * spawning the first wave when it reaches zero.
		 */
		public void start() {
			owner.method_7353(ritual.startMessage, false);
			if (ritual.getTrial().beginningCountdown() > 0) {
				class_3213 bar = new class_3213(class_2561.method_43471("Ritual starting"), ritual.getTrial().delayBossBarColor(), class_1259.class_1261.field_5795);
				bar.method_14088((class_3222) owner);
				activeBossBar = bar;
				delayTicks = ritual.getTrial().beginningCountdown();
				maxBossBarProgress = delayTicks;
			} else {
				startWave();
			}
		}

		public class_1657 getOwner() {
			return owner;
		}

		/**
		 * Callers must make sure waveIndex is below the number of waves. Incrementing it at the
		 * end lets tick detect when the last wave has been cleared.
		 */
		private void startWave() {
			Trial.Wave wave = ritual.getTrial().waves().get(waveIndex);
			class_3213 bar = new class_3213(wave.bossBarText(), wave.bossBarColor(), class_1259.class_1261.field_5795);
			bar.method_14088((class_3222) owner);
			activeBossBar = bar;
			currentWaveEntities = wave.getAllEntities(world);
			maxBossBarProgress = 0;
			isBossWave = wave.isBoss();
			// Must run after currentWaveEntities and isBossWave are set, because the maximum is
			// derived from them.
			setWaveBossBarMax();
			if (wave.startSound() != null)
				world.method_8396(null, origin, wave.startSound(), class_3419.field_15248, 1, 1);
			waveEndSound = wave.endSound();
			spawnAllEntities(wave);
			waveIndex++;
		}

		/**
		 * For a boss wave the maximum is the sum of method_6063 over the living entities, and
		 * entities that are not class_1309 add nothing. For any other wave the maximum is the
		 * number of entities.
		 */
		private void setWaveBossBarMax() {
			if (isBossWave) {
				currentWaveEntities.forEach(w -> {
					if (w instanceof class_1309 l) {
						maxBossBarProgress += l.method_6063();
					}
				});
			} else {
				maxBossBarProgress = currentWaveEntities.size();
			}
		}

		private void spawnAllEntities(Trial.Wave wave) {
			currentWaveEntities.forEach(e -> {
				class_2338 spawnPos;
				class_5819 random = world.method_8409();
				// Retry random spots around the altar until one has a surface below and room for the entity, or 100 are tried
				int tries = 0;
				do {
					double x = origin.method_10263() + (random.method_43058() - random.method_43058()) * wave.spawnRange() + 0.5D;
					double y = origin.method_10264() + (random.method_43058() - random.method_43058()) * wave.spawnRange() + 0.5D;
					double z = origin.method_10260() + (random.method_43058() - random.method_43058()) * wave.spawnRange() + 0.5D;
					spawnPos = new class_2338(class_2338.method_49637(x, y, z));
				} while (++tries < 100 && (!world.method_8320(spawnPos.method_10074()).method_26169(world, spawnPos, e, class_2350.field_11036) || !world.method_18026(e.method_5864().method_17683(spawnPos.method_10263(), spawnPos.method_10264(), spawnPos.method_10260()))));
				// If all 100 tries fail, the entity is still placed at the last position tried.
				e.method_23327(spawnPos.method_10263(), spawnPos.method_10264(), spawnPos.method_10260());
				world.method_8649(e);
			});
		}

		private void complete() {
			cancel();
			ritual.complete(origin, owner);
		}

		/**
		 * The owner is looked up by method_5667, and the run is cancelled once that lookup returns
		 * null.
		 */
		public void tick() {
			if (world.method_18470(owner.method_5667()) == null) {
				cancel();
				return;
			}
			tickBossBar();
			// A null or empty list never counts as cleared. The list is cleared below so this
			// branch runs only once per wave.
			if (currentWaveEntities != null && !currentWaveEntities.isEmpty() && currentWaveEntities.stream().allMatch(class_1297::method_31481)) {
				if (delayTicks <= 0) {
					if (waveEndSound != null) world.method_8396(null, origin, waveEndSound, class_3419.field_15248, 1, 1);
					currentWaveEntities.clear();
					activeBossBar.method_14094();
					if (waveIndex >= ritual.getTrial().waves().size()) {
						complete();
						return;
					}
					// With a delay of 100, the next wave spawns 100 ticks later. With a delay of
					// 0, the decrement below is skipped and the zero check starts the wave in this
					// same tick.
					delayTicks = ritual.getTrial().waveTickDelay();
					maxBossBarProgress = delayTicks;
					activeBossBar = new class_3213(class_2561.method_43469("Next wave starting", delayTicks / 20), trial.delayBossBarColor(), class_1259.class_1261.field_5795);
					activeBossBar.method_14088((class_3222) owner);
				}
			}
			if (delayTicks > 0)
				delayTicks--;
			if (delayTicks == 0) {
				activeBossBar.method_14094();
				startWave();
				// Setting -1 stops the zero check from starting waves again on later ticks.
				delayTicks = -1;
			}
		}

		/**
		 * Returns the ticks left during a countdown, the summed method_6032 during a boss wave, or
		 * otherwise the number of entities not yet removed. For example, 4 entities with one
		 * removed give 3, which tickBossBar turns into 3/4 = 0.75.
		 */
		private float currentBossBarProgress() {
			float hp = 0;
			if (delayTicks > 0) {
				return delayTicks;
			}
			if (isBossWave) {
				for (class_1297 o : currentWaveEntities) {
					if (o instanceof class_1309 livingEntity)
						hp += livingEntity.method_6032();
				}
				return hp;
			} else {
				return currentWaveEntities.stream().filter(e -> !e.method_31481()).count();
			}
		}

		private void tickBossBar() {
			activeBossBar.method_5408(class_3532.method_15363(currentBossBarProgress() / maxBossBarProgress, 0, 1));
		}

		public void cancel() {
			activeBossBar.method_14094();
			shouldRemove = true;
		}
	}
}
