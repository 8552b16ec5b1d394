// Stand-in for Cardinal Components' ComponentKey.
package dev.onyxstudios.cca.api.v3.component;

import java.util.*;
import java.util.function.Function;

import net.minecraft.class_1657;

public class ComponentKey<C extends Component> {
	public Function<class_1657, C> playerFactory;
	private final Map<Object, C> components = new HashMap<>();
	/**
	 * Made at first get; Cardinal Components makes it with each entity.
	 */
	public C get(Object provider) { return components.computeIfAbsent(provider, p -> playerFactory.apply((class_1657) p)); }
	public Optional<C> maybeGet(Object provider) { return isProvidedBy(provider) ? Optional.of(get(provider)) : Optional.empty(); }
	public boolean isProvidedBy(Object provider) { return playerFactory != null && provider instanceof class_1657; }
}
