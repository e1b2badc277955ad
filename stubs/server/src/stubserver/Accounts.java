package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Accounts against the {@code users} collection: login by name and password or by phone and SMS code
 * (sets the JSESSIONID cookie), log out, SMS codes, forgotten password, password change, admin reset,
 * phone binding, registration, and account cancellation.
 * <p>
 * A user record holds {@code regname}, {@code cell} and {@code password} in plain form (the password as
 * text or as its lower-case hex MD5) plus the fields of the app's User bean; {@code state} "disabled" or
 * "cancelled" refuses the login (511, 512). Answers carry regname, cell and password AES-encrypted, as the
 * app keeps and resends them, and {@code token_} = the session id.
 */
public final class Accounts implements Module {

    static final String USERS = "users";
    /** How long a code stays valid, and the least time between two codes to one phone. */
    static final long CODE_TTL_MS = 5 * 60_000L;
    static final long RESEND_MS = 60_000L;
    private static final SecureRandom RANDOM = new SecureRandom();

    private static final class Code {
        final String code;
        final long sentAt;
        long verifiedAt;

        Code(String code, long sentAt) {
            this.code = code;
            this.sentAt = sentAt;
        }
    }

    private final Map<String, Code> codes = new HashMap<>();
    private final Map<String, String> lastByCell = new HashMap<>();

    @Override
    public void register(RouteTable t) {
        t.add(17000, "/v3/login/login_login", this::login);
        t.add(17000, "/v3/login/login_logout", this::logout);
        t.add(17000, "/v3/login/login_sendVficationCode", r -> sendCode(r, "login"));
        t.add(17000, "/v3/login/login_validateCode", r -> checkCode(r, "login"));
        t.add(17000, "/v3/login/login_changeUserPasswordByCell", this::changePasswordByCell);
        t.add(17000, "/v3/user/user_changeUserPassword", r -> changePassword(r, false));
        t.add(17000, "/v3/user/user_initChangeUserPassword", r -> changePassword(r, true));
        t.add(17000, "/v3/user/user_updateUserCellgetCode", r -> sendCode(r, "bind"));
        t.add(17000, "/v3/user/user_validateCode", r -> checkCode(r, "bind"));
        t.add(17300, "/scTrainApiV3/regist/getVerficationCode", this::registerSendCode);
        t.add(17300, "/scTrainApiV3/regist/valiateCellCode", this::registerCheckCode);
        t.add(17300, "/scTrainApiV3/regist/registUser", this::registerUser);
        t.add(17300, "/scTrainApiV3/user/logout", this::cancelAccount);
        t.add(17300, "/scTrainApiV3/userInfoManage/resetPassword", this::resetPassword);
    }

    synchronized String lastCode(String cell) {
        return lastByCell.get(cell);
    }

    // ---- login and session

    /** STATUS: 200 with the user, 510 wrong name, password or code, 511 account disabled, 512 account cancelled. */
    Reply login(Request req) {
        Store store = Server.store();
        JsonObject user;
        if ("1".equals(req.first("loginStyleType_"))) {
            String cell = Aes.decrypt(req.first("cell"));
            user = cell == null ? null : store.first(USERS, "cell", cell);
            if (user == null) {
                return Envelope.code(Envelope.STATUS, "510", "该手机号未注册");
            }
            String problem = useCode("login", cell, req.first("loginCellRandom_"));
            if (problem != null) {
                return Envelope.code(Envelope.STATUS, "510", problem);
            }
        } else {
            String regname = Aes.decrypt(req.first("regname"));
            String password = Aes.decrypt(req.first("password"));
            user = regname == null ? null : store.first(USERS, "regname", regname);
            if (user == null || password == null || !password.equalsIgnoreCase(passwordMd5(user))) {
                return Envelope.code(Envelope.STATUS, "510", "用户名或密码错误");
            }
        }
        String state = Json.str(user, "state");
        if ("disabled".equals(state)) {
            return Envelope.code(Envelope.STATUS, "511", "账号已停用");
        }
        if ("cancelled".equals(state)) {
            return Envelope.code(Envelope.STATUS, "512", "账号已注销");
        }
        String session = Server.sessions().open(Json.str(user, "id"));
        return Envelope.STATUS.ok(view(user, session), "登录成功").sessionCookie(session);
    }

