// Stands in for the backend server's city, community and house methods (see BackendServer).
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashSet;
import java.util.Set;

import static backend.BackendServer.str;

/** Cities come from the communities; houses belong to a community and are bound to users. */
public class CommunityEndpoints {

    static void register(BackendServer s) {
        s.on("getCityList", p -> {
            Set<String> cities = new LinkedHashSet<>();
            for (JsonElement e : s.list("Communities")) cities.add(str(e.getAsJsonObject(), "City"));
            JsonArray answer = new JsonArray();
            for (String city : cities) {
                JsonObject item = new JsonObject();
                item.addProperty("City", city);
                answer.add(item);
            }
            return answer;
        });
        s.on("getCommunityList", p -> {
            JsonArray answer = new JsonArray();
            for (JsonObject community : s.all("Communities", "City", p.get("City"))) answer.add(community);
            return answer;
        });
        s.on("getHouseList", p -> {
            JsonArray answer = new JsonArray();
            for (JsonObject house : s.all("Houses", "CommunityID", p.get("CommunityId"))) answer.add(houseOf(s, house));
            return answer;
        });
        s.on("bindHouse", p -> {
            if (s.find("Accounts", "Id", p.get("UserId")) == null) throw new BackendServer.Refused("用户不存在");
            JsonObject house = s.find("Houses", "RoomID", p.get("RoomID"));
            if (house == null || !str(house, "CommunityID").equals(p.get("CommunityId"))) {
                throw new BackendServer.Refused("房屋不存在");
            }
            for (JsonObject binding : s.all("Bindings", "UserId", p.get("UserId"))) {
                // binding a house again keeps it: the owner can choose it as their house
                if (str(binding, "RoomID").equals(p.get("RoomID"))) return "您已绑定该房屋";
            }
            JsonObject binding = new JsonObject();
            binding.addProperty("UserId", p.get("UserId"));
            binding.addProperty("RoomID", p.get("RoomID"));
            s.list("Bindings").add(binding);
            return "绑定成功";
        });
    }

    /** A house as answered (HousesBean): the seeded house with its CommName. */
    public static JsonObject houseOf(BackendServer s, JsonObject house) {
        JsonObject answer = house.deepCopy();
        answer.addProperty("CommName", str(s.find("Communities", "Id", str(house, "CommunityID")), "CommName"));
        return answer;
    }

    /** The houses bound to a user, for the user area's methods. */
    public static JsonArray housesOf(BackendServer s, String userId) {
        JsonArray answer = new JsonArray();
        for (JsonObject binding : s.all("Bindings", "UserId", userId)) {
            JsonObject house = s.find("Houses", "RoomID", str(binding, "RoomID"));
            if (house != null) answer.add(houseOf(s, house));
        }
        return answer;
    }
}
