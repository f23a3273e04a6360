/*
 * Decides at startup whether NEI Resources only logs that it coexists with MobsInfo or also pushes
 * its normalized mob drop data into the MobsInfo NEI handler. configureCoexistence works through a
 * chain of config and mod-presence checks. It calls export only when MobsInfo is loaded and the
 * integration flag, the export flag and debug logging are all on; export repeats those checks
 * itself. Export reaches MobsInfo only through reflection on classes loaded by name, building one
 * MobDrop per usable drop and making one addRecipe call per mob. The outcome lives in two static
 * fields that every call of configureCoexistence or export resets first, so hasExported and
 * getExportedCount describe the latest attempt.
 */
package com.pellavo.neiresources.compat.mobsinfo;

import com.pellavo.neiresources.api.mob.NormalizedMobInfo;
import com.pellavo.neiresources.config.NEIResourcesConfig;
import com.pellavo.neiresources.util.NEIResourcesLog;

import cpw.mods.fml.common.Loader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.entity.EntityLiving;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

/**
 * Optional MobsInfo coexistence helper.
 *
 * By default NEI Resources leaves its own mob pages active and does not bridge
 * into MobsInfo. The experimental bridge through
 * {@code com.kuba6000.mobsinfo.nei.MobHandler.addRecipe(...)} is disabled by
 * default and requires both its config option and debug logging.
 */
public final class MobsInfoCompat {

    private static final String MODID = "mobsinfo";
    /**
     * Results of the most recent export attempt. They stay false and 0 unless an export adds at
     * least one mob, and clearExportState resets them on every skip or failure.
     */
    private static boolean exported = false;
    private static int exportedCount = 0;

    private MobsInfoCompat() {
    }

    /**
     * True only when the integration option is on and Forge reports the MobsInfo mod loaded;
     * export uses this as its first gate.
     */
    public static boolean isAvailable() {
        return NEIResourcesConfig.enableMobsInfoIntegration && Loader.isModLoaded(MODID);
    }

    /**
     * The checks run in a fixed order and each early exit clears the export state, so an earlier
     * success is not reported after a later call that skips export. For example, with MobsInfo
     * loaded and export enabled but debugLogging false, it only warns and returns.
     */
    public static void configureCoexistence(List<NormalizedMobInfo> entries) {
        final boolean mobsInfoDetected = Loader.isModLoaded(MODID);
        NEIResourcesLog.info("MobsInfo detected: " + mobsInfoDetected + '.');

        if (!NEIResourcesConfig.enableMobsInfoIntegration || !mobsInfoDetected) {
            clearExportState();
            return;
        }

        if (NEIResourcesConfig.coexistWithMobsInfo) {
            NEIResourcesLog.info("MobsInfo coexistence mode active; NEI Resources mob pages and spawn egg lookups remain registered.");
        }

        if (!NEIResourcesConfig.enableExperimentalMobsInfoExport) {
            clearExportState();
            NEIResourcesLog.info("Export-to-MobsInfo is disabled by default; using separate NEI Resources mob pages alongside MobsInfo.");
            return;
        }

        if (!NEIResourcesConfig.debugLogging) {
            clearExportState();
            NEIResourcesLog.warn("Experimental MobsInfo export was requested but debug logging is disabled; leaving MobsInfo export off and preserving NEI Resources pages.");
            return;
        }

        export(entries);
    }

    public static boolean hasExported() {
        return exported;
    }

    public static int getExportedCount() {
        return exportedCount;
    }