    /** The user as the login answers it: regname, cell and password AES-encrypted, token_ the session. */
    static JsonObject view(JsonObject user, String session) {
        JsonObject v = user.deepCopy();
        v.remove("state");
        v.addProperty("regname", Aes.encrypt(Json.str(user, "regname")));
        v.addProperty("password", Aes.encrypt(passwordMd5(user)));
        String cell = Json.str(user, "cell");
        if (cell != null && !cell.isEmpty()) {
            v.addProperty("cell", Aes.encrypt(cell));
        }
        if (session != null) {
            v.addProperty("token_", session);
        }
        return v;
    }

    /** The stored password as lower-case hex MD5 (a record may hold the plain text or the MD5). */
    static String passwordMd5(JsonObject user) {
        String p = Json.str(user, "password");
        if (p == null) {
            return "";
        }
        return p.matches("[0-9a-fA-F]{32}") ? p.toLowerCase() : Aes.md5(p);
    }

    Reply logout(Request req) {
        String session = req.sessionId();
        if (Server.sessions().isOpen(session)) {
            Server.sessions().close(session);
        } else if (req.first("user_id") != null) {
            Server.sessions().closeAll(req.first("user_id"));
        }
        return Envelope.SUCCESS_DATA.ok(null).header("Set-Cookie", "JSESSIONID=; Max-Age=0; Path=/");
    }

    /** Account cancellation ("注销"): the user can no longer log in (512) and every session ends. */
    Reply cancelAccount(Request req) {
        JsonObject user = req.user();
        if (user == null) {
            return Envelope.SUCCESS_DATA.fail("请先登录");
        }
        user.addProperty("state", "cancelled");
        Server.sessions().closeAll(Json.str(user, "id"));
        return Envelope.SUCCESS_DATA.ok(null);
    }

    // ---- passwords

    /**
     * TEXT: "1" changed, "2" the current password is wrong, "3" the new one equals the old one, "0" no user.
     * The change forced after login (initial) asks for no current password.
     */
    Reply changePassword(Request req, boolean initial) {
        JsonObject user = req.user();
        if (user == null) {
            return Reply.text("0");
        }
        String current = Aes.decrypt(req.first("pass_current"));
        String next = Aes.decrypt(req.first("pass_new"));
        String stored = passwordMd5(user);
        if (!initial && (current == null || !current.equalsIgnoreCase(stored))) {
            return Reply.text("2");
        }
        if (next == null || next.isEmpty()) {
            return Reply.text("0");
        }
        if (next.equalsIgnoreCase(stored)) {
            return Reply.text("3");
        }
        user.addProperty("password", next.toLowerCase());
        if (initial) {
            user.addProperty("is_update_password", 0);
        }
        return Reply.text("1");
    }

    /** TEXT, after login_validateCode passed: "1" changed, "2" no user has the phone, "3" not verified or the two passwords differ. */
    Reply changePasswordByCell(Request req) {
        String cell = Aes.decrypt(req.first("cell"));
        JsonObject user = cell == null ? null : Server.store().first(USERS, "cell", cell);
        if (user == null) {
            return Reply.text("2");
        }
        String next = Aes.decrypt(req.first("pass_new"));
        String confirm = Aes.decrypt(req.first("pass_confirm"));
        if (!takeVerified("login", cell) || next == null || next.isEmpty() || !next.equals(confirm)) {
            return Reply.text("3");
        }
        user.addProperty("password", next.toLowerCase());
        return Reply.text("1");
    }

    /** SUCCESS_DATA: an administrator sets the user's password to the settings' defaultPassword; the user must change it at the next login. */
    Reply resetPassword(Request req) {
        if (req.sessionUser() == null) {
            return Envelope.SUCCESS_DATA.fail("请先登录");
        }
        JsonObject user = Server.store().get(USERS, req.first("userId"));
        if (user == null) {
            return Envelope.SUCCESS_DATA.fail("用户不存在");
        }
        List<JsonObject> settings = Server.store().list("settings");
        String dflt = settings.isEmpty() ? null : Json.str(settings.get(0), "defaultPassword");
        if (dflt == null || dflt.isEmpty()) {
            return Envelope.SUCCESS_DATA.fail("未设置默认密码");
        }
        user.addProperty("password", Aes.md5(dflt));
        user.addProperty("is_update_password", 1);
        return Envelope.SUCCESS_DATA.ok(null);
    }

