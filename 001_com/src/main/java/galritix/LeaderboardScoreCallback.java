/*
 * Only logs. A response with no result object logs false, just as an unsuccessful one does.
 */
package galritix;

import com.taobao.de.aligame.http.utils.LogUtils;

/**
 * Logs how a score submission ended.
 */
public class LeaderboardScoreCallback implements SdkContext.Callback<LeaderboardManager.ScoreSubmitRsp> {

	public void onSuccess(LeaderboardManager.ScoreSubmitRsp rsp) {
		LogUtils.d("leaderboard score submitted: " + (rsp.getResult() != null && rsp.getResult().isSuccess()));
	}

	public void onError(int code, String msg) {
		LogUtils.e("leaderboard", "score not submitted: " + code + " " + msg);
	}
}
