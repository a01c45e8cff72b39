// Stand-in for the business API server (the gateway behind RetrofitRequestService), which can't be had here: serves the app's UserApi calls in memory on 127.0.0.1.
package stub.api;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The business gateway, in memory: seeded admins, companies and records; codes sent to its log;
 * sessions by random token. Every answer is HTTP 200 with {"code":200,"desc":...,"result":...},
 * or another code with its desc (401: no valid JWT or no valid session).
 */
public class ApiServer {

    // Seeded admins (see seed()). ADMIN1 and ADMIN2 are ordinary; EXPIRED's password is past its
    // 90 days (sign-in answers LoginBean code 4); DISABLED's account is stopped (5011).
    public static final String ADMIN1_LOGIN = "zhangwei", ADMIN1_PHONE = "13800000001",
            ADMIN1_EMAIL = "zhangwei@carshare.example", ADMIN1_PASSWORD = "Carshare2024", ADMIN1_NAME = "张伟",
            ADMIN1_COMPANY_ID = "1001", ADMIN1_COMPANY = "示例出行北京分公司";
    public static final String ADMIN2_LOGIN = "lina", ADMIN2_PHONE = "13800000002",
            ADMIN2_EMAIL = "lina@carshare.example", ADMIN2_PASSWORD = "Shanghai88", ADMIN2_NAME = "13800000002",
            ADMIN2_COMPANY_ID = "1002", ADMIN2_COMPANY = "示例出行上海分公司";
    public static final String EXPIRED_LOGIN = "wangqiang", EXPIRED_PHONE = "13800000003", EXPIRED_PASSWORD = "Expired2023";
    public static final String DISABLED_LOGIN = "zhaolei", DISABLED_PHONE = "13800000004", DISABLED_PASSWORD = "Stopped2024";

    static final long MINUTE = 60_000L;
    static final long CODE_VALID = 5 * MINUTE, RESET_VALID = 10 * MINUTE, LOCK_TIME = 30 * MINUTE;
    static final long PASSWORD_MAX_AGE = 90L * 24 * 60 * MINUTE;
    static final int MAX_WRONG_PASSWORDS = 5, MAX_SENDS = 20;  // MAX_SENDS codes to one target per 10 min

    static class Admin {
        String id, loginName, adminName, phone, email, password, companyId, pushToken;
        List<String[]> cities = new ArrayList<>();  // {cityName, cityCode}
        long passwordChangedAt, lockedUntil;
        int wrongPasswords;
        boolean disabled;
    }

    private final String secret;
    private final HttpServer http;
    private final SecureRandom random = new SecureRandom();
    private long clockOffset;
    private boolean deliveryDown;
    private final Map<String, Admin> admins = new LinkedHashMap<>();
    private final Map<String, String> companies = new HashMap<>();
    private final Map<String, String> sessions = new HashMap<>();       // token -> admin id
    private final Map<String, JSONObject> codes = new HashMap<>();      // purpose:target -> value, adminId, expiresAt
    private final Map<String, String> lastCodes = new HashMap<>();      // target -> last code sent
    private final Map<String, Deque<Long>> sends = new HashMap<>();     // target -> send times
    private final Map<String, Long> resetAllowed = new HashMap<>();     // phone -> until
    private final List<JSONObject> records = new ArrayList<>();         // companyId, pushTag, title, content, createTime
    private final List<JSONObject> feedback = new ArrayList<>();        // adminId, state, title, content, remark, createTime

