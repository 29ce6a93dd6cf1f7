// Stand-in for Cobblemon's BattleVictoryEvent.
package com.cobblemon.mod.common.api.events.battles;

import com.cobblemon.mod.common.api.battles.model.actor.BattleActor;

import java.util.List;

public class BattleVictoryEvent {
    private final List<BattleActor> winners;
    private final List<BattleActor> losers;

    public BattleVictoryEvent(List<BattleActor> winners, List<BattleActor> losers) {
        this.winners = winners;
        this.losers = losers;
    }

    public List<BattleActor> getWinners() { return winners; }
    public List<BattleActor> getLosers() { return losers; }
}
