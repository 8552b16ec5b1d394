// Stand-in for Cardinal Components' EntityComponentFactoryRegistry.
package dev.onyxstudios.cca.api.v3.entity;

import dev.onyxstudios.cca.api.v3.component.Component;
import dev.onyxstudios.cca.api.v3.component.ComponentKey;

import net.fabricmc.fabric.api.entity.event.v1.ServerPlayerEvents;
import net.minecraft.class_1657;

public class EntityComponentFactoryRegistry {
	public <C extends Component> void registerForPlayers(ComponentKey<C> key, EntityComponentFactory<C, class_1657> factory, RespawnCopyStrategy<? super C> strategy) {
		key.playerFactory = factory::createComponent;
		// Ignores alive; Cardinal Components passes such flags on to the strategy.
		ServerPlayerEvents.COPY_FROM.register((oldPlayer, newPlayer, alive) -> strategy.copyForRespawn(key.get(oldPlayer), key.get(newPlayer)));
	}
}
