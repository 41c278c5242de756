/*
 * Holds the user's profile as Gson reads it.
 */
package thwy.cust.android.bean.User;

/**
 * The user's profile: head picture and nickname.
 */
public class UserDetailBean {
    private String UserPic;
    private String NickName;

    public String getUserPic() {
        return UserPic;
    }

    public String getNickName() {
        return NickName;
    }
}
