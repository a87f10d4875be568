package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.ixterex.gyong.networds.responses.LoginResponse;
import com.ixterex.gyong.networds.responses.MineResponse;
import com.ixterex.gyong.networds.responses.RecordResponse;
import com.ixterex.gyong.networds.responses.TaskRewardResponse;
import com.ixterex.gyong.networds.responses.WithdrawResultResponse;
import com.ixterex.gyong.utils.SecurePreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class ApiCallsTest {

    private static final String PHONE = "13800138000";
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private void logIn(String token) {
        SecurePreferences.getInstance().edit().putString(PrefKeys.tokenKey, token).commit();
    }

    @Test
    public void phoneLoginGivesATokenThatLaterCallsCarry() throws Exception {
        assertEquals("验证码已发送", Reply.<String>of(r -> ApiCalls.sendCode(PHONE, r)).msg);
        Reply<LoginResponse> login = Reply.of(r -> ApiCalls.loginWithPhone(PHONE, backend.smsCode(PHONE), r));
        assertNotNull(login.data.getToken());
        logIn(login.data.getToken());

        MineResponse mine = Reply.<MineResponse>of(r -> ApiCalls.fetchMineInfo(r)).data;
        assertEquals(PHONE, mine.getMobile());
        assertEquals(login.data.getUserInfo().getId(), mine.getId());
    }

    @Test
    public void refusalsAndNetworkErrorsArriveThroughFailed() throws Exception {
        assertEquals("401", Reply.<MineResponse>of(r -> ApiCalls.fetchMineInfo(r)).code);
        Reply.<String>of(r -> ApiCalls.sendCode(PHONE, r));
        Reply<LoginResponse> wrongCode = Reply.of(r -> ApiCalls.loginWithPhone(PHONE, "x" + backend.smsCode(PHONE), r));
        assertEquals("400", wrongCode.code);

        logIn(backend.login(PHONE));
        backend.stop();
        assertEquals(SubscriberFactory.NETWORK_ERROR, Reply.<MineResponse>of(r -> ApiCalls.fetchMineInfo(r)).code);
    }

    @Test
    public void signInAndRewardsChangeTheBalancesMineShows() throws Exception {
        logIn(backend.login(PHONE));
        assertEquals(10, Reply.<TaskRewardResponse>of(r -> ApiCalls.claimTaskReward(0, r)).data.getIngot());
        assertEquals(5, Reply.<TaskRewardResponse>of(r -> ApiCalls.completeTask(100, "box", "", 0, 1, r)).data.getIngot());
        assertEquals("0.30", Reply.<TaskRewardResponse>of(r -> ApiCalls.completeTask(103, "newGift", null, 0, 1, r)).data.getAmount());

        MineResponse mine = Reply.<MineResponse>of(r -> ApiCalls.fetchMineInfo(r)).data;
        assertEquals(115, mine.getUserTotal().getIngot());
        assertEquals(115, mine.getTodayIngot());
        assertEquals(0.3, mine.getUserTotal().getBalance(), 0.001);
    }

    @Test
    public void aWithdrawOrdersStatusIsReadBack() throws Exception {
        logIn(backend.login(PHONE));
        backend.user(PHONE).cents = 100;
        assertEquals("wx_c1", Reply.<MineResponse>of(r -> ApiCalls.loginAndFetchMine("c1", r)).data.getWeixinOpenid());

        String orderNo = Reply.<String>of(r -> ApiCalls.submitOptionVote("11", 1, r)).msg;
        List<RecordResponse> records = Reply.<List<RecordResponse>>of(r -> ApiCalls.fetchRecords(1, 1, r)).data;
        assertEquals(1, records.get(0).getStatus());

        WithdrawResultResponse result = Reply.<WithdrawResultResponse>of(r -> ApiCalls.fetchWithdrawResult(orderNo, r)).data;
        assertEquals(3, result.getStatus());
        assertEquals("0.30", result.getAmount());
        assertEquals(0.7, Reply.<MineResponse>of(r -> ApiCalls.fetchMineInfo(r)).data.getUserTotal().getBalance(), 0.001);
    }
}