    /**
     * Can be called directly: it clears the state first, then rechecks every gate that
     * configureCoexistence uses, so a direct call with export disabled returns false. A null or
     * empty list also returns false before any MobsInfo class is touched.
     */
    public static boolean export(List<NormalizedMobInfo> entries) {
        clearExportState();

        if (!isAvailable() || !NEIResourcesConfig.enableExperimentalMobsInfoExport || !NEIResourcesConfig.debugLogging) {
            NEIResourcesLog.debug("Experimental MobsInfo export skipped; coexistence mode keeps NEI Resources pages active.");
            return false;
        }

        if (entries == null || entries.isEmpty()) {
            NEIResourcesLog.info("No NEI Resources mob entries available to export into MobsInfo.");
            return false;
        }

        try {
            final Class<?> mobHandlerClass = Class.forName("com.kuba6000.mobsinfo.nei.MobHandler");
            final Class<?> mobDropClass = Class.forName("com.kuba6000.mobsinfo.api.MobDrop");
            final Class<?> dropTypeClass = Class.forName("com.kuba6000.mobsinfo.api.MobDrop$DropType");
            // All reflective lookups happen before the loop, so a missing class or method
            // signature fails once into the catch below rather than once per mob.
            final Method create = mobDropClass.getMethod("create", ItemStack.class);
            final Method withType = mobDropClass.getMethod("withType", dropTypeClass);
            final Method withChance = mobDropClass.getMethod("withChance", int.class);
            final Method withLooting = mobDropClass.getMethod("withLooting");
            final Method addRecipe = mobHandlerClass.getMethod("addRecipe", EntityLiving.class, List.class);
            int count = 0;
            for (NormalizedMobInfo entry : entries) {
                // A mob whose entity cannot be built is skipped, and the loop goes on with the
                // remaining entries.
                final EntityLiving entity = createEntity(entry.getEntityClass());
                if (entity == null) {
                    NEIResourcesLog.debug("MobsInfo export skipped " + entry.getName() + ": entity could not be constructed.");
                    continue;
                }

                final List<Object> drops = new ArrayList<Object>();
                for (NormalizedMobInfo.NormalizedMobDrop drop : entry.getDrops()) {
                    final ItemStack stack = drop.getStack();
                    // Stacks that are null, or whose func_77973_b is null, are left out of the
                    // drop list.
                    if (stack == null || stack.func_77973_b() == null) {
                        continue;
                    }

                    // The stack's field_77994_a is set to the drop's maximum amount with a floor
                    // of 1, so a maximum of 0 gives 1 and a maximum of 3 gives 3.
                    stack.field_77994_a = Math.max(1, drop.getMaxAmount());
                    final Object mobDrop = create.invoke(null, stack);
                    // The drop type is turned into a MobDrop$DropType constant by name. A name
                    // missing from that enum throws, and the outer catch then aborts the whole
                    // export.
                    withType.invoke(mobDrop, Enum.valueOf((Class<Enum>) dropTypeClass, mobsInfoType(drop.getType())));
                    // withChance is called only when a chance value is present; a null chance
                    // leaves it uncalled.
                    if (drop.getChanceBasisPoints() != null) {
                        withChance.invoke(mobDrop, drop.getChanceBasisPoints().intValue());
                    }
                    if (drop.isLooting()) {
                        withLooting.invoke(mobDrop);
                    }
                    appendAdditionalInfo(mobDrop, drop.getNotes());
                    drops.add(mobDrop);
                }

                // A mob counts toward the total only after addRecipe runs for it with at least one
                // drop.
                if (drops.isEmpty()) {
                    NEIResourcesLog.debug("MobsInfo export skipped " + entry.getName() + ": no supported item drops.");
                    continue;
                }
                addRecipe.invoke(null, entity, drops);
                count++;
            }

            exported = count > 0;
            exportedCount = count;
            NEIResourcesLog.info("Experimentally exported " + count + " NEI Resources mob entries into MobsInfo; NEI Resources pages remain active.");
            return exported;
        } catch (Throwable throwable) {
            clearExportState();
            NEIResourcesLog.warn("Failed to export NEI Resources mob entries into MobsInfo; built-in mob viewer will remain enabled.", throwable);
            return false;
        }
    }

    /**
     * Notes go into a public field named additionalInfo, and only when that field holds a List. A
     * failure to look up, read or append to it is logged at debug level, and the drop is still
     * exported without notes.
     */
    private static void appendAdditionalInfo(Object mobDrop, List<String> notes) {
        if (notes == null || notes.isEmpty()) {
            return;
        }
        try {
            final Field field = mobDrop.getClass().getField("additionalInfo");
            final Object value = field.get(mobDrop);
            if (value instanceof List) {
                ((List<Object>) value).addAll(notes);
            }
        } catch (Throwable ignored) {
            NEIResourcesLog.debug("MobsInfo drop notes are unsupported by this version; omitting note text.");
        }
    }

    /**
     * Returns null unless the class is an EntityLiving subtype with a public constructor that
     * takes a World. The World is a fresh instance of the MobsInfo DummyWorld class loaded by
     * name, and any reflective or constructor failure also yields null.
     */
    private static EntityLiving createEntity(Class<?> entityClass) {
        if (entityClass == null || !EntityLiving.class.isAssignableFrom(entityClass)) {
            return null;
        }
        try {
            final World world = (World) Class.forName("com.kuba6000.mobsinfo.api.DummyWorld").newInstance();
            Constructor<?> ctor = entityClass.getConstructor(World.class);
            return (EntityLiving) ctor.newInstance(world);
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * RARE maps to Rare, EQUIPMENT and ADDITIONAL both map to Additional, and every other type,
     * including null, maps to Normal.
     */
    private static String mobsInfoType(NormalizedMobInfo.NormalizedMobDrop.Type type) {
        if (type == NormalizedMobInfo.NormalizedMobDrop.Type.RARE) {
            return "Rare";
        }
        if (type == NormalizedMobInfo.NormalizedMobDrop.Type.EQUIPMENT || type == NormalizedMobInfo.NormalizedMobDrop.Type.ADDITIONAL) {
            return "Additional";
        }
        return "Normal";
    }

    private static void clearExportState() {
        exported = false;
        exportedCount = 0;
    }
}
