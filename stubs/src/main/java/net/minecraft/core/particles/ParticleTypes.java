// Stand-in for Minecraft's ParticleTypes.
package net.minecraft.core.particles;

import net.minecraft.resources.ResourceLocation;

/**
 * Plain ResourceLocations, where Minecraft's are particle types.
 */
public final class ParticleTypes {
    public static final ResourceLocation CLOUD = new ResourceLocation("minecraft", "cloud");
    public static final ResourceLocation LARGE_SMOKE = new ResourceLocation("minecraft", "large_smoke");
    public static final ResourceLocation CAMPFIRE_COSY_SMOKE = new ResourceLocation("minecraft", "campfire_cosy_smoke");
}
