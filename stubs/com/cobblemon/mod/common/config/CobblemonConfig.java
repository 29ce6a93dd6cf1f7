// Stand-in for Cobblemon's CobblemonConfig, the mod's mixin target; mixins are not applied here (see Main).
package com.cobblemon.mod.common.config;

/**
 * Has no fields here, unlike Cobblemon's config class.
 */
public class CobblemonConfig {
}