    // ---- SMS codes (CODE_MESSAGE): 200 sent or passed, 514 not usable phone, 515 wrong code, 516 expired, 517 bound to another account, 520 too soon

    Reply sendCode(Request req, String purpose) {
        String cell = Aes.decrypt(req.first("cell"));
        if (cell == null || !cell.matches("1\\d{10}")) {
            return Envelope.code(Envelope.CODE_MESSAGE, "514", "手机号格式不正确");
        }
        JsonObject owner = Server.store().first(USERS, "cell", cell);
        if ("login".equals(purpose) && owner == null) {
            return Envelope.code(Envelope.CODE_MESSAGE, "514", "该手机号未注册");
        }
        if ("bind".equals(purpose)) {
            JsonObject user = req.user();
            if (user == null) {
                return Envelope.code(Envelope.CODE_MESSAGE, "514", "请先登录");
            }
            if (owner != null && owner != user) {
                return Envelope.code(Envelope.CODE_MESSAGE, "517", "该手机号已被其他账号绑定");
            }
        }
        if (issue(purpose, cell) == null) {
            return Envelope.code(Envelope.CODE_MESSAGE, "520", "请求太频繁，请1分钟之后，再试");
        }
        return Envelope.code(Envelope.CODE_MESSAGE, "200", "验证码已发送");
    }

    Reply checkCode(Request req, String purpose) {
        String cell = Aes.decrypt(req.first("cell"));
        JsonObject user = null;
        if ("bind".equals(purpose)) {
            user = req.user();
            if (user == null) {
                return Envelope.code(Envelope.CODE_MESSAGE, "514", "请先登录");
            }
        }
        String problem = verify(purpose, cell, req.first("code"));
        if (problem != null) {
            return Envelope.code(Envelope.CODE_MESSAGE, problem.startsWith("验证码错误") ? "515" : "516", problem);
        }
        if (user != null) {
            JsonObject owner = Server.store().first(USERS, "cell", cell);
            if (owner != null && owner != user) {
                return Envelope.code(Envelope.CODE_MESSAGE, "517", "该手机号已被其他账号绑定");
            }
            user.addProperty("cell", cell);
            takeVerified(purpose, cell);
            return Envelope.code(Envelope.CODE_MESSAGE, "200", "绑定成功");
        }
        return Envelope.code(Envelope.CODE_MESSAGE, "200", "验证成功");
    }

    // ---- registration (SUCCESS_DATA)

    Reply registerSendCode(Request req) {
        String cell = Aes.decrypt(req.first("cell"));
        if (cell == null || !cell.matches("1\\d{10}")) {
            return Envelope.SUCCESS_DATA.fail("手机号格式不正确");
        }
        if (Server.store().first(USERS, "cell", cell) != null) {
            return Envelope.SUCCESS_DATA.fail("该手机号已注册");
        }
        if (issue("register", cell) == null) {
            return Envelope.SUCCESS_DATA.fail("请求太频繁，请1分钟之后，再试");
        }
        return Envelope.SUCCESS_DATA.ok(null, "验证码已发送");
    }

    /** Checks the code; on success {@code data} lists the companies to pick from ({@code companies}: id, name). */
    Reply registerCheckCode(Request req) {
        String cell = Aes.decrypt(req.first("cell"));
        if (cell != null && Server.store().first(USERS, "cell", cell) != null) {
            return Envelope.SUCCESS_DATA.fail("该手机号已注册");
        }
        String problem = verify("register", cell, req.first("code"));
        if (problem != null) {
            return Envelope.SUCCESS_DATA.fail(problem);
        }
        JsonArray companies = new JsonArray();
        for (JsonObject c : Server.store().list("companies")) {
            companies.add(c.deepCopy());
        }
        return Envelope.SUCCESS_DATA.ok(companies);
    }

