package common.app.core.event;

import com.taldatec.mars24.ui.rank.RankFragment;

/**
 * RxBus payload of "event_switch_rank_select": the rank page that changed the selection, and the
 * selection every other rank page should follow.
 */
public class RankSelectEvent {
    public RankFragment owner;
    public boolean sevenDayMode;
    public int chainIndex;

    public RankSelectEvent(RankFragment owner, boolean sevenDayMode, int chainIndex) {
        this.owner = owner;
        this.sevenDayMode = sevenDayMode;
        this.chainIndex = chainIndex;
    }
}
