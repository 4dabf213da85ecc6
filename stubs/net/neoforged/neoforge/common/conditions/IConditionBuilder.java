// Stand-in for the host (NeoForge): helpers for load conditions in data generation.
package net.neoforged.neoforge.common.conditions;

public interface IConditionBuilder {}
