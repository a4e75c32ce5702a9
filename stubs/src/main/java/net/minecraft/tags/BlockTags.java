// Stand-in for Minecraft's BlockTags.
package net.minecraft.tags;

import static net.minecraft.world.level.block.Blocks.*;

import java.util.Set;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockTags {
    /**
     * Small fixed sets, where Minecraft's tags are data-driven and larger.
     */
    public static final Set<BlockState> DIRT = Set.of(Blocks.DIRT, GRASS_BLOCK, PODZOL, COARSE_DIRT, MYCELIUM, MUD, MOSS_BLOCK),
            SAND = Set.of(Blocks.SAND), BASE_STONE_OVERWORLD = Set.of(STONE), BASE_STONE_NETHER = Set.of(NETHERRACK);
}
