/*
 * Starts one server for the whole class after writing a spawn config file and creating a data pack
 * folder. It then checks config registration and values, the maximum Pokémon level file, boss
 * loading from data packs across reloads, field defaults and the two commands. Tests add and
 * remove boss files under BOSSES and run reload so the server picks up the change.
 */
package com.belnerel;

import static com.belnerel.TestServer.*;
import static org.junit.jupiter.api.Assertions.*;

import com.belnerel.data.BossDefinition;
import com.belnerel.data.BossDefinition.SpawnLocationType;
import com.belnerel.manager.BossManager;
import com.belnerel.manager.ConfigManager;
import com.belnerel.mixin.CobblemonConfigMixin;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.Main;
import net.neoforged.fml.config.ModConfig;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class ServerTest {
    /**
     * Files here belong to the mypack namespace, so bosses/<name>.json loads as mypack:<name>.
     */
    private static final Path BOSSES = Path.of("datapacks/test/data/mypack/bosses");

    @BeforeAll
    static void startServer() throws Exception {
        assertThrows(IllegalStateException.class, ConfigManager::getSpawnChance); // before common setup
        Files.createDirectories(BOSSES);
        Files.createDirectories(Path.of("config"));
        // Written before start so the server reads 0.25 instead of its default, which a later test
        // checks.
        Files.writeString(Path.of("config/boss-spawn.toml"), "[\"Boss Spawn Settings\"]\nspawnChance = 0.25\n");
        start();
    }

    /**
     * Matches on the string form of the id and gives null when no loaded boss has it.
     */
    private static BossDefinition find(String id) {
        return BossManager.getAllBossDefinitions().stream().filter(boss -> boss.id().toString().equals(id))
                .findFirst().orElse(null);
    }

    @Test
    void theModRegistersSevenServerConfigsWhoseFilesSetItsValues() {
        // The seven file names are expected in exactly this order.
        assertEquals(List.of("boss-spawn.toml", "boss-capture.toml", "boss-reward.toml", "boss-level.toml",
                "boss-battle-check.toml", "boss-immune.toml", "player-level-limit.toml"),
                container.getConfigs().stream().map(ModConfig::fileName).toList());
        assertEquals(0.25, ConfigManager.getSpawnChance());
    }

    @Test
    void maxPokemonLevelIsReadFromItsFileWhichIsWrittenWith900WhenMissing() throws Exception {
        Path file = Path.of("config/pokemon-max-level.json");
        // The cached level is reset to -1 before each call, after which the test expects a fresh
        // read of the file.
        Field cache = CobblemonConfigMixin.class.getDeclaredField("boss$maxPokemonLevel");
        cache.setAccessible(true);
        // With the file gone, reading is expected to write a new one holding 900 and to return
        // 900.
        Files.delete(file);
        cache.setInt(null, -1);
        assertEquals(900, Main.maxPokemonLevel());
        assertTrue(Files.readString(file).contains("\"maxPokemonLevel\": 900"));

        Files.writeString(file, "{\"maxPokemonLevel\": 250}");
        cache.setInt(null, -1);
        assertEquals(250, Main.maxPokemonLevel());
    }

    @Test
    void bossesComeFromTheDataPacksAndFollowEachReload() throws Exception {
        assertEquals("Blazing Charizard", find("cobblemonboss:charizard").displayName());
        // A minimal boss with only species and biomes loads as mypack:big after a reload. It
        // disappears after the next reload once the file is deleted.
        Files.writeString(BOSSES.resolve("big.json"), "{\"species\": \"gyarados\", \"biomes\": [\"minecraft:plains\"]}");
        run("reload");
        assertTrue(find("mypack:big").canSpawnInBiome("minecraft:plains"));
        Files.delete(BOSSES.resolve("big.json"));
        run("reload");
        assertNull(find("mypack:big"));
        run("bosscheck"); // on the new dispatcher
    }

    @Test
    void omittedFieldsTakeTheirDefaultsAndBrokenFilesAreSkipped() throws Exception {
        Files.writeString(BOSSES.resolve("plain.json"), "{\"species\": \"ditto\"}");
        Files.writeString(BOSSES.resolve("ordered.json"), "{\"species\": \"ditto\", \"spawnLocations\": [\"water\", \"land\"]}");
        // broken.json stops in the middle of an object, so parsing throws and the loader skips it
        // while the other two still load.
        Files.writeString(BOSSES.resolve("broken.json"), "{\"species\": ");
        run("reload");
        BossDefinition plain = find("mypack:plain");
        // Defaults: the display name falls back to the species, shiny is false, weight is 1, the
        // loot table is empty, and LAND is used when no spawn locations are given.
        assertEquals(List.of("ditto", false, 1, List.of(), List.of(SpawnLocationType.LAND)), List.of(plain.displayName(),
                plain.shiny(), plain.spawnWeight(), plain.lootTable(), plain.getPrioritizedSpawnLocations()));
        assertNull(plain.form());
        // Lower-case names from the file map to the enum and keep their file order.
        assertEquals(List.of(SpawnLocationType.WATER, SpawnLocationType.LAND), find("mypack:ordered").getPrioritizedSpawnLocations());
        assertNull(find("mypack:broken"));
    }

    @Test
    void bossCheckNamesTheBiomeAndItsBosses() throws Exception {
        player.receivedMessages.clear();
        // The list is not empty, so no fallback line is expected between the biome line and the
        // single entry.
        run("bosscheck");
        assertEquals(List.of("Biome: minecraft:plains", "Blazing Charizard (cobblemonboss:charizard), weight 10"),
                player.receivedMessages);
    }

    @Test
    void spawnBossSpawnsAKnownBossAtAnOperator() throws Exception {
        run("spawnboss cobblemonboss:charizard");
        PokemonEntity boss = entities(PokemonEntity.class).get(0);
        assertEquals("Blazing Charizard", boss.getCustomName().getString());
        assertEquals(player.blockPosition(), boss.blockPosition());

        // An unknown id yields the failure message and spawns no second entity.
        run("spawnboss cobblemonboss:nope");
        assertEquals("Unknown boss: cobblemonboss:nope", player.receivedMessages.get(player.receivedMessages.size() - 1));
        assertEquals(1, entities(PokemonEntity.class).size());
        // A source at permission level 0 cannot see spawnboss, so dispatching it throws instead of
        // spawning.
        assertThrows(CommandSyntaxException.class, () -> server.getCommands().getDispatcher()
                .execute("spawnboss cobblemonboss:charizard", new CommandSourceStack(player, 0)));
    }
}
