// Stands in for the backend server's cart, address, order, evaluation and favourite methods
// (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static backend.BackendServer.str;

/** Carts (ShopEndpoints adds to them), addresses, orders with their goods lines, and favourites ("StoreUps"). */
public class OrderEndpoints {

    static void register(BackendServer s) {
        s.on("shopCartList", p -> {
            // 按商家分组: [{BussId, BussName, Goods: [...]}]
            Map<String, JsonObject> groups = new LinkedHashMap<>();
            for (JsonObject cart : s.all("Carts", "UserId", p.get("UserId"))) {
                JsonObject goods = s.find("Goods", "ResourcesID", str(cart, "ResourcesID"));
                String bussId = str(goods, "BussId");
                JsonObject group = groups.get(bussId);
                if (group == null) {
                    group = new JsonObject();
                    group.addProperty("BussId", bussId);
                    group.addProperty("BussName", str(s.find("Businesses", "BussId", bussId), "BussName"));
                    group.add("Goods", new JsonArray());
                    groups.put(bussId, group);
                }
                JsonObject item = line(s, goods, "SpecId", str(cart, "SpecId"));
                item.addProperty("Id", str(cart, "Id"));
                item.addProperty("Number", cart.get("Number").getAsInt());
                item.addProperty("ResourcesCount", str(goods, "ResourcesCount"));
                item.addProperty("BussId", bussId);
                item.addProperty("BussName", str(group, "BussName"));
                group.getAsJsonArray("Goods").add(item);
            }
            JsonArray answer = new JsonArray();
            for (JsonObject group : groups.values()) answer.add(group);
            return answer;
        });
        s.on("shopCartChange", p -> {
            JsonObject cart = s.find("Carts", "Id", p.get("Id"));
            if (cart == null) throw new BackendServer.Refused("商品已不在购物车中");
            int number = BackendServer.num(p, "Number", 1);
            if (number > s.find("Goods", "ResourcesID", str(cart, "ResourcesID")).get("ResourcesCount").getAsInt()) {
                throw new BackendServer.Refused("库存不足");
            }
            cart.addProperty("Number", number);
            return "修改成功";
        });
        s.on("shopCartRemove", p -> {
            s.list("Carts").remove(s.find("Carts", "Id", p.get("Id")));
            return "删除成功";
        });

        s.on("getDefaultShopAddress", p -> {
            List<JsonObject> addresses = s.all("ShopAddresses", "UserId", p.get("UserId"));
            for (JsonObject address : addresses) {
                if ("1".equals(str(address, "IsDefault"))) return address;
            }
            return addresses.isEmpty() ? null : addresses.get(0);
        });
        s.on("getShopAddressList", p -> {
            JsonArray answer = new JsonArray();
            for (JsonObject address : s.all("ShopAddresses", "UserId", p.get("UserId"))) answer.add(address);
            return answer;
        });
        s.on("addShopAddress", p -> {
            if (empty(p.get("UserName")) || empty(p.get("Mobile")) || empty(p.get("Address"))) {
                throw new BackendServer.Refused("请填写完整的收货信息");
            }
            JsonObject address = new JsonObject();
            address.addProperty("Id", s.nextId("ShopAddresses", "Id"));
            address.addProperty("UserId", p.get("UserId"));
            for (String field : new String[]{"UserName", "Mobile", "Province", "Address"}) address.addProperty(field, p.get(field));
            address.addProperty("IsDefault", s.all("ShopAddresses", "UserId", p.get("UserId")).isEmpty() ? "1" : "0");
            s.list("ShopAddresses").add(address);
            return address;
        });

        s.on("submitOrder", p -> {
            if (empty(p.get("Address"))) throw new BackendServer.Refused("请选择收货地址");
            JsonArray details = new JsonArray();
            for (String product : all(p.get("Goods"), "Product")) {
                JsonObject goods = s.find("Goods", "ResourcesID", tag(product, "Id"));
                if (goods == null) throw new BackendServer.Refused("商品不存在");
                JsonObject detail = new JsonObject();
                detail.addProperty("ResourcesID", tag(product, "Id"));
                detail.addProperty("Quantity", Integer.parseInt(tag(product, "Quantity")));
                detail.addProperty("RpdMemo", tag(product, "RpdMemo"));
                details.add(detail);
                // 从购物车结算的商品移出购物车
                s.list("Carts").remove(s.find("Carts", "Id", tag(product, "ShoppingId")));
            }
            if (details.size() == 0) throw new BackendServer.Refused("请选择商品");
            JsonObject order = new JsonObject();
            String id = s.nextId("Orders", "Id");
            order.addProperty("Id", id);
            order.addProperty("ReceiptSign", "SO" + new SimpleDateFormat("yyyyMMdd").format(new Date()) + id);
            order.addProperty("ReceiptDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            order.addProperty("CorpId", BackendServer.num(p, "CorpId", 0));
            for (String field : new String[]{"UserId", "BussId", "Remark", "UserName", "Address", "Mobile"}) order.addProperty(field, p.get(field));
            order.addProperty("IsPay", "未付款");
            order.addProperty("IsDeliver", "未发货");
            order.addProperty("IsReceive", "未收货");
            order.addProperty("IsEvaluated", "0");
            order.add("Details", details);
            s.list("Orders").add(order);
            return str(order, "ReceiptSign");
        });
        s.on("getOrderList", p -> {
            String pay = p.get("PayStatus"), receive = p.get("ReceiveStatus");
            List<JsonObject> orders = new ArrayList<>();
            for (JsonObject order : s.all("Orders", "UserId", p.get("UserId"))) {
                if (!empty(pay) && !pay.equals(str(order, "IsPay"))) continue;
                if (!empty(receive) && !receive.equals(str(order, "IsReceive"))) continue;
                // 待评价: 已收货且未评价
                if ("已收货".equals(receive) && "1".equals(str(order, "IsEvaluated"))) continue;
                orders.add(orderOf(s, order));
            }
            Collections.reverse(orders);
            return BackendServer.page(orders, p);
        });
        s.on("cancelOrder", p -> {
            JsonObject order = s.find("Orders", "Id", p.get("Id"));
            if (order == null || !"未付款".equals(str(order, "IsPay"))) throw new BackendServer.Refused("订单不能取消");
            s.list("Orders").remove(order);
            return "订单已取消";
        });
        s.on("delOrder", p -> {
            JsonObject order = s.find("Orders", "Id", p.get("Id"));
            if (order == null || !"1".equals(str(order, "IsEvaluated"))) throw new BackendServer.Refused("订单未完成,不能删除");
            s.list("Orders").remove(order);
            return "订单已删除";
        });
        s.on("confirmReceipt", p -> {
            JsonObject order = s.find("Orders", "Id", p.get("Id"));
            if (order == null || "未发货".equals(str(order, "IsDeliver"))) throw new BackendServer.Refused("订单未发货");
            order.addProperty("IsReceive", "已收货");
            return "确认收货成功";
        });
        s.on("submitEvaluation", p -> {
            JsonObject account = s.find("Accounts", "Id", p.get("UserId"));
            String name = str(account, "NickName");
            for (String evaluation : all(p.get("Data"), "Evaluation")) {
                JsonObject order = s.find("Orders", "Id", tag(evaluation, "ReceiptCode"));
                if (order == null) throw new BackendServer.Refused("订单不存在");
                order.addProperty("IsEvaluated", "1");
                String content = tag(evaluation, "Content").replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&");
                if (empty(content)) continue;
                JsonObject record = new JsonObject();
                record.addProperty("Id", s.nextId("Evaluations", "Id"));
                record.addProperty("ResourcesID", tag(evaluation, "ResourcesID"));
                record.addProperty("PropertyName", name.isEmpty() ? "" : name.charAt(0) + "**");
                record.addProperty("EvaluateContent", content);
                record.addProperty("StarRating", Integer.parseInt(tag(evaluation, "StarRating")));
                record.addProperty("UserPic", str(account, "UserPic"));
                record.addProperty("EvaluateDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
                s.list("Evaluations").add(record);
            }
            return "评价成功";
        });

        s.on("getStoreupList", p -> {
            List<JsonObject> storeUps = new ArrayList<>();
            for (JsonObject storeUp : s.all("StoreUps", "CustId", p.get("CustId"))) {
                JsonObject goods = s.find("Goods", "ResourcesID", str(storeUp, "ResourcesID"));
                JsonObject item = ShopEndpoints.goodsOf(s, goods, p.get("CustId"));
                item.addProperty("Id", str(goods, "ResourcesID"));
                item.addProperty("ReceiptDate", str(storeUp, "ReceiptDate"));
                // 商品页: 名称和图文详情
                String page = "<h3>" + str(goods, "ResourcesName") + "</h3>" + str(goods, "ReleaseAdContent");
                item.addProperty("Url", "data:text/html;charset=utf-8," + page.replace("%", "%25").replace("#", "%23"));
                storeUps.add(item);
            }
            Collections.reverse(storeUps);
            return BackendServer.page(storeUps, p);
        });
        s.on("delStoreup", p -> {
            for (JsonObject storeUp : s.all("StoreUps", "CustId", p.get("CustId"))) {
                if (str(storeUp, "ResourcesID").equals(p.get("Id"))) {
                    s.list("StoreUps").remove(storeUp);
                    return "删除成功";
                }
            }
            throw new BackendServer.Refused("收藏不存在");
        });
    }

    /** An order as answered (ShopOrderBean): with its business, pay id and goods lines. */
    static JsonObject orderOf(BackendServer s, JsonObject order) {
        JsonObject answer = order.deepCopy();
        answer.addProperty("OrderId", str(order, "ReceiptSign"));
        answer.addProperty("BussName", str(s.find("Businesses", "BussId", str(order, "BussId")), "BussName"));
        JsonArray details = new JsonArray();
        double amount = 0;
        for (JsonElement e : order.getAsJsonArray("Details")) {
            JsonObject detail = e.getAsJsonObject();
            JsonObject goods = s.find("Goods", "ResourcesID", str(detail, "ResourcesID"));
            JsonObject item = line(s, goods, "SpecName", str(detail, "RpdMemo"));
            int quantity = detail.get("Quantity").getAsInt();
            item.addProperty("RpdCode", str(order, "Id") + "-" + (details.size() + 1));
            item.addProperty("Quantity", quantity);
            item.addProperty("IsSupportCoupon", "否");
            double price = goods.get("ResourcesSalePrice").getAsDouble() - goods.get("ResourcesDisCountPrice").getAsDouble();
            for (JsonElement property : item.getAsJsonArray("Property")) price += property.getAsJsonObject().get("Price").getAsDouble();
            amount += quantity * price;
            details.add(item);
        }
        answer.add("Details", details);
        answer.addProperty("Amount", Math.round(amount * 100) / 100.0);
        return answer;
    }

    /** A goods line: the goods' name, prices, image, and the chosen specs (field in the comma list values) as Property. */
    private static JsonObject line(BackendServer s, JsonObject goods, String field, String values) {
        JsonObject item = new JsonObject();
        for (String name : new String[]{"ResourcesID", "ResourcesName", "ResourcesSalePrice", "ResourcesDisCountPrice", "Img"}) {
            item.add(name, goods.get(name));
        }
        JsonArray property = new JsonArray();
        List<String> chosen = Arrays.asList(values.split(","));
        for (JsonElement group : goods.getAsJsonArray("PropertysList")) {
            for (JsonElement e : group.getAsJsonObject().getAsJsonArray("SpecsList")) {
                JsonObject spec = e.getAsJsonObject();
                if (!chosen.contains(str(spec, field))) continue;
                JsonObject detail = new JsonObject();
                detail.add("Price", spec.get("SpecPrice"));
                detail.addProperty("PropertyId", str(group.getAsJsonObject(), "PropertyId"));
                detail.addProperty("SpecName", str(spec, "SpecName"));
                detail.addProperty("SpecId", str(spec, "SpecId"));
                property.add(detail);
            }
        }
        item.add("Property", property);
        return item;
    }

    /** The insides of each <name>...</name> of the xml. */
    private static List<String> all(String xml, String name) {
        List<String> found = new ArrayList<>();
        Matcher m = Pattern.compile("<" + name + ">(.*?)</" + name + ">", Pattern.DOTALL).matcher(xml == null ? "" : xml);
        while (m.find()) found.add(m.group(1));
        return found;
    }

    private static String tag(String xml, String name) {
        List<String> found = all(xml, name);
        return found.isEmpty() ? "" : found.get(0);
    }

    private static boolean empty(String text) {
        return text == null || text.trim().isEmpty();
    }
}
