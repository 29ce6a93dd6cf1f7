// Stand-in for the start of a NeoForge dedicated server, with host commands (see README). Mixins are not applied.
package net.minecraft.server;

import com.belnerel.CobblemonBoss;
import com.belnerel.mixin.CobblemonConfigMixin;
import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.battles.BattleBuilder;
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;
import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import com.google.gson.JsonParser;
import com.mojang.brigadier.Command;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimplePreparableReloadListener;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.fml.loading.FMLPaths;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.server.ServerStartingEvent;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

public class Main {
    /** Ticks 20 times a second, running each typed line as the player's command. */
    public static void main(String[] args) throws Exception {
        loadMod();
        MinecraftServer server = start();
        ServerPlayer player = server.getPlayerList().getPlayers().get(0);
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread input = new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
            lines.add("stop");
        });
        input.setDaemon(true);
        input.start();
        System.out.println("[server] started");
        String line = "";
        while (!line.equals("stop")) {
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
            line = Objects.requireNonNullElse(lines.poll(50, TimeUnit.MILLISECONDS), "").trim();
            try {
                if (!line.isEmpty() && !line.equals("stop")) {
                    // A leading slash is not stripped here, unlike Minecraft's prefixed-command
                    // handling, and every line runs as the one player with permission level 4.
                    server.getCommands().getDispatcher().execute(line, new CommandSourceStack(player, 4));
                }
            } catch (CommandSyntaxException e) {
                player.sendSystemMessage(Component.literal(e.getMessage()));
            }
        }
        server.halt(false);
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
    }

    /** NeoForge's part: the mod on a new mod bus, common setup, then config/*.toml read. */
    public static ModContainer loadMod() throws Exception {
        ModContainer container = new ModContainer();
        IEventBus modBus = BusBuilder.builder().build();
        new CobblemonBoss(modBus, container);
        modBus.post(new FMLCommonSetupEvent());
        for (ModConfig config : container.getConfigs()) {
            Path file = FMLPaths.CONFIGDIR.get().resolve(config.fileName());
            // A missing file is read as an empty config and nothing is written, whereas NeoForge
            // creates the file with the spec's defaults.
            config.spec().acceptConfig(new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING));
        }
        System.out.println("[cobblemon] max Pokémon level: " + maxPokemonLevel());
        return container;
    }

    /** The server's part: language, world, one operator player with a Pikachu, then the start events. */
    public static MinecraftServer start() throws Exception {
        Path modRoot = Path.of(CobblemonBoss.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        String modId = CobblemonBoss.class.getAnnotation(Mod.class).value();
        try (Reader reader = Files.newBufferedReader(modRoot.resolve("assets/" + modId + "/lang/en_us.json"))) {
            JsonParser.parseReader(reader).getAsJsonObject().entrySet()
                    .forEach(entry -> Component.LANGUAGE.put(entry.getKey(), entry.getValue().getAsString()));
        }

        Registry<Biome> biomes = new Registry<>(null);
        Biome plains = biomes.register(ResourceLocation.fromNamespaceAndPath("minecraft", "plains"), new Biome());
        ServerLevel level = new ServerLevel(new RegistryAccess(Map.of(Registries.BIOME, biomes)), () -> plains);
        for (int x = -48; x <= 48; x++) {
            for (int z = -48; z <= 48; z++) {
                level.setBlockAndUpdate(new BlockPos(x, 63, z), Blocks.GRASS_BLOCK.defaultBlockState());
                level.setBlockAndUpdate(new BlockPos(x, 64, z), Blocks.SHORT_GRASS.defaultBlockState());
            }
        }
        ServerPlayer player = new ServerPlayer(level, new Vec3(0.5, 64, 0.5), "Player");
        Cobblemon.INSTANCE.getStorage().getParty(player).add(PokemonSpecies.INSTANCE.getByName("pikachu").create(30));

        // Data packs are read from a datapacks folder in the working directory, whereas the real
        // server uses the world's own datapacks folder.
        MinecraftServer server = new MinecraftServer(new ResourceManager(modRoot, Path.of("datapacks")), level);
        server.getPlayerList().getPlayers().add(player);
        registerHostCommands(server, NeoForge.EVENT_BUS.post(new AddReloadListenerEvent()).getListeners());
        NeoForge.EVENT_BUS.post(new ServerStartingEvent(server));
        return server;
    }

    /** What CobblemonConfig.getMaxPokemonLevel() answers with the mod's mixin handler at its head. */
    public static int maxPokemonLevel() throws ReflectiveOperationException {
        CallbackInfoReturnable<Integer> callback = new CallbackInfoReturnable<>("getMaxPokemonLevel", true);
        Method handler = CobblemonConfigMixin.class.getDeclaredMethod("boss$modifyMaxPokemonLevel",
                CallbackInfoReturnable.class);
        handler.setAccessible(true);
        // With no mixin weaving, the handler is called directly on a new instance, and the answer
        // counts only if the handler sets one on the callback.
        handler.invoke(new CobblemonConfigMixin(), callback);
        return callback.getReturnValue();
    }

    private static void registerHostCommands(MinecraftServer server, List<SimplePreparableReloadListener<?>> listeners) {
        CommandDispatcher<CommandSourceStack> dispatcher = server.getCommands().getDispatcher();
        dispatcher.register(Commands.literal("reload").requires(source -> source.hasPermission(2)).executes(context -> {
            server.reloadResources(listeners);
            // reloadResources swaps in an empty Commands and posts no event, so the host commands
            // are registered again here, whereas NeoForge's reload fires RegisterCommandsEvent.
            registerHostCommands(server, listeners);
            return tell(context, "Reloaded the data packs");
        }));
        dispatcher.register(Commands.literal("battle").executes(context -> tell(context,
                BattleBuilder.pve(player(context), lastPokemonOut(context)) ? "Battle won" : "Battle refused")));
        dispatcher.register(Commands.literal("throwball").executes(context -> tell(context,
                new EmptyPokeBallEntity(player(context)).hitPokemon(lastPokemonOut(context)) ? "Caught" : "Not caught")));
        dispatcher.register(Commands.literal("levelup").executes(context -> {
            Pokemon pokemon = Cobblemon.INSTANCE.getStorage().getParty(player(context)).iterator().next();
            pokemon.levelUp(pokemon.getLevel() + 10);
            return tell(context, pokemon.getDisplayName(false).getString() + " is now level " + pokemon.getLevel());
        }));
    }

    private static ServerPlayer player(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        return context.getSource().getPlayerOrException();
    }

    private static int tell(CommandContext<CommandSourceStack> context, String message) {
        context.getSource().sendSuccess(() -> Component.literal(message), false);
        return Command.SINGLE_SUCCESS;
    }

    private static PokemonEntity lastPokemonOut(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
        PokemonEntity last = null;
        for (Entity entity : player(context).serverLevel().getAllEntities()) {
            if (entity instanceof PokemonEntity pokemonEntity) {
                last = pokemonEntity;
            }
        }
        if (last == null) {
            throw new CommandSyntaxException("No Pokémon is out");
        }
        return last;
    }
}
