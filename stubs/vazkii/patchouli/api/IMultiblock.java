// Stand-in for Patchouli's IMultiblock.
package vazkii.patchouli.api;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2470;

public interface IMultiblock {
	class_2470 validate(class_1937 world, class_2338 pos);
}
