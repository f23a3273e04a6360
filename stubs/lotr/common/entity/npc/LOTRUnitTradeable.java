package lotr.common.entity.npc;

/** Stand-in for LOTR's marker of an NPC that hires out units. */
public interface LOTRUnitTradeable {
}
