// Stand-in for Patchouli's PatchouliAPI.
package vazkii.patchouli.api;

import java.util.*;

import net.minecraft.class_2960;

public class PatchouliAPI {
	private static final PatchouliAPI INSTANCE = new PatchouliAPI();
	private final Map<class_2960, IMultiblock> multiblocks = new HashMap<>();
	public static PatchouliAPI get() { return INSTANCE; }
	public IMultiblock getMultiblock(class_2960 id) { return multiblocks.get(id); }
	public IMultiblock registerMultiblock(class_2960 id, IMultiblock multiblock) {
		multiblocks.put(id, multiblock);
		return multiblock;
	}
}
