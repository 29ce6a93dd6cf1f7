// Stand-in for Brigadier's CommandDispatcher: matches a typed line word by word against the registered tree.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.ArgumentBuilder;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.util.ArrayList;
import java.util.List;

public class CommandDispatcher<S> {
    private final List<ArgumentBuilder<S, ?>> roots = new ArrayList<>();

    public void register(LiteralArgumentBuilder<S> command) { roots.add(command); }

    public int execute(String input, S source) throws CommandSyntaxException {
        CommandContext<S> context = new CommandContext<>(source);
        List<ArgumentBuilder<S, ?>> candidates = roots;
        ArgumentBuilder<S, ?> node = null;
        // Splits on whitespace and takes the first usable candidate in order, so an argument
        // registered before a literal swallows its word; Brigadier prefers a matching literal.
        for (String word : input.trim().split("\\s+")) {
            node = match(candidates, word, source, context);
            candidates = node == null ? List.of() : node.getArguments();
        }
        if (node == null || node.getCommand() == null) {
            throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        }
        return node.getCommand().run(context);
    }

    private ArgumentBuilder<S, ?> match(List<ArgumentBuilder<S, ?>> candidates, String word, S source,
            CommandContext<S> context) throws CommandSyntaxException {
        for (ArgumentBuilder<S, ?> candidate : candidates) {
            if (!candidate.getRequirement().test(source)) {
                continue;
            }
            if (candidate instanceof LiteralArgumentBuilder<?> literal && literal.getLiteral().equals(word)) {
                return candidate;
            }
            if (candidate instanceof RequiredArgumentBuilder<?, ?> argument) {
                context.putArgument(argument.getName(), argument.getType().parse(word));
                return candidate;
            }
        }
        return null;
    }
}
