/*
 * A read-only user record. Gson builds it, the nested CommunityBean included, and UserModel writes
 * it back out and reloads it as the same JSON.
 */
package thwy.cust.android.model.User;

import thwy.cust.android.bean.Select.CommunityBean;

/**
 * The logged-in user, as the login answer gives it, with the community last chosen.
 */
public class UserBean {
    private String Id;
    private String Mobile;
    private CommunityBean Community;

    public String getId() {
        return Id;
    }

    public String getMobile() {
        return Mobile;
    }

    public CommunityBean getCommunity() {
        return Community;
    }
}
