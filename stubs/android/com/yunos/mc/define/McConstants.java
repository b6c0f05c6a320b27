package com.yunos.mc.define;

/**
 * Stand-in for the TV platform's constants (com.yunos.mc.define.McConstants): only the leaderboard
 * score types.
 */
public class McConstants {

	public enum LeaderboardScoreType {
		SCORE("score"), TIME("time");

		private final String name;

		LeaderboardScoreType(String name) {
			this.name = name;
		}

		public String getName() {
			return name;
		}
	}
}
