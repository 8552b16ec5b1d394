/*
 * Describes a trial as a starting countdown, a tick delay between waves and a list of waves. Each
 * wave is made of entity groups plus boss-bar and sound settings.
 */
package eu.ralbedor.ritualthingy.trial;

import java.util.LinkedList;
import java.util.List;

import net.minecraft.class_1259;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1937;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_3414;

public record Trial(int waveTickDelay, int beginningCountdown, class_1259.class_1260 delayBossBarColor, List<Wave> waves) {
	/**
	 * Has no waves, so canCompleteImmediately is true for it.
	 */
	public static final Trial EMPTY = new Trial(0, 0, class_1259.class_1260.field_5786, List.of());

	public boolean canCompleteImmediately() {
		return waves.isEmpty();
	}

	public record Wave(class_2561 bossBarText, class_1259.class_1260 bossBarColor, List<EntityGroup> groups, int spawnRange, boolean isBoss, class_3414 startSound, class_3414 endSound) {
		/**
		 * Builds fresh entities on each call, count per group in group order, with the group's tag
		 * applied to each. A create call that returns null is skipped, so the list can be shorter
		 * than the summed counts, and a count of zero or less adds none.
		 */
		public List<class_1297> getAllEntities(class_1937 world) {
			List<class_1297> list = new LinkedList<>();
			groups.forEach(entityGroup -> {
				for (int i = 0; i < entityGroup.count(); i++) {
					class_1297 entity = entityGroup.entityType().method_5883(world);
					if (entity == null) continue;
					entity.method_5651(entityGroup.tag());
					list.add(entity);
				}
			});

			return list;
		}

		public record EntityGroup(class_1299<?> entityType, class_2487 tag, int count) {
		}
	}
}
