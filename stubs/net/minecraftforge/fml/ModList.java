package net.minecraftforge.fml;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/** Stand-in for Forge's ModList: loaded mods' versions by id, set by the host. */
public class ModList {
    private static final ModList INSTANCE = new ModList();
    public final Map<String, String> versions = new HashMap<>();

    public static ModList get() {
        return INSTANCE;
    }

    public Optional<ModContainer> getModContainerById(String modId) {
        return Optional.ofNullable(versions.get(modId)).map(version -> new ModContainer(new ModInfo(version)));
    }

    public record ModContainer(ModInfo getModInfo) {
    }

    public record ModInfo(String getVersion) {
    }
}
