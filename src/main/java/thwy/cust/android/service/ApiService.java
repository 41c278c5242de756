/*
 * Builds and sends the server calls. Each static factory returns a Request holding a method name
 * and its form fields in argument order, and post sends them as a URL-encoded POST and turns the
 * JSON reply into an Answer. A Request holds no connection until post runs, and post blocks while
 * it waits, so on Android it must run off the main thread. Nothing here retries or caches; each
 * post opens and closes its own connection.
 */
package thwy.cust.android.service;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import thwy.cust.android.app.AppConfig;

/**
 * The server calls: each static method names one server method and its form parameters.
 * The answer is {"Result": true|false, "data": ...}; data is a JSON text or a plain string.
 */
public class ApiService {

    /** One server call: a method name and its form parameters. */
    public static class Request {
        /**
         * Appended straight to the server url, so its spelling and case must match the server's
         * method name.
         */
        public final String method;
        /**
         * A LinkedHashMap keeps the fields in the order they were put, so the form goes out in
         * argument order. A repeated key keeps its first place but takes the later value.
         */
        public final Map<String, String> params = new LinkedHashMap<>();

        /**
         * Package-private, so outside this package requests come only from the factories below.
         */
        Request(String method, Object... keysAndValues) {
            this.method = method;
            // Reads the varargs as key, value pairs. The test i + 1 < length means an odd count
            // drops the last key; for example, three items give one field.
            for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
                // Keys and values go through String.valueOf, so ints and longs become decimal text
                // such as 20, and a null value is sent as an empty string rather than the text
                // null.
                params.put(String.valueOf(keysAndValues[i]),
                        keysAndValues[i + 1] == null ? "" : String.valueOf(keysAndValues[i + 1]));
            }
        }

