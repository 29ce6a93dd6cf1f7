/*
 * Exercises the boss features end to end on a started server: timed spawning, rewards, capture
 * blocking, battle checks, the player level cap, cleanup on stop, level scaling, spawn positions
 * and unknown species. Each test drives the code through commands, posted NeoForge events or
 * Cobblemon calls, then checks entities, inventories and the messages players receive. Settings
 * are changed with set, and some tests restore what they changed. The setup makes a spawn certain
 * once a 100-tick interval passes.
 */
package com.belnerel;

import static com.belnerel.TestServer.*;
import static com.belnerel.util.PokemonLevelUtils.*;
import static org.junit.jupiter.api.Assertions.*;

import com.belnerel.config.BossBattleCheckConfig;
import com.belnerel.config.BossLevelConfig;
import com.belnerel.config.BossRewardConfig;
import com.belnerel.config.BossSpawnConfig;
import com.belnerel.config.PlayerLevelLimitConfig;
import com.belnerel.data.BossDefinition;
import com.belnerel.system.BossSpawnSystem;
import com.belnerel.util.BossSpawnLocationFinder;
import com.belnerel.util.LandSpawnFinder;
import com.cobblemon.mod.common.Cobblemon;
import com.cobblemon.mod.common.api.pokemon.PokemonSpecies;
import com.cobblemon.mod.common.battles.BattleBuilder;
import com.cobblemon.mod.common.entity.pokeball.EmptyPokeBallEntity;
import com.cobblemon.mod.common.entity.pokemon.PokemonEntity;
import com.cobblemon.mod.common.pokemon.Pokemon;

import java.util.List;
import java.util.Random;