    private ApiServer(String secret) throws IOException {
        if (secret == null || secret.isEmpty()) {
            throw new IllegalArgumentException("the app's JWT secret is needed");
        }
        this.secret = secret;
        seed();
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "api-stand-in");
            t.setDaemon(true);
            return t;
        }));
        http.createContext("/", this::handle);
        http.start();
        log("listening on " + url());
    }

    /** Starts the server on 127.0.0.1 on a free port; secret is the one the app signs its JWTs with. */
    public static ApiServer start(String secret) throws IOException {
        return new ApiServer(secret);
    }

    /** "http://127.0.0.1:PORT/", the form UserPrefs.setApiHost and Retrofit's base URL take. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    /** The last code sent to a phone number or email (any purpose), or null. */
    public synchronized String lastCode(String phoneOrEmail) {
        return lastCodes.get(phoneOrEmail);
    }

    /** Moves the server's clock on (codes expire, locks end) without waiting. */
    public synchronized void advanceTime(long millis) {
        clockOffset += millis;
    }

    /** While down, the SMS/email gateway delivers nothing and code requests answer 5014. */
    public synchronized void setDeliveryDown(boolean down) {
        deliveryDown = down;
    }

    public synchronized boolean isSessionValid(String token) {
        return token != null && sessions.containsKey(token);
    }

    /** An admin's stored data (no password) by login name or phone, or null. */
    public synchronized JSONObject adminInfo(String loginNameOrPhone) {
        Admin a = findAdmin(loginNameOrPhone);
        if (a == null) {
            return null;
        }
        return obj("adminId", a.id, "loginName", a.loginName, "adminName", a.adminName, "phone", a.phone,
                "email", a.email, "companyId", a.companyId, "pushToken", a.pushToken);
    }

    // ---- seed ----

    private void seed() {
        long now = now();
        companies.put(ADMIN1_COMPANY_ID, ADMIN1_COMPANY);
        companies.put(ADMIN2_COMPANY_ID, ADMIN2_COMPANY);
        addAdmin("1", ADMIN1_LOGIN, ADMIN1_NAME, ADMIN1_PHONE, ADMIN1_EMAIL, ADMIN1_PASSWORD, ADMIN1_COMPANY_ID,
                now, false, "北京市", "110100", "天津市", "120100");
        addAdmin("2", ADMIN2_LOGIN, ADMIN2_NAME, ADMIN2_PHONE, ADMIN2_EMAIL, ADMIN2_PASSWORD, ADMIN2_COMPANY_ID,
                now, false, "上海市", "310100");
        addAdmin("3", EXPIRED_LOGIN, "王强", EXPIRED_PHONE, "wangqiang@carshare.example", EXPIRED_PASSWORD,
                ADMIN1_COMPANY_ID, now - PASSWORD_MAX_AGE - 24 * 60 * MINUTE, false, "北京市", "110100");
        addAdmin("4", DISABLED_LOGIN, "赵磊", DISABLED_PHONE, "zhaolei@carshare.example", DISABLED_PASSWORD,
                ADMIN2_COMPANY_ID, now, true, "上海市", "310100");
        for (int i = 1; i <= 14; i++) {
            records.add(obj("companyId", ADMIN1_COMPANY_ID, "pushTag", i > 12 ? 1 : 0, "title", "车辆调度通知 " + i,
                    "content", "第" + i + "批车辆已调度至北京市网点", "createTime", now - i * 60 * MINUTE));
        }
        for (int i = 1; i <= 3; i++) {
            records.add(obj("companyId", ADMIN2_COMPANY_ID, "pushTag", 0, "title", "运营日报 " + i,
                    "content", "上海市运营日报第" + i + "期", "createTime", now - i * 24 * 60 * MINUTE));
        }
        feedback.add(obj("adminId", "1", "state", 2, "title", "网点车辆不足", "content", "望京网点早高峰无车可用",
                "remark", "已增加望京网点早高峰投放车辆", "createTime", now - 3 * 24 * 60 * MINUTE));
    }

    private void addAdmin(String id, String login, String name, String phone, String email, String password,
            String companyId, long passwordChangedAt, boolean disabled, String... cities) {
        Admin a = new Admin();
        a.id = id;
        a.loginName = login;
        a.adminName = name;
        a.phone = phone;
        a.email = email;
        a.password = password;
        a.companyId = companyId;
        a.passwordChangedAt = passwordChangedAt;
        a.disabled = disabled;
        for (int i = 0; i + 1 < cities.length; i += 2) {
            a.cities.add(new String[]{cities[i], cities[i + 1]});
        }
        admins.put(id, a);
    }

    // ---- HTTP ----

    private void handle(HttpExchange ex) throws IOException {
        JSONObject answer;
        try {
            byte[] raw = ex.getRequestBody().readAllBytes();
            String text = new String(raw, StandardCharsets.UTF_8).trim();
            JSONObject body = text.isEmpty() ? new JSONObject() : JSON.parseObject(text);
            synchronized (this) {
                answer = route(ex.getRequestURI().getPath(), ex.getRequestHeaders().getFirst("Authorization"),
                        ex.getRequestHeaders().getFirst("token"), body);
            }
        } catch (Bad e) {
            answer = fail(e.code, e.getMessage());
        } catch (Exception e) {
            answer = fail(400, "请求格式错误");
        }
        log(ex.getRequestMethod() + " " + ex.getRequestURI().getPath() + " -> " + answer.get("code"));
        byte[] out = answer.toJSONString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private JSONObject route(String path, String authorization, String token, JSONObject p) {
        if (!validJwt(authorization)) {
            return fail(401, "请求签名无效");
        }
        switch (path) {
            case "/login/sendCheckCode": return sendCheckCode(p);
            case "/login/checkCode": return checkCode(p);
            case "/login/accountLogin": return accountLogin(p);
            case "/login/updatePwd": return resetPassword(p);
            default: break;
        }
        Admin me = token == null ? null : admins.get(sessions.get(token));
        if (me == null) {
            return fail(401, "登录已失效，请重新登录");
        }
        switch (path) {
            case "/login/loginOut":
                sessions.remove(token);
                return ok(null);
            case "/adminUser/getAdminUser":
                return ok(obj("adminName", me.adminName));
            case "/adminUser/updateAdminUserName":
                me.adminName = required(p, "adminUserName", "姓名不能为空");
                return ok(null);
            case "/adminUser/pushToken":
                me.pushToken = p.getString("pushToken");
                return ok(null);
            case "/personCenter/updatePwd": return changePassword(me, p);
            case "/personCenter/updatePhone/getCheckCode": return sendChangeCode(me, "phone", decoded(p, "sim"));
            case "/personCenter/updateEmail/getCheckCode": return sendChangeCode(me, "email", decoded(p, "email"));
            case "/personCenter/updatePhone/checkCode": return checkChangeCode(me, "phone", decoded(p, "sim"), p.getString("smsCode"));
            case "/personCenter/updateEmail/checkCode": return checkChangeCode(me, "email", decoded(p, "email"), p.getString("emailCode"));
            case "/personCenter/getDetail":
                return ok(obj("companyName", companies.get(me.companyId)));
            case "/personCenter/getRecordList": {
                JSONObject q = query(p);
                return ok(page(records.stream().filter(r -> me.companyId.equals(r.getString("companyId"))
                        && r.getInteger("pushTag").equals(q.getInteger("pushTag"))), p,
                        "title", "content", "createTime"));
            }
            case "/personCenter/getSuggestList": {
                Integer state = query(p).getInteger("state");
                return ok(page(feedback.stream().filter(f -> me.id.equals(f.getString("adminId"))
                        && state.equals(f.getInteger("state"))), p, "title", "createTime", "remark"));
            }
            case "/personCenter/saveSuggest": {
                String title = required(p, "title", "请输入标题");
                String content = required(p, "content", "请输入反馈内容");
                feedback.add(obj("adminId", me.id, "state", 0, "title", title, "content", content, "createTime", now()));
                return ok(null);
            }
            default:
                return fail(404, "接口不存在: " + path);
        }
    }

    // ---- sign-in and codes ----

    private JSONObject sendCheckCode(JSONObject p) {
        String sim = decoded(p, "sim");
        String type = businessType(p);
        member(checkPhone(sim));
        issue(type, sim, null, "1".equals(type) ? "sign-in" : "forgotten password");
        return ok("验证码已发送");
    }

    private JSONObject checkCode(JSONObject p) {
        String sim = decoded(p, "sim");
        String type = businessType(p);
        member(checkPhone(sim));
        consume(type, sim, p.getString("smsCode"), null);
        if ("2".equals(type)) {
            resetAllowed.put(sim, now() + RESET_VALID);
        }
        return ok(null);
    }

    private JSONObject accountLogin(JSONObject p) {
        String account = decoded(p, "simOrLoginName");
        String pwd = p.containsKey("pwd") ? decoded(p, "pwd") : null;
        Admin a = member(pwd == null ? checkPhone(account) : account);
        if (pwd == null) {   // sign-in by SMS code
            consume("1", account, p.getString("smsCode"), null);
        }
        if (a.disabled) {
            throw new Bad(5011, "账号已停用，请联系管理员");
        }
        if (pwd != null) {
            if (a.lockedUntil <= now() && !a.password.equals(pwd) && ++a.wrongPasswords >= MAX_WRONG_PASSWORDS) {
                a.wrongPasswords = 0;
                a.lockedUntil = now() + LOCK_TIME;
            }
            if (a.lockedUntil > now()) {
                throw new Bad(5015, "密码错误次数过多，账号已锁定30分钟，请稍后再试");
            }
            if (!a.password.equals(pwd)) {
                throw new Bad(5010, "账号或密码错误，还可尝试" + (MAX_WRONG_PASSWORDS - a.wrongPasswords) + "次");
            }
            a.wrongPasswords = 0;
        }
        if (now() - a.passwordChangedAt > PASSWORD_MAX_AGE) {
            return ok(obj("code", 4));   // password expired: no session
        }
        String token = randomToken();
        sessions.put(token, a.id);
        JSONArray cities = new JSONArray();
        for (String[] c : a.cities) {
            cities.add(obj("cityName", c[0], "cityCode", c[1]));
        }
        log("session " + token + " for " + a.loginName);
        return ok(obj("code", 0, "token", token, "loginName", a.loginName, "adminId", a.id, "companyId", a.companyId,
                "companyName", companies.get(a.companyId), "citySimpleInfoVos", cities));
    }

    private JSONObject resetPassword(JSONObject p) {
        Admin a = member(decoded(p, "loginName"));
        Long until = resetAllowed.get(a.phone);
        if (until == null || until < now()) {
            throw new Bad(5005, "请先获取并验证验证码");
        }
        setPassword(a, decoded(p, "pwd"));
        resetAllowed.remove(a.phone);
        a.lockedUntil = 0;
        a.wrongPasswords = 0;
        return ok(null);
    }

    private JSONObject changePassword(Admin me, JSONObject p) {
        if (!me.password.equals(decoded(p, "oldPwd"))) {
            throw new Bad(5008, "原密码错误");
        }
        setPassword(me, decoded(p, "newPwd"));
        return ok(null);
    }

    /** 5009 wrong format, 5013 same as the current one; a new password ends the admin's sessions. */
    private void setPassword(Admin a, String pwd) {
        if (!pwd.matches("(?=.*[A-Za-z])(?=.*\\d)[A-Za-z\\d]{6,20}")) {
            throw new Bad(5009, "密码需为6-20位字母和数字组合");
        }
        if (pwd.equals(a.password)) {
            throw new Bad(5013, "新密码不能与原密码相同");
        }
        a.password = pwd;
        a.passwordChangedAt = now();
        sessions.values().removeIf(a.id::equals);
    }

    private JSONObject sendChangeCode(Admin me, String kind, String target) {
        if (kind.equals("phone")) {
            checkPhone(target);
        } else if (!target.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) {
            throw new Bad(5001, "邮箱格式不正确");
        }
        for (Admin a : admins.values()) {
            if (target.equalsIgnoreCase(kind.equals("phone") ? a.phone : a.email)) {
                throw new Bad(5006, (kind.equals("phone") ? "该手机号" : "该邮箱") + "已被使用");
            }
        }
        issue(kind, target, me.id, kind + " change");
        return ok("验证码已发送");
    }

    private JSONObject checkChangeCode(Admin me, String kind, String target, String code) {
        consume(kind, target, code, me.id);
        if (kind.equals("phone")) {
            me.phone = target;
        } else {
            me.email = target;
        }
        return ok(null);
    }

    private void issue(String purpose, String target, String adminId, String what) {
        long now = now();
        Deque<Long> times = sends.computeIfAbsent(target, k -> new ArrayDeque<>());
        while (!times.isEmpty() && times.peekFirst() < now - 10 * MINUTE) {
            times.pollFirst();
        }
        if (times.size() >= MAX_SENDS) {
            throw new Bad(5002, "验证码获取过于频繁，请10分钟后再试");
        }
        if (deliveryDown) {
            throw new Bad(5014, "验证码发送失败，请稍后重试");
        }
        times.addLast(now);
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + target, obj("value", code, "adminId", adminId, "expiresAt", now + CODE_VALID));
        lastCodes.put(target, code);
        log("code " + code + " sent to " + target + " (" + what + "), valid 5 minutes");
    }

    /** 5005 no code given, 5004 wrong (or none sent), 5003 expired; a right code is used up. */
    private void consume(String purpose, String target, String given, String adminId) {
        if (given == null || given.isEmpty()) {
            throw new Bad(5005, "请输入验证码");
        }
        JSONObject c = codes.get(purpose + ":" + target);
        if (c == null || !given.equals(c.getString("value")) || (adminId != null && !adminId.equals(c.getString("adminId")))) {
            throw new Bad(5004, "验证码错误，请重新输入");
        }
        codes.remove(purpose + ":" + target);
        if (c.getLongValue("expiresAt") < now()) {
            throw new Bad(5003, "验证码已过期，请重新获取");
        }
    }

    // ---- helpers ----

    /** The Authorization header AuthInterceptor sends: "GoFunBearer " + an HS256 JWT, not expired. */
    private boolean validJwt(String authorization) {
        try {
            String[] parts = authorization.substring("GoFunBearer ".length()).split("\\.");
            if (!authorization.startsWith("GoFunBearer ") || parts.length != 3
                    || !"HS256".equals(JSON.parseObject(b64url(parts[0])).getString("alg"))) {
                return false;
            }
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] expected = mac.doFinal((parts[0] + "." + parts[1]).getBytes(StandardCharsets.UTF_8));
            Long exp = JSON.parseObject(b64url(parts[1])).getLong("exp");
            return MessageDigest.isEqual(expected, Base64.getUrlDecoder().decode(parts[2]))
                    && exp != null && exp * 1000 > System.currentTimeMillis();
        } catch (Exception e) {
            return false;
        }
    }

    private static String b64url(String s) {
        return new String(Base64.getUrlDecoder().decode(s), StandardCharsets.UTF_8);
    }

    /** A StringEncoder field (Base64 of UTF-8). */
    private static String decoded(JSONObject p, String key) {
        String v = p.getString(key);
        if (v == null || v.isEmpty()) {
            throw new Bad(400, "缺少参数 " + key);
        }
        try {
            return new String(Base64.getDecoder().decode(v), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            throw new Bad(400, "参数格式错误 " + key);
        }
    }

    private static String required(JSONObject p, String key, String desc) {
        String v = p.getString(key);
        if (v == null || v.trim().isEmpty()) {
            throw new Bad(400, desc);
        }
        return v;
    }

    private static String checkPhone(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new Bad(5001, "手机号格式不正确");
        }
        return phone;
    }

    private static String businessType(JSONObject p) {
        String type = p.getString("businessType");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new Bad(400, "businessType错误");
        }
        return type;
    }

    /** The admin with this login name or phone; 5012 for anyone else (not a business user). */
    private Admin member(String loginNameOrPhone) {
        Admin a = findAdmin(loginNameOrPhone);
        if (a == null) {
            throw new Bad(5012, "您还不是商家用户");
        }
        return a;
    }

    private Admin findAdmin(String loginNameOrPhone) {
        for (Admin a : admins.values()) {
            if (loginNameOrPhone.equals(a.loginName) || loginNameOrPhone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    private static JSONObject query(JSONObject p) {
        JSONObject q = p.getJSONObject("queryVo");
        return q == null ? new JSONObject() : q;
    }

    /** Newest first, page pageNum (from 1) of pageSize rows: BaseListBean {list, pages}. */
    private static JSONObject page(Stream<JSONObject> matching, JSONObject p, String... fields) {
        List<JSONObject> rows = matching.sorted((a, b) -> Long.compare(b.getLongValue("createTime"),
                a.getLongValue("createTime"))).collect(Collectors.toList());
        int num = p.getIntValue("pageNum");
        int size = p.getIntValue("pageSize");
        JSONArray list = new JSONArray();
        for (int i = (num - 1) * size; i < Math.min(rows.size(), num * size); i++) {
            JSONObject row = new JSONObject(true);
            for (String f : fields) {
                row.put(f, rows.get(i).get(f));
            }
            list.add(row);
        }
        return obj("list", list, "pages", (rows.size() + size - 1) / size);
    }

    private String randomToken() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    private long now() {
        return System.currentTimeMillis() + clockOffset;
    }

    private static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    private static JSONObject ok(Object result) {
        return obj("code", 200, "desc", "success", "result", result);
    }

    private static JSONObject fail(int code, String desc) {
        return obj("code", code, "desc", desc);
    }

    private static void log(String line) {
        System.out.println("[api stand-in] " + line);
    }

    /** An error answer: code and desc. */
    static class Bad extends RuntimeException {
        final int code;

        Bad(int code, String desc) {
            super(desc);
            this.code = code;
        }
    }
}
