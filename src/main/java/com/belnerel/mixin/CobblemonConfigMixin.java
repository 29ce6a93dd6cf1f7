/*
 * Replaces the result of Cobblemon's maximum-Pokemon-level getter with a value read from a JSON
 * file in the game's config directory. The injection at the method head cancels the original body
 * by setting the return value. The value is loaded once and cached in a static field shared by all
 * config instances. Loading writes a default file with 900 when the file is absent, and returns
 * 900 on a missing key or any exception.
 */
package com.belnerel.mixin;

import com.cobblemon.mod.common.config.CobblemonConfig;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.file.Files;
import java.nio.file.Path;

import net.neoforged.fml.loading.FMLPaths;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Mixin to CobblemonConfig to override getMaxPokemonLevel()
 * 让玩家可以设置宝可梦的最大等级（默认值 900）
 * 
 * 这个Mixin会修改CobblemonConfig的getMaxPokemonLevel()方法，
 * 使其返回从config/pokemon-max-level.json读取的值。
 */
@Mixin(CobblemonConfig.class)
public class CobblemonConfigMixin {
    
    // 缓存的最大等级
    @Unique
    private static int boss$maxPokemonLevel = -1;
    
    /**
     * 注入到getMaxPokemonLevel()方法开头，返回自定义值
     */
    @Inject(
        method = "getMaxPokemonLevel",
        at = @At("HEAD"),
        cancellable = true
    )
    private void boss$modifyMaxPokemonLevel(CallbackInfoReturnable<Integer> cir) {
        // 懒加载配置
        if (boss$maxPokemonLevel == -1) {
            // -1 means "not loaded yet". A successful load caches its number, so edits to the file
            // are not seen while the game runs; a file that holds -1 itself is reread on every
            // call.
            boss$maxPokemonLevel = boss$loadConfig();
        }
        
        // 直接返回我们的值，不执行原方法
        cir.setReturnValue(boss$maxPokemonLevel);
    }
    
    /**
     * 加载配置文件
     */
    @Unique
    private static int boss$loadConfig() {
        Path configPath = FMLPaths.CONFIGDIR.get().resolve("pokemon-max-level.json");
        
        try {
            // 如果配置文件不存在，创建默认配置
            if (!Files.exists(configPath)) {
                String defaultConfig = """
                    {
                      "configName": "Pokemon Max Level",
                      "maxPokemonLevel": 900,
                      "description": "Set the maximum level limit for Pokemon"
                    }""";
                Files.createDirectories(configPath.getParent());
                Files.writeString(configPath, defaultConfig);
                // The file just written and this return agree, so the first run and later runs
                // both give 900 until the file is edited.
                return 900;
            }
            
            // 读取配置文件
            String json = Files.readString(configPath);
            JsonObject config = JsonParser.parseString(json).getAsJsonObject();
            
            if (!config.has("maxPokemonLevel")) {
                return 900;
            }
            
            // A value that is not a number, or a top level that is not a JSON object, makes the
            // Gson call throw, and the catch below turns that into 900.
            return config.get("maxPokemonLevel").getAsInt();
        } catch (Exception e) {
            // 加载失败时返回默认值
            return 900;
        }
    }
}