import kotlin.Unit;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.server.ServerStoppingEvent;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class GameplayTest {
    /**
     * Key prefix shared by the battle-check settings toggled below.
     */
    private static final String CHECK = "battle_check.basic.";
    private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);

    @BeforeAll
    static void startServer() throws Exception {
        start();
        set(BossSpawnConfig.SPEC, "Boss Spawn Settings.checkIntervalTicks", 100);
        set(BossSpawnConfig.SPEC, "Boss Spawn Settings.spawnChance", 1.0);
    }

    /**
     * Spawns the charizard boss at the shared player and returns the last Pokémon entity, taking
     * the newest one to be the spawned boss.
     */
    private static PokemonEntity spawnBoss() throws Exception {
        run("spawnboss cobblemonboss:charizard");
        List<PokemonEntity> out = entities(PokemonEntity.class);
        return out.get(out.size() - 1);
    }

    private static Pokemon pokemon(String species, int level) {
        return PokemonSpecies.INSTANCE.getByName(species).create(level);
    }

    /**
     * Sends out an ordinary level 30 Pokémon at the player, giving tests a non-boss entity to
     * compare against.
     */
    private static PokemonEntity sendOut(String species) {
        return pokemon(species, 30).sendOut(player.serverLevel(), player.position(), null, entity -> Unit.INSTANCE);
    }

    /**
     * A second player at the same spot, so a test can check its own inventory, party and messages.
     */
    private static ServerPlayer newPlayer() {
        return new ServerPlayer(player.serverLevel(), player.position(), "Other");
    }

    @Test
    void aGlowingBossAppearsOnLandNearThePlayerOnceTheIntervalPasses() {
        int before = entities(PokemonEntity.class).size();
        // The count is checked before each tick is posted, so it must stay the same through 99
        // ticks and grow by one only after the 100th.
        for (int tick = 1; tick <= 100; tick++) {
            assertEquals(before, entities(PokemonEntity.class).size());
            NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(server));
        }
        List<PokemonEntity> out = entities(PokemonEntity.class);
        assertEquals(before + 1, out.size());
        PokemonEntity boss = out.get(before);
        assertEquals("Blazing Charizard", boss.getCustomName().getString());
        assertTrue(boss.hasGlowingTag() && boss.isInvulnerable());
        assertEquals(45, boss.getPokemon().getLevel()); // the party's Pikachu, level 30, times 1.5
        BlockPos at = boss.blockPosition();
        // The boss must stand at height 64 and within 16 blocks of the origin on both x and z.
        assertTrue(at.getY() == 64 && Math.abs(at.getX()) <= 16 && Math.abs(at.getZ()) <= 16);
    }

    @Test
    void aDefeatedBossGivesItsLootAndDropsWhatDoesNotFit() throws Exception {
        ServerPlayer winner = newPlayer();
        set(BossRewardConfig.SPEC, "Boss Reward Settings.minDropRate", 0.0);
        set(BossRewardConfig.SPEC, "Boss Reward Settings.levelScale", 45); // the boss level: maxDropRate, 1.0
        // The winner's first two slots are expected to hold the boss's loot, a diamond and then an
        // emerald.
        assertTrue(BattleBuilder.pve(winner, spawnBoss()));
        assertEquals(List.of(Items.DIAMOND, Items.EMERALD),
                List.of(winner.getInventory().getItem(0).getItem(), winner.getInventory().getItem(1).getItem()));

        // Adds one diamond on each pass for slots 2 to 34. The next reward is then expected to
        // spill as exactly one item entity, with one inventory-full message.
        for (int slot = 2; slot < 35; slot++) {
            winner.getInventory().add(new ItemStack(Items.DIAMOND, 1));
        }
        set(BossRewardConfig.SPEC, "Boss Reward Settings.levelScale", 10); // a boss above levelScale
        assertTrue(BattleBuilder.pve(winner, spawnBoss()));
        assertEquals(1, entities(ItemEntity.class).size());
        assertEquals(List.of("Your inventory is full: some boss rewards dropped at your feet."), winner.receivedMessages);
    }

    @Test
    void aBallThatHitsABossIsCancelledWithAMessageToTheThrower() throws Exception {
        ServerPlayer thrower = newPlayer();
        // A cancelled hit returns false; the same ball hitting the ordinary Ditto below returns
        // true, so only bosses are blocked.
        assertFalse(new EmptyPokeBallEntity(thrower).hitPokemon(spawnBoss()));
        assertEquals(List.of("Boss Pokémon cannot be captured!"), thrower.receivedMessages);
        assertTrue(new EmptyPokeBallEntity(thrower).hitPokemon(sendOut("ditto")));
    }

    @Test
    void aBossBattleWithABannedPokemonIsCheckedAsConfigured() throws Exception {
        ServerPlayer challenger = newPlayer();
        // The Ditto in the party is the banned content the check must report as cobblemon:ditto.
        Cobblemon.INSTANCE.getStorage().getParty(challenger).add(pokemon("ditto", 30));
        set(BossBattleCheckConfig.SPEC, CHECK + "enableBattleCheck", true);
        PokemonEntity boss = spawnBoss();
        assertFalse(BattleBuilder.pve(challenger, boss));
        String banned = "Banned in boss battles: cobblemon:ditto";
        assertEquals(List.of(banned, "The boss battle was cancelled."), challenger.receivedMessages);

        set(BossBattleCheckConfig.SPEC, CHECK + "cancelBattle", false);
        // With cancelling off the battle starts, yet the banned message is still sent, as the
        // third message.
        assertTrue(BattleBuilder.pve(challenger, boss));
        assertEquals(banned, challenger.receivedMessages.get(2));

        set(BossBattleCheckConfig.SPEC, CHECK + "enableBattleCheck", false);
        set(BossBattleCheckConfig.SPEC, CHECK + "cancelBattle", true);
        challenger.receivedMessages.clear();
        // With the whole check off, nothing is reported even though cancelling is back on.
        assertTrue(BattleBuilder.pve(challenger, spawnBoss()));
        assertFalse(challenger.receivedMessages.contains(banned));
    }

    @Test
    void aPlayersPokemonIsHeldAtTheLevelCapButNeverBelowItsOldLevel() {
        set(PlayerLevelLimitConfig.SPEC, "playerLevelLimit.maxPlayerPokemonLevel", 35);
        // With cap 35, the owned level 30 Pokémon stops at max(35, 30) = 35 and the owned level 50
        // one at max(35, 50) = 50. The third Pokémon has no owner and reaches 60.
        List<Pokemon> levelled = List.of(pokemon("pikachu", 30), pokemon("pikachu", 50), pokemon("pikachu", 30));
        Cobblemon.INSTANCE.getStorage().getParty(newPlayer()).add(levelled.get(0));
        Cobblemon.INSTANCE.getStorage().getParty(newPlayer()).add(levelled.get(1));
        levelled.forEach(pokemon -> pokemon.levelUp(60)); // the last one is wild
        assertEquals(List.of(35, 50, 60), levelled.stream().map(Pokemon::getLevel).toList());
    }

    @Test
    void stoppingTheServerDiscardsBossesOnly() throws Exception {
        PokemonEntity boss = spawnBoss();
        PokemonEntity wild = sendOut("gyarados");
        // Posting the stopping event runs BossPokemonCleanupListener, which discards tagged bosses
        // only.
        NeoForge.EVENT_BUS.post(new ServerStoppingEvent(server));
        assertFalse(boss.isAlive());
        assertTrue(wild.isAlive());
    }

    @Test
    void bossLevelIsScaledAndClampedAndCountsThePcOnlyWhenConfigured() {
        ServerPlayer other = newPlayer();
        // The Pokémon sits in the PC only, so 40 counts while includePCPokemon is on, and 0 is
        // expected once it is off.
        Cobblemon.INSTANCE.getStorage().getPC(other).add(pokemon("ditto", 40));
        assertEquals(40, getPlayerMaxPokemonLevel(other));
        set(BossLevelConfig.SPEC, "level.includePCPokemon", false);
        assertEquals(0, getPlayerMaxPokemonLevel(other));

        // With multiplier 1.5, 20 gives 30, and 2 gives 3, which is raised to the minimum of 5.
        assertEquals(List.of(30, 5), List.of(calculateBossLevel(20), calculateBossLevel(2)));
        set(BossLevelConfig.SPEC, "level.bossLevelMultiplier", 10.0);
        set(BossLevelConfig.SPEC, "level.maxBossLevel", 600);
        // 100 times 10 is 1000, which is clamped down to the new maximum of 600.
        assertEquals(600, calculateBossLevel(100));
        set(BossLevelConfig.SPEC, "level.scaleByMaxLevel", false);
        assertEquals(5, calculateBossLevel(100)); // minBossLevel
        set(BossLevelConfig.SPEC, "level.bossLevelMultiplier", 1.5);
        set(BossLevelConfig.SPEC, "level.scaleByMaxLevel", true);
    }

    @Test
    void landNeedsSolidGroundAndWaterNeedsWater() {
        // A fresh level given a 17 by 17 sheet of water at y 62, covering x and z from -8 to 8.
        ServerLevel lake = new ServerLevel(null, null);
        for (int x = -8; x <= 8; x++) {
            for (int z = -8; z <= 8; z++) {
                lake.setBlockAndUpdate(new BlockPos(x, 62, z), Blocks.WATER.defaultBlockState());
            }
        }
        assertNull(LandSpawnFinder.findLandSpawnPosition(lake, ORIGIN));
        var water = BossDefinition.SpawnLocationType.WATER;
        // No water is expected within 8 blocks on the player's level, so all 50 attempts fail and
        // null comes back.
        assertNull(BossSpawnLocationFinder.findSpawnPosition(player.serverLevel(), ORIGIN, water, 8, new Random()));
        // Range 8 keeps every sampled column inside the sheet, so the first attempt already
        // returns a water block.
        BlockPos found = BossSpawnLocationFinder.findSpawnPosition(lake, ORIGIN, water, 8, new Random());
        assertEquals(Blocks.WATER, lake.getBlockState(found).getBlock());
    }

    @Test
    void aBossOfAnUnknownSpeciesDoesNotSpawn() {
        int before = entities(PokemonEntity.class).size();
        // The species "missingno" is not known, so createBossPokemon returns null and no new
        // entity is expected.
        BossSpawnSystem.spawnBossImmediately(player, new BossDefinition(ResourceLocation.parse("test:missing"),
                "missingno", "Missing", null, false, 1, List.of(), List.of(), List.of()), ORIGIN);
        assertEquals(before, entities(PokemonEntity.class).size());
    }
}
