// Stands in for the backend server's shop browsing methods: channels and the shop index, hot sale,
// best sellers, second categories, category, channel and store goods, and search (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.BackendServer.str;

/**
 * A channel gathers the goods of its Types (first- or second-level) for its Communities; the rob
 * channel is the one the shop index points at. Best sellers are a seeded list of goods ids.
 */
public class ShopBrowseEndpoints {

    static void register(BackendServer s) {
        s.on("getShopChannels", p -> {
            JsonArray answer = new JsonArray();
            for (JsonObject channel : channelsOf(s, p.get("UserId"))) answer.add(channel);
            return answer;
        });
        s.on("getShopIndex", p -> {
            List<JsonObject> channels = channelsOf(s, p.get("UserId"));
            for (int i = 0; i < channels.size(); i++) {
                if (channels.get(i).get("IsRob").getAsInt() > 0) return String.valueOf(i);
            }
            return "0";
        });
        // Type 1: 热销, all goods by sales; otherwise the recommended goods
        s.on("getMoreRecommendGoods", p -> {
            boolean hot = BackendServer.num(p, "Type", 2) == 1;
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject item : goodsOf(s, p.get("CommunityId"))) {
                if (hot || item.get("IsRecommend").getAsInt() > 0) goods.add(item);
            }
            if (hot) goods.sort(Comparator.comparingInt(g -> -g.get("SaleCount").getAsInt()));
            return BackendServer.page(goods, p);
        });
        s.on("getBaoPinGoods", p -> {
            List<JsonObject> goods = new ArrayList<>();
            List<JsonObject> sold = goodsOf(s, p.get("CommunityId"));
            for (JsonElement best : s.list("BestSellers")) {
                for (JsonObject item : sold) {
                    if (str(item, "ResourcesID").equals(str(best.getAsJsonObject(), "ResourcesID"))) goods.add(item);
                }
            }
            return BackendServer.page(goods, p);
        });
        s.on("getSecondCategoriesGoods", p -> {
            JsonArray answer = new JsonArray();
            List<JsonObject> sold = goodsOf(s, p.get("CommunityId"));
            for (JsonObject classify : s.all("Classifies", "ParentID", p.get("ResourcesTypeID"))) {
                JsonObject section = classify.deepCopy();
                JsonArray goods = new JsonArray();
                for (JsonObject item : sold) {
                    if (goods.size() < 6 && str(item, "ResourcesTypeID").equals(str(classify, "ResourcesTypeID"))) goods.add(item);
                }
                section.add("GoodsList", goods);
                answer.add(section);
            }
            return answer;
        });
        s.on("getCategoryGoods", p -> {
            String second = p.get("SecondTypeID");
            String type = second == null || second.isEmpty() ? p.get("ResourcesTypeID") : second;
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject item : goodsOf(s, p.get("CommunityId"))) {
                if (ofType(s, item, type)) goods.add(item);
            }
            return BackendServer.page(goods, p);
        });
        // SortType 1: price high to low, 2: low to high, otherwise as seeded
        s.on("getChannelGoods", p -> {
            JsonObject channel = s.find("Channels", "ID", p.get("ChannelId"));
            if (channel == null) throw new BackendServer.Refused("频道不存在");
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject item : goodsOf(s, p.get("CommunityId"))) {
                for (JsonElement type : channel.getAsJsonArray("Types")) {
                    if (ofType(s, item, type.getAsString()) && matches(item, p.get("KeyWord"))) {
                        goods.add(item);
                        break;
                    }
                }
            }
            int sort = BackendServer.num(p, "SortType", 0);
            if (sort == 1 || sort == 2) {
                goods.sort(Comparator.comparingDouble(g -> (sort == 1 ? -1 : 1) * price(g)));
            }
            return BackendServer.page(goods, p);
        });
        s.on("searchGoods", p -> {
            List<JsonObject> goods = new ArrayList<>();
            JsonObject community = s.find("Communities", "Id", p.get("CommunityId"));
            String type = p.get("ResourcesTypeID");
            for (JsonObject item : goodsOf(s, p.get("CommunityId"))) {
                if (str(community, "CorpID").equals(p.get("CorpID")) && matches(item, p.get("KeyWord"))
                        && (type == null || type.isEmpty() || ofType(s, item, type))) goods.add(item);
            }
            return BackendServer.page(goods, p);
        });
        s.on("getStoreGoods", p -> {
            JsonArray answer = new JsonArray();
            for (JsonObject item : s.all("Goods", "BussId", p.get("BussId"))) {
                JsonObject goods = ShopEndpoints.goodsOf(s, item, "");
                // the store home shows sale less discount: a goods with specs is listed at its lowest spec price
                if (goods.get("IsSpecification").getAsInt() > 0) goods.add("ResourcesSalePrice", goods.get("SpecificationPrice"));
                answer.add(goods);
            }
            return answer;
        });
    }

    /** The channels of the user's community; all of them without a known user. */
    static List<JsonObject> channelsOf(BackendServer s, String userId) {
        String community = str(s.find("Accounts", "Id", userId), "CommunityId");
        List<JsonObject> channels = new ArrayList<>();
        for (JsonElement e : s.list("Channels")) {
            JsonObject channel = e.getAsJsonObject();
            if (community.isEmpty() || channel.getAsJsonArray("Communities").contains(new JsonPrimitive(community))) channels.add(channel);
        }
        return channels;
    }

    /** The goods sold in a community, as answered. */
    static List<JsonObject> goodsOf(BackendServer s, String communityId) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonObject item : ShopEndpoints.goodsIn(s, communityId)) goods.add(ShopEndpoints.goodsOf(s, item, ""));
        return goods;
    }

    /** Of the type itself, or of a second-level type under it. */
    static boolean ofType(BackendServer s, JsonObject goods, String typeId) {
        String type = str(goods, "ResourcesTypeID");
        return type.equals(typeId) || str(s.find("Classifies", "ResourcesTypeID", type), "ParentID").equals(typeId);
    }

    static boolean matches(JsonObject goods, String keyword) {
        return keyword == null || str(goods, "ResourcesName").contains(keyword) || str(goods, "ResourcesSimple").contains(keyword);
    }

    /** The price shown: the lowest spec price or the sale price, less the discount. */
    static double price(JsonObject goods) {
        double price = goods.get("IsSpecification").getAsInt() > 0 ? goods.get("SpecificationPrice").getAsDouble()
                : goods.get("ResourcesSalePrice").getAsDouble();
        return price - goods.get("ResourcesDisCountPrice").getAsDouble();
    }
}
