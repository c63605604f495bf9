/*
 * Stand-in for R2's account server (the publisher's sign-in service, not rebuilt), kept in
 * this process: accounts keyed by third-party type and uid ("5" guest, "2" Facebook,
 * "3" Google Games), each with an R2 uid and a login token. Each call answers the fields the
 * SDK stand-ins read: code "0" and msg on success, else an error code and msg.
 */
package com.evrania.sdk.server;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class R2AccountServer {
    public static final int ERROR_INVALID_TOKEN = 1001;
    public static final int ERROR_UNKNOWN_UID = 1002;
    public static final int ERROR_BOUND_ELSEWHERE = 1003;
    public static final int ERROR_TYPE_TAKEN = 1004;
    public static final int ERROR_NOT_BOUND = 1005;

    private static class Account {
        final String uid = String.valueOf(nextUid++);
        final String token = UUID.randomUUID().toString();
        /** Third-party uid by type. */
        final Map<String, String> bound = new HashMap<String, String>();
    }

    private static int nextUid = 100001;
    private static final Map<String, Account> byUid = new HashMap<String, Account>();
    /** Accounts by key(type, third-party uid). */
    private static final Map<String, Account> byThirdParty = new HashMap<String, Account>();

    /** Logs in by a third-party uid; an unknown one gets a new account. */
    public static synchronized Map<String, String> login(String type, String thirdPartyUid) {
        Account account = byThirdParty.get(key(type, thirdPartyUid));
        return loginAnswer(account != null ? account : create(type, thirdPartyUid));
    }

    public static synchronized Map<String, String> tokenLogin(String token) {
        for (Account account : byUid.values())
            if (account.token.equals(token))
                return loginAnswer(account);
        return answer(ERROR_INVALID_TOKEN, "invalid token");
    }

    public static synchronized Map<String, String> bind(String uid, String type, String thirdPartyUid) {
        Account account = byUid.get(uid);
        if (account == null)
            return answer(ERROR_UNKNOWN_UID, "unknown uid " + uid);
        Account owner = byThirdParty.get(key(type, thirdPartyUid));
        if (owner != null && owner != account)
            return answer(ERROR_BOUND_ELSEWHERE, thirdPartyUid + " is bound to another account");
        String current = account.bound.get(type);
        if (current != null && !current.equals(thirdPartyUid))
            return answer(ERROR_TYPE_TAKEN, uid + " is bound to another uid of type " + type);
        link(account, type, thirdPartyUid);
        return answer(0, "success");
    }

    /**
     * Binds, or switches where a bind can't: "switch" is 0 when bound to the given uid, 1 with the
     * login of the account that already has the third-party uid, 2 with the login of a new account
     * made for it when the given uid has another uid of that type.
     */
    public static synchronized Map<String, String> bindAndSwitch(String uid, String type, String thirdPartyUid) {
        Map<String, String> bound = bind(uid, type, thirdPartyUid);
        Map<String, String> switched;
        if (code(bound) == ERROR_BOUND_ELSEWHERE) {
            switched = loginAnswer(byThirdParty.get(key(type, thirdPartyUid)));
            switched.put("switch", "1");
        } else if (code(bound) == ERROR_TYPE_TAKEN) {
            switched = loginAnswer(create(type, thirdPartyUid));
            switched.put("switch", "2");
        } else {
            switched = bound;
            switched.put("switch", "0");
        }
        return switched;
    }

    public static synchronized Map<String, String> unbind(String uid, String type) {
        Account account = byUid.get(uid);
        String thirdPartyUid = account == null ? null : account.bound.remove(type);
        if (thirdPartyUid == null)
            return answer(ERROR_NOT_BOUND, "no uid of type " + type + " is bound to " + uid);
        byThirdParty.remove(key(type, thirdPartyUid));
        return answer(0, "success");
    }

    public static int code(Map<String, String> answer) {
        return Integer.parseInt(answer.get("code"));
    }

    private static String key(String type, String thirdPartyUid) {
        return type + ":" + thirdPartyUid;
    }

    private static Account create(String type, String thirdPartyUid) {
        Account account = new Account();
        byUid.put(account.uid, account);
        link(account, type, thirdPartyUid);
        return account;
    }

    private static void link(Account account, String type, String thirdPartyUid) {
        account.bound.put(type, thirdPartyUid);
        byThirdParty.put(key(type, thirdPartyUid), account);
    }

    private static Map<String, String> answer(int code, String msg) {
        Map<String, String> answer = new LinkedHashMap<String, String>();
        answer.put("code", String.valueOf(code));
        answer.put("msg", msg);
        return answer;
    }

    private static Map<String, String> loginAnswer(Account account) {
        Map<String, String> answer = answer(0, "success");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        answer.put("uid", account.uid);
        answer.put("token", account.token);
        answer.put("timestamp", timestamp);
        answer.put("sign", sign(account.uid, timestamp));
        answer.put("fbuid", account.bound.get("2"));
        answer.put("gpuid", account.bound.get("3"));
        return answer;
    }

    private static String sign(String uid, String timestamp) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest((uid + timestamp).getBytes(StandardCharsets.UTF_8));
            return String.format("%064x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
