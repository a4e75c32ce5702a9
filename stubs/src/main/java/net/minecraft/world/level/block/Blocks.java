// Stand-in for Minecraft's Blocks.
package net.minecraft.world.level.block;

import net.minecraft.world.level.block.state.BlockState;

public final class Blocks {
    /**
     * Each is one name and hardness, with no properties or behavior, unlike Minecraft's blocks.
     */
    public static final BlockState AIR = new BlockState("air", 0), STONE = new BlockState("stone", 1.5F),
            DIRT = new BlockState("dirt", 0.5F), GRASS_BLOCK = new BlockState("grass_block", 0.6F),
            BEDROCK = new BlockState("bedrock", -1), OAK_LOG = new BlockState("oak_log", 2),
            OAK_LEAVES = new BlockState("oak_leaves", 0.2F), SAND = new BlockState("sand", 0.5F),
            NETHERRACK = new BlockState("netherrack", 0.4F), GRAVEL = new BlockState("gravel", 0.6F),
            CLAY = new BlockState("clay", 0.6F), SNOW_BLOCK = new BlockState("snow_block", 0.2F),
            ICE = new BlockState("ice", 0.5F), PACKED_ICE = new BlockState("packed_ice", 0.5F),
            BLUE_ICE = new BlockState("blue_ice", 2.8F), WATER = new BlockState("water", 100),
            MUD = new BlockState("mud", 0.5F), MOSS_BLOCK = new BlockState("moss_block", 0.1F),
            PODZOL = new BlockState("podzol", 0.5F), COARSE_DIRT = new BlockState("coarse_dirt", 0.5F),
            MYCELIUM = new BlockState("mycelium", 0.6F);
}
