/*
 * Keeps each kind of user data under its own key in one private preferences file. save turns an
 * object into JSON text and commits it, and load reads the text back through Gson. Every load
 * builds a fresh object, so changes to it are kept only after the matching save. Deleting a key
 * clears just that kind of data and leaves the others.
 */
package thwy.cust.android.model.User;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import thwy.cust.android.app.App;
import thwy.cust.android.bean.House.HousesBean;
import thwy.cust.android.bean.NotifyBean;
import thwy.cust.android.bean.Select.CommunityBean;
import thwy.cust.android.bean.shop.SearchHistoryBean;

/**
 * The user's data kept on the device: user, community, bound house, notify settings and search
 * history, each in SharedPreferences as Gson JSON.
 */
public class UserModel {
    private static final String USER = "user";
    private static final String COMMUNITY = "community";
    private static final String HOUSES = "houses";
    private static final String NOTIFY = "notify";
    private static final String SEARCH_HISTORY = "search_history";

    private final Gson gson = new Gson();

    public boolean saveUserBean(UserBean user) {
        return save(USER, user);
    }

    public UserBean loadUserBean() {
        return load(USER, UserBean.class);
    }

    public void deleteAllUser() {
        // Removes only the user key; the community, house, notify and search history entries stay
        // stored.
        preferences().edit().remove(USER).commit();
    }

    public void saveCommunityBean(CommunityBean community) {
        save(COMMUNITY, community);
    }

    public CommunityBean loadCommunity() {
        return load(COMMUNITY, CommunityBean.class);
    }

    public void saveHousesBean(HousesBean houses) {
        save(HOUSES, houses);
    }

    public HousesBean loadHousesBean() {
        return load(HOUSES, HousesBean.class);
    }

    public void deleteAllHousesBean() {
        preferences().edit().remove(HOUSES).commit();
    }

    public void saveNotifyBean(NotifyBean notify) {
        save(NOTIFY, notify);
    }

    public NotifyBean loadNotifyBean() {
        return load(NOTIFY, NotifyBean.class);
    }

    /** Newest first; never null. */
    public List<SearchHistoryBean> loadSearchHistory() {
        // The TypeToken keeps the element type, so Gson builds SearchHistoryBean entries rather
        // than untyped maps.
        Type type = new TypeToken<List<SearchHistoryBean>>() {}.getType();
        List<SearchHistoryBean> list = load(SEARCH_HISTORY, type);
        return list == null ? new ArrayList<>() : list;
    }

    /** Puts the search first, dropping an earlier entry of the same text. */
    public void saveSearchHistory(String content) {
        List<SearchHistoryBean> list = loadSearchHistory();
        // Removing through the iterator avoids a ConcurrentModificationException during the loop
        // and drops every entry with the same text; a null content matches a null search.
        for (Iterator<SearchHistoryBean> it = list.iterator(); it.hasNext(); ) {
            if (Objects.equals(it.next().getContent(), content)) {
                it.remove();
            }
        }
        SearchHistoryBean bean = new SearchHistoryBean();
        bean.setContent(content);
        // For example, history a, b, c and a new search b give a, c, then b, a, c after the
        // insert. The list is never trimmed, so each new text adds one entry.
        list.add(0, bean);
        save(SEARCH_HISTORY, list);
    }

    public void delSearchHistory() {
        preferences().edit().remove(SEARCH_HISTORY).commit();
    }

    private SharedPreferences preferences() {
        return App.getApplication().getSharedPreferences("user_model", Context.MODE_PRIVATE);
    }

    private boolean save(String key, Object value) {
        // commit writes synchronously and returns whether it succeeded; saveUserBean passes this
        // result on, and the other save methods drop it.
        return preferences().edit().putString(key, gson.toJson(value)).commit();
    }

    private <T> T load(String key, Type type) {
        return gson.fromJson(preferences().getString(key, ""), type);
    }
}
