/*
 * Checks that ApiCalls delivers server refusals and a lost connection through the callback's
 * failed method, with Reply waiting for each answer against the locally served Backend.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import com.ixterex.gyong.networds.responses.LoginResponse;
import com.ixterex.gyong.networds.responses.MineResponse;
import com.ixterex.gyong.Session;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    @Test
    public void refusalsAndNetworkErrorsArriveThroughFailed() throws Exception {
        assertEquals("401", Reply.<MineResponse>of(r -> ApiCalls.fetchMineInfo(r)).code);
        Reply.<String>of(r -> ApiCalls.sendCode(PHONE, r));
        // Prefixing x makes the code differ from the one the backend stored for this phone, so its
        // verify step rejects the login with 400.
        Reply<LoginResponse> wrongCode = Reply.of(r -> ApiCalls.loginWithPhone(PHONE, "x" + backend.smsCode(PHONE), r));
        assertEquals("400", wrongCode.code);

        Session.logIn(backend, PHONE);
        // After login the token is valid but the port is closed, so the call fails in transport
        // and yields NETWORK_ERROR rather than a server code.
        backend.stop();
        assertEquals(SubscriberFactory.NETWORK_ERROR, Reply.<MineResponse>of(r -> ApiCalls.fetchMineInfo(r)).code);
    }
}
