/*
 * Counts, per player, how many times each ritual id has been completed. The counts are saved to
 * NBT under "list" as compounds that each hold an id string and a uses int.
 */
package eu.ralbedor.ritualthingy;

import dev.onyxstudios.cca.api.v3.component.Component;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_1657;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2960;

public class RitualUsesComponent implements Component {

	private Map<class_2960, Integer> map;

	public RitualUsesComponent(class_1657 player) {
		this.map = new HashMap<>();
	}

	/**
	 * An unknown id is stored as 0 on its first lookup, so reads add entries to the map and those
	 * zero entries are saved as well.
	 */
	public int get(class_2960 id) {
		if (!map.containsKey(id)) {
			map.put(id, 0);
		}
		return map.get(id);
	}

	public void increment(class_2960 id) {
		map.put(id, get(id) + 1);
	}

	public void reset(class_2960 id) {
		map.put(id, 0);
	}

	@Override
	public void readFromNbt(class_2487 tag) {
		// Loading replaces the whole map, so counts that are not in the tag are dropped.
		map = new HashMap<>();
		// 10 is the compound tag type
		class_2499 nbtList = tag.method_10554("list", 10);
		nbtList.forEach(n -> {
			class_2487 nbtCompound = (class_2487) n;
			map.put(new class_2960(nbtCompound.method_10558("id")), nbtCompound.method_10550("uses"));
		});
	}

	@Override
	public void writeToNbt(class_2487 tag) {
		class_2499 nbtList = new class_2499();
		map.forEach((i, m) -> {
			class_2487 nbtCompound = new class_2487();
			nbtCompound.method_10582("id", i.toString());
			nbtCompound.method_10569("uses", m);
			nbtList.add(nbtCompound);
		});
		tag.method_10566("list", nbtList);
	}
}
