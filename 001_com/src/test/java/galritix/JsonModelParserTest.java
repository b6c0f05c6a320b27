/*
 * Checks JsonModelParser against the TV SDK's response models. Each input wraps the payload in a
 * single response key and uses loose JSON with unquoted keys and single-quoted strings. The first
 * test covers fields bound by key or by their own name into nested, inner and list models; the
 * second covers a config sent as a JSON string inside the JSON.
 */
package galritix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.de.aligame.topsdk.models.SyncServerRspData;
import com.de.aligame.tv.models.ActivityInfoItem;
import com.de.aligame.tv.models.ActivityInfoModel;
import com.de.aligame.tv.models.BaodianAdsTokenRsp;
import com.de.aligame.tv.models.ChargeAndUserInfo;
import com.de.aligame.tv.models.SdkConfigRsp;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonModelParserTest {

	@Test
	public void fieldsBindByKeyOrOwnNameIntoNestedInnerAndListModels() throws Exception {
		// The second activity gives activity_id as a number and has no lucky_type, so it must read
		// as 2 with the default 0.
		ActivityInfoModel model = (ActivityInfoModel) new JsonModelParser().parse("{de_activity_info_get_response:{activities:"
				+ "{activity_v_o:[{activity_id:'1',lucky_type:'3'},{activity_id:2}]}}}", ActivityInfoModel.class);
		List<ActivityInfoItem> items = model.obtainActivities();
		assertEquals("1 3 2 0", items.get(0).getActivityId() + " " + items.get(0).getLuckyType() + " "
				+ items.get(1).getActivityId() + " " + items.get(1).getLuckyType());
		SyncServerRspData date = (SyncServerRspData) new JsonModelParser().parse(
				"{baodian_server_date_get_response:{server_date:'42'}}", SyncServerRspData.class);
		assertEquals(42, date.getServerTime());
		BaodianAdsTokenRsp ads = (BaodianAdsTokenRsp) new JsonModelParser().parse("{deg_adtoken_get_response:{token:'t',link1:'l'}}",
				BaodianAdsTokenRsp.class);
		// link2 is absent, so it stays null.
		assertEquals("t l null", ads.getAdsTokenInfo().getToken() + " " + ads.getAdsTokenInfo().getLink1() + " "
				+ ads.getAdsTokenInfo().getLink2());
		ChargeAndUserInfo user = (ChargeAndUserInfo) new JsonModelParser().parse(
				"{baodian_deposit_get_response:{user_coin_deposit:{new_user:true,price:1.5}}}", ChargeAndUserInfo.class);
		ChargeAndUserInfo.UserCoinDeposit deposit = user.getRespBody().getUserInfo();
		// bind_alipay is absent, yet isBindAlipay must read true, so the model's own default
		// survives parsing.
		assertEquals("true 1.5 true", deposit.isNewUser() + " " + deposit.getPrice() + " " + deposit.isBindAlipay());
	}

	@Test
	public void sdkConfigIsParsedAgainFromItsNestedString() throws Exception {
		SdkConfigRsp config = (SdkConfigRsp) new JsonModelParser().parse("{baodian_server_sdk_config_get_response:"
				+ "{result:'{\"autoPaySwitch\":true,\"server_time\":5}'}}", SdkConfigRsp.class);
		assertTrue(config.getAutoPaySwitch());
		assertEquals(5, config.getServerTime());
		// An empty object yields a config that reports itself as not valid.
		assertFalse(((SdkConfigRsp) new JsonModelParser().parse("{}", SdkConfigRsp.class)).isDataValid());
	}
}
