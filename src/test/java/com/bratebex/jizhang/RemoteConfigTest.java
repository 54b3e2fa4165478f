/*
 * Tests RemoteConfig's fetch, storage and lookup against a MockWebServer that answers every
 * request with the response held in next. The server is started and ad_conf_url is pointed at it
 * before any test, so each test's app start fetches FIRST from it. Every test first waits for that
 * fetch, then either triggers more fetches with fetch or writes remote_config directly through
 * setConfig.
 */
package com.bratebex.jizhang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.bratebex.jizhang.ad.SmartAd;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;

public class RemoteConfigTest extends AppTestCase {

    private static final String FIRST = "{\"ad_splash_startapp\":\"true\",\"banner_id\":\"b1\"}";

    private static MockWebServer server;
    private static String savedUrl;
    /**
     * Volatile because the server's dispatcher thread reads it while the test thread replaces it.
     */
    private static volatile MockResponse next;

    @BeforeClass
    public static void serveConfig() throws Exception {
        server = new MockWebServer();
        server.setDispatcher(new okhttp3.mockwebserver.Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return next;
            }
        });
        server.start();
        savedUrl = System.getProperty("ad_conf_url");
        System.setProperty("ad_conf_url", server.url("/ad_conf").toString());
        next = new MockResponse().setBody(FIRST);
    }

    @AfterClass
    public static void stopServing() throws Exception {
        // Needs ad_conf_url to have been set before the class ran, because System.setProperty
        // throws NullPointerException for a null value.
        System.setProperty("ad_conf_url", savedUrl);
        server.shutdown();
    }

    /** Lets the fetch that MyApp started, of FIRST, finish. */
    @Before
    public void awaitAppFetch() throws Exception {
        awaitConfigFetch();
    }

    /**
     * Serves response to one fetch started by preInitAdLoader and waits until OkHttp has no call
     * left. It then restores FIRST for later fetches, including the next test's app start.
     */
    private void fetch(MockResponse response) throws InterruptedException {
        next = response;
        SmartAd.getInstance().preInitAdLoader(app);
        awaitConfigFetch();
        next = new MockResponse().setBody(FIRST);
    }

    @Test
    public void appStartFetchesConfigAndInitialisesAds() throws Exception {
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        // The app appends its package name and vivo_1000001.json to the configured base URL.
        assertEquals("/ad_conf/com.bratebex.jizhang/vivo_1000001.json", request.getPath());
        assertTrue(RemoteConfig.isParamTrue("ad_splash_startapp"));

        Calls calls = new Calls();
        SmartAd.getInstance().loadStreamAd(page().get(), calls);
        idle(0);
        assertEquals(3, ((List<?>) calls.data).size());
    }

    @Test
    public void fetchStoresEveryKeyAsStringAndKeepsMissingOnes() throws Exception {
        // Non-string JSON values are stored as text, e.g. false as "false" and 3 as "3".
        // banner_id, absent from this body, keeps b1 from FIRST.
        fetch(new MockResponse().setBody("{\"ad_splash_startapp\":false,\"count\":3}"));
        assertEquals("false", RemoteConfig.getConfigParams(app, "ad_splash_startapp"));
        assertEquals("3", RemoteConfig.getConfigParams(app, "count"));
        assertEquals("b1", RemoteConfig.getConfigParams(app, "banner_id"));
    }

    @Test
    public void badBodyOrFailedRequestChangesNothing() throws Exception {
        // Neither a non-JSON body nor a dropped connection overwrites what FIRST stored.
        fetch(new MockResponse().setBody("<html>not json</html>"));
        fetch(new MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START));
        assertEquals("true", RemoteConfig.getConfigParams(app, "ad_splash_startapp"));
        assertEquals("b1", RemoteConfig.getConfigParams(app, "banner_id"));
    }

    @Test
    public void prefixedKeyWinsAndEmptyCountsAsUnset() {
        // The vivo_-prefixed key is looked up first. An empty value at either level falls through,
        // ending in null or the given default.
        setConfig("vivo_banner_id", "v1");
        assertEquals("v1", RemoteConfig.getConfigParams(app, "banner_id"));
        setConfig("vivo_banner_id", "");
        assertEquals("b1", RemoteConfig.getConfigParams(app, "banner_id"));
        setConfig("banner_id", "");
        assertNull(RemoteConfig.getConfigParams(app, "banner_id"));
        assertEquals("def", RemoteConfig.getConfigParams(app, "banner_id", "def"));
    }

    @Test
    public void onlyExactTrueIsTrueAndUnsetGivesDefault() {
        // Only the exact string true counts: True and 1 give false even with default true, which
        // applies only when the key is absent.
        setConfig("a", "True");
        setConfig("b", "1");
        assertFalse(RemoteConfig.isParamTrue("a", true));
        assertFalse(RemoteConfig.isParamTrue(app, "b", true));
        assertTrue(RemoteConfig.isParamTrue(app, "ad_splash_startapp"));
        assertTrue(RemoteConfig.isParamTrue("missing", true));
        assertFalse(RemoteConfig.isParamTrue(app, "missing"));
    }
}
