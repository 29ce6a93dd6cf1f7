// Stand-in for Minecraft's MutableComponent.
package net.minecraft.network.chat;

import java.util.Arrays;

public class MutableComponent implements Component {
    private final String textOrKey;
    private final Object[] args;

    MutableComponent(String textOrKey, Object[] args) {
        this.textOrKey = textOrKey;
        this.args = args;
    }

    @Override
    public String getString() {
        if (args == null) {
            return textOrKey;
        }
        Object[] resolved = Arrays.stream(args).map(arg -> arg instanceof Component c ? c.getString() : arg).toArray();
        // Arguments are filled in with String.format, which throws on a stray % sign, whereas
        // Minecraft's own translation parser falls back to showing the raw text.
        return String.format(LANGUAGE.getOrDefault(textOrKey, textOrKey), resolved);
    }
}
