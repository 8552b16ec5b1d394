// Stand-in for Brigadier's CommandDispatcher.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.HashMap;

public class CommandDispatcher<S> {
	private final LiteralArgumentBuilder<S> root = LiteralArgumentBuilder.literal("");
	public void register(LiteralArgumentBuilder<S> command) { root.then(command); }
	public int execute(String input, S source) throws CommandSyntaxException {
		CommandContext<S> context = new CommandContext<>(source, new HashMap<>());
		ArgumentBuilder<S, ?> node = root;
		for (String word : input.split(" ")) {
			ArgumentBuilder<S, ?> parent = node;
			node = null;
			for (ArgumentBuilder<S, ?> child : parent.children)
				if (child.requirement.test(source) && child.parse(word, context)) {
					node = child;
					break;
				}
			if (node == null)
				break;
		}
		// The first child that accepts each space-split word wins, with no backtracking, unlike
		// Brigadier, which weighs all matching branches.
		if (node == null || node.command == null)
			throw new CommandSyntaxException("Unknown or incomplete command");
		return node.command.run(context);
	}
}
