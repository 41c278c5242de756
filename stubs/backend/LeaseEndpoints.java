// Stands in for the backend server's lease methods: homes to rent or buy, a user's published
// listings, a community's recommended and quality rooms, publishing (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backend.BackendServer.str;

/**
 * Listings in "LeaseHouses", newest (last) first. A listing under audit ("IsAudit") is shown to
 * its owner only; publishing or modifying puts it under audit.
 */
public class LeaseEndpoints {
    private static final String[] TEXTS = {"BussType", "Title", "HouseType", "CommunityId", "LinkMan", "LinkmanTel",
            "Description", "Img", "Orientation", "Floor", "FloorCount", "Renovation", "BuildingType", "TranRoomTime",
            "BuildingAge"};

    static void register(BackendServer s) {
        s.on("getLeaseList", p -> BackendServer.page(select(s, h -> !flag(h, "IsAudit")
                && str(h, "BussType").equals(p.get("BussType"))
                && (empty(p, "Keyword") || str(h, "Title").contains(p.get("Keyword")) || str(h, "CommName").contains(p.get("Keyword")))
                && (empty(p, "City") || str(h, "City").equals(p.get("City")))
                && (empty(p, "CommunityId") || str(h, "CommunityId").equals(p.get("CommunityId")))
                && (empty(p, "RoomSize") || rooms(h, p.get("RoomSize")))
                && (empty(p, "AmountRange") || inRange(h, p.get("AmountRange")))), p));
        s.on("getLeaseDetail", p -> {
            JsonObject house = s.find("LeaseHouses", "Id", p.get("Id"));
            if (house == null) throw new BackendServer.Refused("房源不存在");
            return house;
        });
        s.on("getMyLeaseList", p -> BackendServer.page(select(s, h -> str(h, "UserId").equals(p.get("UserId"))), p));
        s.on("getRecommendRooms", p -> BackendServer.page(select(s, h -> of(h, p) && flag(h, "IsRecommend")), p));
        s.on("getQualityRooms", p -> BackendServer.page(select(s, h -> of(h, p) && flag(h, "IsQuality")), p));
        s.on("publishLease", p -> {
            if (s.find("Accounts", "Id", p.get("UserId")) == null) throw new BackendServer.Refused("请先登录");
            JsonObject community = s.find("Communities", "Id", p.get("CommunityId"));
            if (community == null) throw new BackendServer.Refused("请选择小区");
            boolean isNew = empty(p, "Id");
            JsonObject house;
            if (isNew) {
                house = new JsonObject();
                house.addProperty("Id", s.nextId("LeaseHouses", "Id"));
                house.addProperty("UserId", p.get("UserId"));
                s.list("LeaseHouses").add(house);
            } else {
                house = s.find("LeaseHouses", "Id", p.get("Id"));
                if (house == null || !str(house, "UserId").equals(p.get("UserId"))) throw new BackendServer.Refused("房源不存在");
            }
            // a change keeps the fields the form leaves out
            for (String field : TEXTS) {
                if (isNew || p.containsKey(field)) house.addProperty(field, p.getOrDefault(field, ""));
            }
            if (isNew || p.containsKey("HasElevator")) house.addProperty("HasElevator", "true".equals(p.get("HasElevator")));
            house.addProperty("Amount", number(p.get("Amount")));
            house.addProperty("BuildingArea", number(p.get("BuildingArea")));
            house.addProperty("Sex", (int) number(p.get("Sex")));
            house.addProperty("CommName", str(community, "CommName"));
            house.addProperty("City", str(community, "City"));
            house.addProperty("PubDate", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            house.addProperty("IsAudit", true);
            return isNew ? "发布成功,请等待审核" : "修改成功,请等待审核";
        });
    }

    private static List<JsonObject> select(BackendServer s, Predicate<JsonObject> filter) {
        JsonArray all = s.list("LeaseHouses");
        List<JsonObject> found = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (filter.test(all.get(i).getAsJsonObject())) found.add(all.get(i).getAsJsonObject());
        }
        return found;
    }

    private static boolean empty(Map<String, String> p, String name) {
        return p.get(name) == null || p.get(name).isEmpty();
    }

    private static boolean flag(JsonObject house, String name) {
        return house.has(name) && house.get(name).getAsBoolean();
    }

    /** Shown in the community's lists: of that community and not under audit. */
    private static boolean of(JsonObject house, Map<String, String> p) {
        return !flag(house, "IsAudit") && str(house, "CommunityId").equals(p.get("CommunityId"));
    }

    /** The rooms are the number HouseType starts with ("2室1厅"); size "99" is five or more. */
    private static boolean rooms(JsonObject house, String size) {
        String type = str(house, "HouseType");
        int end = 0;
        while (end < type.length() && Character.isDigit(type.charAt(end))) end++;
        int rooms = end == 0 ? 0 : Integer.parseInt(type.substring(0, end));
        return "99".equals(size) ? rooms >= 5 : String.valueOf(rooms).equals(size);
    }

    /** "min-max" in yuan, min included. */
    private static boolean inRange(JsonObject house, String range) {
        String[] bounds = range.split("-");
        double amount = house.get("Amount").getAsDouble();
        return amount >= number(bounds[0]) && amount < number(bounds[1]);
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }
}
