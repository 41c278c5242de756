/*
 * Keeps one small Account record as JSON in private SharedPreferences. Each setter reads the whole
 * record, changes one field and writes it all back, so the other field survives. Every getter
 * reads fresh from preferences, with no cached copy.
 */
package thwy.cust.android.app;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * The account remembered on this device: the last login name and the service phone of the chosen
 * community. Kept in SharedPreferences as Gson JSON.
 */
public class AccountStore {
    private static final String KEY = "account";
    private static AccountStore instance;

    private static class Account {
        /**
         * Field names are the JSON keys Gson writes and reads back, so renaming one would lose
         * values already saved. Both fields start as empty strings.
         */
        String Username = "";
        String ServiceTel = "";
    }

    private AccountStore() {
    }

    /**
     * Synchronized so two threads cannot each create an instance on first use.
     */
    public static synchronized AccountStore getInstance() {
        if (instance == null) {
            instance = new AccountStore();
        }
        return instance;
    }

    public void saveUsername(String username) {
        Account account = load();
        account.Username = username;
        save(account);
    }

    public String getUsername() {
        return load().Username;
    }

    public void setServiceTel(String serviceTel) {
        Account account = load();
        account.ServiceTel = serviceTel;
        save(account);
    }

    public String getServiceTel() {
        return load().ServiceTel;
    }

    /** Forgets the login name when it is this mobile. */
    public void remove(String mobile) {
        Account account = load();
        // Only an exact match with the stored name clears it; a null or different mobile leaves
        // the record untouched.
        if (mobile != null && mobile.equals(account.Username)) {
            account.Username = "";
            save(account);
        }
    }

    private SharedPreferences preferences() {
        return App.getApplication().getSharedPreferences("account_store", Context.MODE_PRIVATE);
    }

    private Account load() {
        Account account = new Gson().fromJson(preferences().getString(KEY, ""), Account.class);
        // When nothing is stored yet, Gson yields null and a fresh Account with empty fields is
        // used instead.
        return account == null ? new Account() : account;
    }

    private void save(Account account) {
        // apply writes in the background, while the in-memory preferences already hold the new
        // value for the next load.
        preferences().edit().putString(KEY, new Gson().toJson(account)).apply();
    }
}
