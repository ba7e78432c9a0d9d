/*
 * There is no Retention, so unlike Forge's annotations these cannot be read at runtime.
 */
package net.minecraftforge.fml.common;

import net.minecraftforge.api.distmarker.Dist;

/** Stand-in for Forge's Mod annotations. */
public @interface Mod {
    String value();

    @interface EventBusSubscriber {
        enum Bus { FORGE, MOD }

        String modid();

        Bus bus() default Bus.FORGE;

        Dist[] value();
    }
}
