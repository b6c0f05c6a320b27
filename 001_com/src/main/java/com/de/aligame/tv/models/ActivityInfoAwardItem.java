package com.de.aligame.tv.models;

/**
 * One award listed in an activity ("award_v_o" under "awards"): the same keys as the award a draw
 * gives, so it is that model under the name ActivityInfoItem uses.
 */
public class ActivityInfoAwardItem extends ActivityAwardItem {
}