    /**
     * Creates a student account for a phone that passed valiateCellCode: {@code cell}, {@code regname} and
     * {@code password} (AES, the password of its MD5, as at login), {@code name}, {@code sex}, {@code company_id}.
     */
    Reply registerUser(Request req) {
        Store store = Server.store();
        String cell = Aes.decrypt(req.first("cell"));
        String regname = Aes.decrypt(req.first("regname"));
        String password = Aes.decrypt(req.first("password"));
        if (cell == null || regname == null || regname.trim().isEmpty() || password == null || password.isEmpty()) {
            return Envelope.SUCCESS_DATA.fail("注册信息不完整");
        }
        if (store.first(USERS, "regname", regname.trim()) != null) {
            return Envelope.SUCCESS_DATA.fail("用户名已存在");
        }
        if (store.first(USERS, "cell", cell) != null) {
            return Envelope.SUCCESS_DATA.fail("该手机号已注册");
        }
        if (!takeVerified("register", cell)) {
            return Envelope.SUCCESS_DATA.fail("请先验证手机号");
        }
        JsonObject u = new JsonObject();
        u.addProperty("regname", regname.trim());
        u.addProperty("password", password.toLowerCase());
        u.addProperty("cell", cell);
        u.addProperty("name", req.first("name") == null ? regname.trim() : req.first("name"));
        u.addProperty("sex", req.first("sex") == null ? "" : req.first("sex"));
        u.addProperty("usertype", 1);
        JsonObject company = store.get("companies", req.first("company_id"));
        if (company != null) {
            u.addProperty("company_id", Json.str(company, "id"));
            u.addProperty("companyname_", Json.str(company, "name"));
        }
        u.addProperty("is_share", 1);
        u.addProperty("is_share_message", 1);
        u.addProperty("is_message_rece", 1);
        u.addProperty("is_exam_message", 1);
        u.addProperty("save_path", 0);
        u.addProperty("is_update_password", 0);
        u.addProperty("whetherClassTeacher_", false);
        store.insert(USERS, u);
        JsonObject data = new JsonObject();
        data.add("id", new JsonPrimitive(Json.str(u, "id")));
        return Envelope.SUCCESS_DATA.ok(data, "注册成功");
    }

    // ---- codes kept by the server

    /** Sends (stores and logs) a new code; null when the last one to this phone for this purpose is younger than a minute. */
    private synchronized String issue(String purpose, String cell) {
        long now = System.currentTimeMillis();
        Code old = codes.get(purpose + "|" + cell);
        if (old != null && now - old.sentAt < RESEND_MS) {
            return null;
        }
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        codes.put(purpose + "|" + cell, new Code(code, now));
        lastByCell.put(cell, code);
        System.out.println("[stub-server] SMS code for " + cell + " (" + purpose + "): " + code);
        return code;
    }

    /** Null when the code is the live one (it is then marked verified), else the reason. */
    private synchronized String verify(String purpose, String cell, String code) {
        Code c = cell == null ? null : codes.get(purpose + "|" + cell);
        if (c == null || System.currentTimeMillis() - c.sentAt > CODE_TTL_MS) {
            return "验证码已失效，请重新获取";
        }
        if (code == null || !c.code.equals(code.trim())) {
            return "验证码错误";
        }
        c.verifiedAt = System.currentTimeMillis();
        return null;
    }

    /** Checks the code and uses it up (SMS login). */
    private synchronized String useCode(String purpose, String cell, String code) {
        String problem = verify(purpose, cell, code);
        if (problem == null) {
            codes.remove(purpose + "|" + cell);
        }
        return problem;
    }

    /** True when the phone passed the check within the code's life; uses the check up. */
    private synchronized boolean takeVerified(String purpose, String cell) {
        Code c = codes.get(purpose + "|" + cell);
        if (c == null || c.verifiedAt == 0 || System.currentTimeMillis() - c.verifiedAt > CODE_TTL_MS) {
            return false;
        }
        codes.remove(purpose + "|" + cell);
        return true;
    }
}
