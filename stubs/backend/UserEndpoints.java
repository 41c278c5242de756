// Stands in for the backend server's user methods (see BackendServer): profile, the house-user
// record of a room, order counts, the user's houses, password, repairs and complaints.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Date;

import static backend.BackendServer.str;

/** HouseUsers is the property's register of the people of each room, each with a Role. */
public class UserEndpoints {

    static void register(BackendServer s) {
        s.on("getUserDetail", p -> {
            JsonArray answer = new JsonArray();
            JsonObject account = s.find("Accounts", "Id", p.get("UserId"));
            if (account != null) answer.add(s.userOf(account));
            return answer;
        });
        s.on("getHouseUser", p -> {
            if (s.find("Houses", "RoomID", p.get("RoomID")) == null) throw new BackendServer.Refused("房屋不存在");
            String role = "";
            for (JsonObject user : s.all("HouseUsers", "RoomID", p.get("RoomID"))) {
                if (str(user, "Mobile").equals(p.get("Mobile"))) role = str(user, "Role");
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("IsCust", role.equals("业主") ? 1 : 0);
            answer.addProperty("IsHousehold", role.equals("家属") ? 1 : 0);
            answer.addProperty("IsTenant", role.equals("租户") ? 1 : 0);
            answer.addProperty("BindingCount", String.valueOf(s.all("Bindings", "RoomID", p.get("RoomID")).size()));
            return answer;
        });
        s.on("getOrderCount", p -> {
            int pay = 0, receive = 0, evaluation = 0;
            for (JsonObject order : s.all("Orders", "UserId", p.get("UserId"))) {
                if (str(order, "IsPay").equals("未付款")) pay++;
                else if (str(order, "IsReceive").isEmpty() || str(order, "IsReceive").equals("未收货")) receive++;
                else if (!str(order, "IsEvaluated").equals("1")) evaluation++;
            }
            JsonObject count = new JsonObject();
            count.addProperty("IsPay", pay);
            count.addProperty("IsReceive", receive);
            count.addProperty("Evaluation", evaluation);
            JsonArray answer = new JsonArray();
            answer.add(count);
            return answer;
        });
        s.on("getUserHouses", p -> {
            JsonArray answer = new JsonArray();
            for (JsonElement house : CommunityEndpoints.housesOf(s, p.get("UserId"))) {
                if (str(house.getAsJsonObject(), "CommunityID").equals(p.get("CommunityId"))) answer.add(house);
            }
            return answer;
        });
        s.on("updateNickName", p -> {
            JsonObject account = account(s, p.get("UserId"));
            if (p.get("NickName") == null || p.get("NickName").isEmpty()) throw new BackendServer.Refused("请输入昵称");
            account.addProperty("NickName", p.get("NickName"));
            return "修改成功";
        });
        s.on("changePassword", p -> {
            JsonObject account = account(s, p.get("UserId"));
            if (!str(account, "Pwd").equals(p.get("OldPwd"))) throw new BackendServer.Refused("原密码错误");
            if (p.get("Pwd") == null || p.get("Pwd").isEmpty()) throw new BackendServer.Refused("请输入新密码");
            account.addProperty("Pwd", p.get("Pwd"));
            return "密码修改成功";
        });
        s.on("addRepair", p -> {
            account(s, p.get("UserId"));
            if (p.get("Content") == null || p.get("Content").isEmpty()) throw new BackendServer.Refused("请输入报修内容");
            JsonObject repair = new JsonObject();
            repair.addProperty("Id", s.nextId("Repairs", "Id"));
            repair.addProperty("UserId", p.get("UserId"));
            repair.addProperty("CommunityId", p.get("CommunityId"));
            repair.addProperty("Content", p.get("Content"));
            repair.addProperty("State", "待处理");
            repair.addProperty("Date", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            s.list("Repairs").add(repair);
            return "提交成功";
        });
        s.on("getRepairList", p -> list(s, "Repairs", "UserId", p.get("UserId")));
        s.on("getComplaintList", p -> list(s, "Complaints", "RoomID", p.get("RoomID")));
        s.on("getHouseUsers", p -> list(s, "HouseUsers", "RoomID", p.get("RoomID")));
        s.on("addHouseUser", p -> {
            if (s.find("Houses", "RoomID", p.get("RoomID")) == null) throw new BackendServer.Refused("房屋不存在");
            if (p.get("Mobile") == null || p.get("Mobile").isEmpty()) throw new BackendServer.Refused("请输入手机号");
            if (!"家属".equals(p.get("Role")) && !"租户".equals(p.get("Role"))) throw new BackendServer.Refused("身份只能是家属或租户");
            for (JsonObject user : s.all("HouseUsers", "RoomID", p.get("RoomID"))) {
                if (str(user, "Mobile").equals(p.get("Mobile"))) throw new BackendServer.Refused("该用户已在此房屋");
            }
            JsonObject user = new JsonObject();
            user.addProperty("RoomID", p.get("RoomID"));
            user.addProperty("Mobile", p.get("Mobile"));
            user.addProperty("Role", p.get("Role"));
            s.list("HouseUsers").add(user);
            return "添加成功";
        });
    }

    private static JsonObject account(BackendServer s, String userId) {
        JsonObject account = s.find("Accounts", "Id", userId);
        if (account == null) throw new BackendServer.Refused("用户不存在");
        return account;
    }

    private static JsonArray list(BackendServer s, String list, String field, String value) {
        JsonArray answer = new JsonArray();
        for (JsonObject item : s.all(list, field, value)) answer.add(item);
        return answer;
    }
}
