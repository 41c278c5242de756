// Stands in for the backend server's shop methods: goods, evaluations, carts, favourites,
// classifies and banners (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static backend.BackendServer.str;

/** Goods are sold by businesses, and a community sees the goods of the businesses serving it. */
public class ShopEndpoints {

    static void register(BackendServer s) {
        s.on("goodsDetail", p -> {
            JsonObject goods = s.find("Goods", "ResourcesID", p.get("ResourcesID"));
            if (goods == null) throw new BackendServer.Refused("商品不存在");
            return goodsOf(s, goods, p.get("UserId"));
        });
        s.on("goodEvaluationList", p -> BackendServer.page(s.all("Evaluations", "ResourcesID", p.get("ResourcesID")), p));
        s.on("shopCartCount", p -> {
            int count = 0;
            for (JsonObject cart : s.all("Carts", "UserId", p.get("UserId"))) count += cart.get("Number").getAsInt();
            return String.valueOf(count);
        });
        s.on("addShopCart", p -> {
            JsonObject goods = s.find("Goods", "ResourcesID", p.get("ResourcesID"));
            if (goods == null) throw new BackendServer.Refused("商品不存在");
            JsonObject cart = null;
            for (JsonObject item : s.all("Carts", "UserId", p.get("UserId"))) {
                if (str(item, "ResourcesID").equals(p.get("ResourcesID")) && str(item, "SpecId").equals(p.get("SpecId"))) cart = item;
            }
            int number = BackendServer.num(p, "Number", 1) + (cart == null ? 0 : cart.get("Number").getAsInt());
            if (number > goods.get("ResourcesCount").getAsInt()) throw new BackendServer.Refused("库存不足");
            if (cart == null) {
                cart = new JsonObject();
                cart.addProperty("Id", s.nextId("Carts", "Id"));
                cart.addProperty("UserId", p.get("UserId"));
                cart.addProperty("ResourcesID", p.get("ResourcesID"));
                cart.addProperty("BussId", str(goods, "BussId"));
                cart.addProperty("PropertyId", p.get("PropertyId"));
                cart.addProperty("SpecId", p.get("SpecId"));
                s.list("Carts").add(cart);
            }
            cart.addProperty("Number", number);
            return "加入购物车成功";
        });
        s.on("storeUp", p -> {
            String goodsId = p.get("ResourcesID");
            if (s.find("Goods", "ResourcesID", goodsId) == null) throw new BackendServer.Refused("商品不存在");
            JsonArray storeUps = s.list("StoreUps");
            for (JsonObject storeUp : s.all("StoreUps", "CustId", p.get("CustId"))) {
                if (str(storeUp, "ResourcesID").equals(goodsId)) {
                    storeUps.remove(storeUp);
                    return "已取消收藏";
                }
            }
            JsonObject storeUp = new JsonObject();
            storeUp.addProperty("CustId", p.get("CustId"));
            storeUp.addProperty("ResourcesID", goodsId);
            storeUps.add(storeUp);
            return "收藏成功";
        });
        s.on("getShopClassify", p -> {
            JsonArray answer = new JsonArray();
            for (JsonObject classify : s.all("Classifies", "ParentID", "0")) answer.add(classify);
            return answer;
        });
        s.on("getShopBanner", p -> {
            JsonArray answer = new JsonArray();
            for (JsonObject banner : s.all("Banners", "CommunityId", p.get("CommunityId"))) answer.add(banner);
            return answer;
        });
        s.on("getRecommendGoods", p -> {
            List<JsonObject> goods = new ArrayList<>();
            for (JsonObject item : goodsIn(s, p.get("CommunityId"))) {
                if (item.get("IsRecommend").getAsInt() > 0) goods.add(goodsOf(s, item, ""));
            }
            return BackendServer.page(goods, p);
        });
    }

    /** The seeded goods sold in a community. */
    public static List<JsonObject> goodsIn(BackendServer s, String communityId) {
        List<JsonObject> goods = new ArrayList<>();
        for (JsonElement e : s.list("Goods")) {
            JsonObject business = s.find("Businesses", "BussId", str(e.getAsJsonObject(), "BussId"));
            for (JsonElement id : business.getAsJsonArray("Communities")) {
                if (id.getAsString().equals(communityId)) goods.add(e.getAsJsonObject());
            }
        }
        return goods;
    }

    /** A goods as answered (ShopGoodsBean): with its business, spec price, counts and the user's collect state. */
    public static JsonObject goodsOf(BackendServer s, JsonObject goods, String userId) {
        JsonObject answer = goods.deepCopy();
        String id = str(goods, "ResourcesID");
        JsonObject business = s.find("Businesses", "BussId", str(goods, "BussId"));
        answer.addProperty("BussName", str(business, "BussName"));
        answer.addProperty("BussMobileTel", str(business, "BussMobileTel"));
        double specPrice = -1;
        for (JsonElement property : goods.getAsJsonArray("PropertysList")) {
            for (JsonElement spec : property.getAsJsonObject().getAsJsonArray("SpecsList")) {
                double price = spec.getAsJsonObject().get("SpecPrice").getAsDouble();
                if (specPrice < 0 || price < specPrice) specPrice = price;
            }
        }
        answer.addProperty("IsSpecification", specPrice < 0 ? 0 : 1);
        answer.addProperty("SpecificationPrice", Math.max(specPrice, 0));
        answer.addProperty("EvaluationCount", s.all("Evaluations", "ResourcesID", id).size());
        int collected = 0;
        for (JsonObject storeUp : s.all("StoreUps", "CustId", userId)) {
            if (str(storeUp, "ResourcesID").equals(id)) collected = 1;
        }
        answer.addProperty("IsCollection", collected);
        return answer;
    }
}
