// Stand-in for Minecraft's EntityArgumentType.
package net.minecraft;

import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class class_2186 implements ArgumentType<String> {
	public static class_2186 method_9305() { return new class_2186(); }
	/**
	 * Matches a plain name in the source's world only, while the game resolves selectors
	 * server-wide.
	 */
	public static class_3222 method_9315(CommandContext<class_2168> context, String name) throws CommandSyntaxException {
		String player = context.getArgument(name, String.class);
		return (class_3222) context.getSource().world().entities.stream().filter(e -> e instanceof class_3222 && e.method_5476().getString().equals(player)).findFirst().orElseThrow(() -> new CommandSyntaxException("No player was found"));
	}
	@Override
	public String parse(String word) { return word; }
}
