/*
 * Sends a score to the gateway method de.leaderboard.score.submit. The answer is parsed into
 * ScoreSubmitRsp and handed to the given callback on the main thread.
 */
package galritix;

import com.de.aligame.topsdk.models.BaodianRspBase;
import com.de.aligame.topsdk.models.SimpleTopResult;
import com.renvanex.base.JsonRequest;

/**
 * Submits leaderboard scores to the gateway.
 */
public class LeaderboardManager {
	private static final LeaderboardManager instance = new LeaderboardManager();

	/** The answer to a score submission. */
	public static class ScoreSubmitRsp extends BaodianRspBase {
		/**
		 * The success flag sits one level down, in this response object's is_success.
		 */
		@JsonField(name = "de_leaderboard_score_submit_response")
		private SimpleTopResult result;

		public SimpleTopResult getResult() {
			return result;
		}
	}

	public static LeaderboardManager getInstance() {
		return instance;
	}

	public void submitScore(String type, String leaderboardId, double score, long time, LeaderboardScoreCallback callback) {
		SdkContext.request("de.leaderboard.score.submit",
				JsonRequest.body("type", type, "leaderboard_id", leaderboardId, "score", score, "time", time),
				ScoreSubmitRsp.class, callback);
	}
}