        /** POSTs the form to the server url and reads its answer. */
        public Answer post() throws IOException {
            // Builds name=value pairs joined by &, with both sides encoded by URLEncoder as UTF-8.
            // This turns a space into + and an & inside a value into %26; for example, KeyWord=a b
            // becomes KeyWord=a+b.
            StringBuilder form = new StringBuilder();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
            // The method name is joined directly onto the server url, with no separator added
            // between them.
            HttpURLConnection connection = (HttpURLConnection) new URL(AppConfig.getServerUrl() + method).openConnection();
            try {
                // Gives up after 10 seconds of connecting or 30 seconds of waiting for data, each
                // time with a SocketTimeoutException, which is an IOException.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(30000);
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                // Writing the body sends the request; try-with-resources closes the stream before
                // the response is read.
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(form.toString().getBytes("UTF-8"));
                }
                // Any status other than 200 ends the call with an IOException carrying the code,
                // for example HTTP 500, and the body is not read.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    // Copies the whole reply into memory; read returns -1 at the end of the
                    // stream, which stops the loop.
                    for (int n; (n = in.read(buffer)) > 0; ) body.write(buffer, 0, n);
                }
                // Parses the text as one JSON object. A reply that is not valid JSON, or not an
                // object, makes Gson throw an unchecked exception instead of an IOException.
                JsonObject json = new JsonParser().parse(body.toString("UTF-8")).getAsJsonObject();
                JsonElement data = json.get("data");
                // Flattens data to text. Missing or null gives an empty string; a string or number
                // gives its plain value, for example "ok" without quotes or 5 as 5; an object or
                // array gives its JSON text for the caller to parse again.
                String text = data == null || data.isJsonNull() ? "" : data.isJsonPrimitive() ? data.getAsString() : data.toString();
                // A reply without Result fails here with an exception, because get returns null; a
                // present Result becomes the successful flag.
                return new Answer(json.get("Result").getAsBoolean(), text);
            } finally {
                // Runs on success and on every exception, so the connection is released either
                // way.
                connection.disconnect();
            }
        }
    }

    /** The server's answer: whether it succeeded, and its data as text. */
    public static class Answer {
        /**
         * Taken from Result; false still comes with whatever data text the reply held.
         */
        public final boolean successful;
        /**
         * Never null, because post passes an empty string when data is missing or JSON null.
         */
        public final String data;

        Answer(boolean successful, String data) {
            this.successful = successful;
            this.data = data;
        }
    }

    public static Request getCityList(String packageName) {
        return new Request("getCityList", "PackageName", packageName);
    }

    public static Request getCommunityList(String city) {
        return new Request("getCommunityList", "City", city);
    }

    public static Request login(String mobile, String password) {
        return new Request("login", "Mobile", mobile, "Pwd", password);
    }

    /**
     * type is passed as given text under Type; this class gives its values no meaning.
     */
    public static Request sendVerifyCode(String mobile, String type) {
        return new Request("sendVerifyCode", "Mobile", mobile, "Type", type);
    }

    public static Request loginByVerifyCode(String mobile, String code) {
        return new Request("loginByVerifyCode", "Mobile", mobile, "Code", code);
    }

    public static Request goodsDetail(String resourcesId, String userId) {
        return new Request("goodsDetail", "ResourcesID", resourcesId, "UserId", userId);
    }

    /**
     * PageIndex and PageSize go out as the given numbers. No range is checked here, so zero or
     * negative values reach the server unchanged.
     */
    public static Request goodEvaluationList(String resourcesId, int pageIndex, int pageSize) {
        return new Request("goodEvaluationList", "ResourcesID", resourcesId, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    public static Request shopCartCount(String userId) {
        return new Request("shopCartCount", "UserId", userId);
    }

    public static Request addShopCart(String userId, String resourcesId, String bussId, int corpId,
                                      String propertyId, String specId, long number) {
        // The key is CorpID here but CorpId in submitOrder, and each spelling is sent exactly as
        // written; number is a long sent as decimal text, for example 2 as 2.
        return new Request("addShopCart", "UserId", userId, "ResourcesID", resourcesId, "BussId", bussId,
                "CorpID", corpId, "PropertyId", propertyId, "SpecId", specId, "Number", number);
    }

    public static Request storeUp(String custId, String resourcesId, String bussId) {
        return new Request("storeUp", "CustId", custId, "ResourcesID", resourcesId, "BussId", bussId);
    }

    public static Request getShopClassify(String communityId) {
        return new Request("getShopClassify", "CommunityId", communityId);
    }

    public static Request getShopBanner(String communityId) {
        return new Request("getShopBanner", "CommunityId", communityId);
    }

    public static Request getRecommendGoods(String communityId, int pageIndex, int pageSize) {
        return new Request("getRecommendGoods", "CommunityId", communityId, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    public static Request register(String mobile, String code, String password) {
        return new Request("register", "Mobile", mobile, "Code", code, "Pwd", password);
    }

    public static Request resetPassword(String mobile, String code, String password) {
        return new Request("resetPassword", "Mobile", mobile, "Code", code, "Pwd", password);
    }

    public static Request getHouseList(String communityId) {
        return new Request("getHouseList", "CommunityId", communityId);
    }

    public static Request bindHouse(String userId, String communityId, String roomId) {
        return new Request("bindHouse", "UserId", userId, "CommunityId", communityId, "RoomID", roomId);
    }

    public static Request getShopChannels(String userId) {
        return new Request("getShopChannels", "UserId", userId);
    }

    public static Request getShopIndex(String userId) {
        return new Request("getShopIndex", "UserId", userId);
    }

    /** type: 1 热销推荐, 2 精选推荐 */
    public static Request getMoreRecommendGoods(String communityId, int type, int pageIndex, int pageSize) {
        return new Request("getMoreRecommendGoods", "CommunityId", communityId, "Type", type, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    public static Request getBaoPinGoods(String communityId, int pageIndex, int pageSize) {
        return new Request("getBaoPinGoods", "CommunityId", communityId, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    public static Request getSecondCategoriesGoods(String communityId, String typeId) {
        return new Request("getSecondCategoriesGoods", "CommunityId", communityId, "ResourcesTypeID", typeId);
    }

    public static Request getCategoryGoods(String communityId, String typeId, String secondTypeId, int pageIndex, int pageSize) {
        return new Request("getCategoryGoods", "CommunityId", communityId, "ResourcesTypeID", typeId,
                "SecondTypeID", secondTypeId, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    /**
     * keyword may be null, which the constructor turns into an empty KeyWord field.
     */
    public static Request getChannelGoods(String communityId, String channelId, int sortType, int pageIndex, int pageSize, String keyword) {
        return new Request("getChannelGoods", "CommunityId", communityId, "ChannelId", channelId, "SortType", sortType,
                "PageIndex", pageIndex, "PageSize", pageSize, "KeyWord", keyword);
    }

    public static Request searchGoods(String corpId, String communityId, String typeId, String keyword, int pageIndex, int pageSize) {
        // Unlike addShopCart and submitOrder, corpId is a String here, so a null is sent as an
        // empty field.
        return new Request("searchGoods", "CorpID", corpId, "CommunityId", communityId, "ResourcesTypeID", typeId,
                "KeyWord", keyword, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    public static Request getStoreGoods(String bussId) {
        return new Request("getStoreGoods", "BussId", bussId);
    }

    public static Request getUserDetail(String userId) {
        return new Request("getUserDetail", "UserId", userId);
    }

    public static Request getHouseUser(String mobile, String communityId, String roomId) {
        return new Request("getHouseUser", "Mobile", mobile, "CommunityId", communityId, "RoomID", roomId);
    }

    public static Request getOrderCount(String userId) {
        return new Request("getOrderCount", "UserId", userId);
    }

    public static Request getUserHouses(String communityId, String userId, String mobile) {
        return new Request("getUserHouses", "CommunityId", communityId, "UserId", userId, "Mobile", mobile);
    }

    public static Request updateNickName(String userId, String nickName) {
        return new Request("updateNickName", "UserId", userId, "NickName", nickName);
    }

    public static Request changePassword(String userId, String oldPwd, String pwd) {
        return new Request("changePassword", "UserId", userId, "OldPwd", oldPwd, "Pwd", pwd);
    }

    public static Request addRepair(String userId, String communityId, String content) {
        return new Request("addRepair", "UserId", userId, "CommunityId", communityId, "Content", content);
    }

    public static Request getRepairList(String userId) {
        return new Request("getRepairList", "UserId", userId);
    }

    public static Request getComplaintList(String roomId) {
        return new Request("getComplaintList", "RoomID", roomId);
    }

    public static Request addHouseUser(String roomId, String mobile, String role) {
        return new Request("addHouseUser", "RoomID", roomId, "Mobile", mobile, "Role", role);
    }

    public static Request getHouseUsers(String roomId) {
        return new Request("getHouseUsers", "RoomID", roomId);
    }

    /** amountRange "min-max" in yuan; empty filters are not applied. */
    public static Request getLeaseList(String bussType, String keyword, String city, String communityId,
                                       String roomSize, String amountRange, int pageIndex, int pageSize) {
        return new Request("getLeaseList", "BussType", bussType, "Keyword", keyword, "City", city, "CommunityId", communityId,
                "RoomSize", roomSize, "AmountRange", amountRange, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    public static Request getLeaseDetail(String id) {
        return new Request("getLeaseDetail", "Id", id);
    }

    public static Request getMyLeaseList(String userId, int pageIndex, int pageSize) {
        return new Request("getMyLeaseList", "UserId", userId, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    public static Request getRecommendRooms(String communityId, int type, int pageIndex, int pageSize) {
        // type is sent as decimal text; getQualityRooms below uses the same four fields.
        return new Request("getRecommendRooms", "CommunityId", communityId, "Type", type, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    public static Request getQualityRooms(String communityId, int type, int pageIndex, int pageSize) {
        return new Request("getQualityRooms", "CommunityId", communityId, "Type", type, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    /** A new listing, or a change of one's own when the fields hold its Id. */
    public static Request publishLease(Map<String, String> fields) {
        // Starts with no fields, so the map below supplies every field, in the iteration order of
        // the given map.
        Request request = new Request("publishLease");
        // Values are copied as given, without the constructor's null-to-empty step, so every value
        // must be non-null before post encodes it.
        request.params.putAll(fields);
        return request;
    }

    public static Request shopCartList(String userId) {
        return new Request("shopCartList", "UserId", userId);
    }

    public static Request shopCartChange(String id, int number) {
        return new Request("shopCartChange", "Id", id, "Number", number);
    }

    public static Request shopCartRemove(String id) {
        return new Request("shopCartRemove", "Id", id);
    }

    public static Request getDefaultShopAddress(String userId) {
        return new Request("getDefaultShopAddress", "UserId", userId);
    }

    public static Request getShopAddressList(String userId) {
        return new Request("getShopAddressList", "UserId", userId);
    }

    public static Request addShopAddress(String userId, String userName, String mobile, String province, String address) {
        return new Request("addShopAddress", "UserId", userId, "UserName", userName, "Mobile", mobile,
                "Province", province, "Address", address);
    }

    public static Request submitOrder(String userId, String communityId, String goods, String bussId, String remark,
                                      String userName, String address, String mobile, int corpId, int couponId) {
        // goods and remark are sent as the given text and URL-encoded by post; corpId and couponId
        // are ints, so 0 is sent as 0.
        return new Request("submitOrder", "UserId", userId, "CommunityId", communityId, "Goods", goods, "BussId", bussId,
                "Remark", remark, "UserName", userName, "Address", address, "Mobile", mobile, "CorpId", corpId,
                "CouponId", couponId);
    }

    public static Request getOrderList(String userId, int pageIndex, int pageSize, String bussStatus, String payStatus,
                                       String refundStatus, String receiveStatus) {
        // The four status filters are Strings, and any left null go out as empty fields.
        return new Request("getOrderList", "UserId", userId, "PageIndex", pageIndex, "PageSize", pageSize,
                "BussStatus", bussStatus, "PayStatus", payStatus, "RefundStatus", refundStatus, "ReceiveStatus", receiveStatus);
    }

    public static Request cancelOrder(String id) {
        return new Request("cancelOrder", "Id", id);
    }

    public static Request delOrder(String id) {
        return new Request("delOrder", "Id", id);
    }

    public static Request confirmReceipt(String id) {
        return new Request("confirmReceipt", "Id", id);
    }

    public static Request submitEvaluation(String userId, String data) {
        // data goes out as the single text field Data; building its content is left to the caller.
        return new Request("submitEvaluation", "UserId", userId, "Data", data);
    }

    public static Request getStoreupList(String custId, int pageIndex, int pageSize) {
        // CustId rather than UserId names the user here, as it does in storeUp and delStoreup.
        return new Request("getStoreupList", "CustId", custId, "PageIndex", pageIndex, "PageSize", pageSize);
    }

    public static Request delStoreup(String custId, String id) {
        return new Request("delStoreup", "CustId", custId, "Id", id);
    }
}
