// Stand-in for Cardinal Components' EntityComponentFactory.
package dev.onyxstudios.cca.api.v3.entity;

import dev.onyxstudios.cca.api.v3.component.Component;

public interface EntityComponentFactory<C extends Component, E> {
	C createComponent(E entity);
}
