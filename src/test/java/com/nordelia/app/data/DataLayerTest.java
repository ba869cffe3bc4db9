package com.nordelia.app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.nordelia.app.activity.device.buriedDB.TradeActionMG;
import com.nordelia.app.entity.UserEntity;
import com.nordelia.app.entity.request.RequestLogin;
import com.nordelia.app.entity.request.RequestWelType;
import com.nordelia.app.entity.response.ResponseTradeList;
import com.nordelia.app.networkapi.NetworkAPIConstant;
import com.nordelia.app.util.GsonUtil;
import com.nordelia.app.util.JSONEntityUtil;
import com.nordelia.app.util.NotificationInfoUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Request envelopes, reply decoding, stored user entity and the tree payload encoding.
 */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    @Test
    public void requestCarriesTheCommonEnvelopeAndItsOwnFields() {
        String url = NetworkAPIConstant.getSocializeApi().webSocketUrl;
        RequestLogin login = new RequestLogin(url, url);
        login.setAccountNumber("a@b.c");
        login.setPassword("secret");
        login.setSource("simulation");
        JsonObject json = JsonParser.parseString(GsonUtil.toJsonString(login)).getAsJsonObject();
        assertEquals("android", json.get("terminal").getAsString());
        assertEquals("android", json.get("os").getAsString());
        assertEquals("GP", json.get("appSource").getAsString());
        assertEquals("com.nordelia.app", json.get("pName").getAsString());
        assertEquals("3.4.4.1", json.get("version").getAsString());
        assertEquals("2001", json.get("functionCode").getAsString());
        assertEquals("a@b.c", json.get("accountNumber").getAsString());
        assertEquals("secret", json.get("password").getAsString());
        assertEquals("simulation", json.get("source").getAsString());
        assertFalse(json.has("reqId"));
        assertFalse(json.has("reqUrl"));
        assertEquals(url, login.getReqUrl());
        assertEquals(url, login.getReqId());
    }

    @Test
    public void inheritedIdsAreSentOnce() {
        String url = NetworkAPIConstant.getSocializeApi().typeRequestId;
        RequestWelType type = new RequestWelType(url, url);
        type.setGaid("gaid-1");
        type.setAid("aid-1");
        JsonObject json = JsonParser.parseString(GsonUtil.toJsonString(type)).getAsJsonObject();
        assertEquals("gaid-1", json.get("gaid").getAsString());
        assertEquals("aid-1", json.get("aid").getAsString());
    }

    @Test
    public void replyDataIsDecodedIntoTheResponse() {
        ResponseTradeList list = GsonUtil.parseJson(
                "{\"status\":\"0\",\"data\":[{\"positionId\":7,\"symbol\":\"EURUSD\",\"amount\":10.5}]}",
                ResponseTradeList.class);
        assertEquals(1, list.getData().size());
        assertEquals("EURUSD", list.getData().get(0).getSymbol());
    }

    @Test
    public void storedUserKeepsEveryField() {
        UserEntity user = new UserEntity();
        user.setUserId("42");
        user.setJavaToken("tok");
        user.setMobile("a@b.c");
        user.setCountry("BR");
        UserEntity back = (UserEntity) JSONEntityUtil.fromJson(UserEntity.class, JSONEntityUtil.toJson(user).toString());
        assertEquals("42", back.getUserId());
        assertEquals("tok", back.getJavaToken());
        assertEquals("a@b.c", back.getMobile());
        assertEquals("BR", back.getCountry());
        assertNull(JSONEntityUtil.fromJson(UserEntity.class, "not json"));
    }

    @Test
    public void treePayloadRoundTrips() {
        String text = "{\"a\":\"device\",\"s\":\"session\",\"v\":[\"x\"]}";
        String packed = TradeActionMG.getInstance().compressGzipToBase64(text);
        assertFalse(packed.contains("device"));
        assertEquals(text, TradeActionMG.getInstance().decompressFromBase64(packed));
    }

    @Test
    public void notificationInfoIsReportedOnlyWhenPresent() {
        NotificationInfoUtils info = NotificationInfoUtils.getInstance();
        info.setNotificationInfo(null, null, null, null);
        assertEquals("", info.toJsonString());
        info.setNotificationInfo("m1", "order_detail", "b1", "ORD9");
        assertEquals("ORD9", info.getPayload());
        assertTrue(info.toJsonString().contains("\"msgId\":\"m1\""));
        info.clearMsgId();
        assertNull(info.getMsgId());
        info.setNotificationInfo(null, null, null, null);
    }
}
