package com.torlelor.mycommunity.stub.backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import static com.torlelor.mycommunity.stub.backend.BackendServer.fail;
import static com.torlelor.mycommunity.stub.backend.BackendServer.ok;

/**
 * Part of the backend stand-in (see BackendServer): the version/secret-key endpoint and the account
 * endpoints (SMS codes, registration, login, password changes, login log).
 */
class AccountEndpoints {
    /**
     * user_type of a plain user who has joined no community. A user not logged in gets it too: the app
     * routes it to MainActivity, which opens the login.
     */
    private static final String PLAIN_USER = "4";

    private final BackendServer server;
    /** Phones whose code was checked by personal/proving, allowed one password reset. */
    private final Set<String> provenPhones = new HashSet<>();

    private AccountEndpoints(BackendServer server) {
        this.server = server;
    }

    static void register(BackendServer server) {
        AccountEndpoints account = new AccountEndpoints(server);
        server.routes.put("/sq/app/login/getVersion", account::version);
        server.routes.put("/jf/appnew/login/getVersion", account::version);
        server.routes.put("/sq/app/sms/sendMSM", account::sendSms);
        server.routes.put("/sq/app/regist/regist", account::regist);
        server.routes.put("/sq/app/login/commonLogin", account::commonLogin);
        server.routes.put("/sq/app/login/phoneLogin", account::phoneLogin);
        server.routes.put("/sq/app/personal/proving", account::proving);
        server.routes.put("/sq/app/personal/updatePass", account::updatePass);
        server.routes.put("/sq/app/password/updatePassword", account::updatePassword);
        server.routes.put("/sq/app/login/saveLoginLog", account::saveLoginLog);
    }

    private JSONObject version(Map<String, String> p) {
        JSONObject data = new JSONObject(true);
        data.putAll(server.state.getJSONObject("version"));
        data.put("sk", server.shiftedKey());
        JSONObject user = server.find("users", "ids", p.get("__u"));
        data.put("user_type", user == null ? PLAIN_USER : user.getString("user_type"));
        return ok("获取成功", data);
    }

    private JSONObject sendSms(Map<String, String> p) {
        String phone = p.get("phone");
        if (phone == null || !phone.matches("1\\d{10}")) {
            return fail("手机号格式不正确");
        }
        String code = String.format("%06d", server.random.nextInt(1000000));
        server.smsCodes.put(phone, code);
        return ok("发送成功", code);
    }

    /** Whether inputMsg is the code last sent to phone (the other endpoints that take a code check it here too). */
    static boolean codeMatches(BackendServer server, Map<String, String> p) {
        String code = server.smsCodes.get(p.get("phone"));
        return code != null && code.equals(p.get("inputMsg"));
    }

    private JSONObject regist(Map<String, String> p) {
        String phone = p.get("phone");
        String password = p.get("password");
        if (!codeMatches(server, p)) {
            return fail("验证码错误");
        }
        if (password == null || password.isEmpty()) {
            return fail("密码不能为空");
        }
        if (!password.equals(p.get("confirmpassword"))) {
            return fail("两次密码不一致");
        }
        if (server.find("users", "phone", phone) != null) {
            return fail("该手机号已注册");
        }
        server.smsCodes.remove(phone);
        JSONObject user = new JSONObject(true);
        user.put("ids", server.nextId("users"));
        user.put("phone", phone);
        user.put("password", password);
        user.put("nick_name", phone);
        user.put("avatar", "");
        user.put("user_type", PLAIN_USER);
        server.table("users").add(user);
        return ok("注册成功", null);
    }

    private JSONObject commonLogin(Map<String, String> p) {
        JSONObject user = server.find("users", "phone", p.get("username"));
        if (user == null || !user.getString("password").equals(p.get("password"))) {
            return fail("用户名或密码错误");
        }
        return ok("登录成功", loginData(user));
    }

    private JSONObject phoneLogin(Map<String, String> p) {
        if (!codeMatches(server, p)) {
            return fail("验证码错误");
        }
        JSONObject user = server.find("users", "phone", p.get("phone"));
        if (user == null) {
            return fail("该手机号未注册");
        }
        server.smsCodes.remove(p.get("phone"));
        return ok("登录成功", loginData(user));
    }

    /** The user as LoginInfoResult reads it, with the groups it belongs to. */
    private JSONObject loginData(JSONObject user) {
        String userId = user.getString("ids");
        JSONArray groupList = new JSONArray();
        for (Object row : server.table("groups")) {
            JSONObject group = (JSONObject) row;
            for (Object member : group.getJSONArray("members")) {
                if (userId.equals(((JSONObject) member).getString("user_id"))) {
                    JSONObject entry = new JSONObject(true);
                    entry.putAll(group);
                    entry.remove("members");
                    entry.put("unit", ((JSONObject) member).getString("unit"));
                    groupList.add(entry);
                }
            }
        }
        JSONObject data = new JSONObject(true);
        data.put("userid", userId);
        data.put("username", user.getString("phone"));
        data.put("nick_name", user.getString("nick_name"));
        data.put("avatar", user.getString("avatar"));
        data.put("user_type", user.getIntValue("user_type"));
        data.put("groupList", groupList);
        return data;
    }

    private JSONObject proving(Map<String, String> p) {
        if (!codeMatches(server, p)) {
            return fail("验证码错误");
        }
        server.smsCodes.remove(p.get("phone"));
        provenPhones.add(p.get("phone"));
        return ok("验证成功", null);
    }

    private JSONObject updatePass(Map<String, String> p) {
        String phone = p.get("phone");
        JSONObject user = server.find("users", "phone", phone);
        if (user == null) {
            return fail("该手机号未注册");
        }
        if (!provenPhones.contains(phone)) {
            return fail("请先验证手机号");
        }
        String result = changePassword(user, p.get("newPass"), p.get("againPass"));
        if (result == null) {
            provenPhones.remove(phone);
            return ok("修改成功", null);
        }
        return fail(result);
    }

    /** username is the phone, or the user id as UpdataPassWordActivity sends it. */
    private JSONObject updatePassword(Map<String, String> p) {
        String username = p.get("username");
        JSONObject user = server.find("users", "phone", username);
        if (user == null) {
            user = server.find("users", "ids", username);
        }
        if (user == null) {
            return fail("用户不存在");
        }
        if (!user.getString("password").equals(p.get("oldpassword"))) {
            return fail("原密码错误");
        }
        String result = changePassword(user, p.get("newpassword"), p.get("newpasswords"));
        return result == null ? ok("修改成功", null) : fail(result);
    }

    /** Sets the password, or returns why not. */
    private static String changePassword(JSONObject user, String password, String again) {
        if (password == null || password.isEmpty()) {
            return "新密码不能为空";
        }
        if (!password.equals(again)) {
            return "两次密码不一致";
        }
        user.put("password", password);
        return null;
    }

    private JSONObject saveLoginLog(Map<String, String> p) {
        JSONObject log = new JSONObject(true);
        for (String field : new String[]{"user_id", "user_name", "remark", "position", "islogin"}) {
            log.put(field, p.get(field));
        }
        log.put("add_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        server.table("loginLogs").add(log);
        return ok("保存成功", null);
    }
}
