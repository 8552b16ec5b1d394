// Stand-in for Cardinal Components' ComponentRegistryV3.
package dev.onyxstudios.cca.api.v3.component;

import java.util.*;

import net.minecraft.class_2960;

public class ComponentRegistryV3 {
	public static final ComponentRegistryV3 INSTANCE = new ComponentRegistryV3();
	private final Map<class_2960, ComponentKey<?>> keys = new HashMap<>();
	@SuppressWarnings("unchecked")
	public <C extends Component> ComponentKey<C> getOrCreate(class_2960 id, Class<C> componentClass) {
		return (ComponentKey<C>) keys.computeIfAbsent(id, k -> new ComponentKey<C>());
	}
}
