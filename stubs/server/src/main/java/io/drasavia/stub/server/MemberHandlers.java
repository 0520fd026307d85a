// Stand-in for the app's backend server: sign-up, sign-in with RSA session keys, guests, tokens and the member profile.
package io.drasavia.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import javax.crypto.Cipher;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;

import static io.drasavia.stub.server.Views.obj;

final class MemberHandlers {

    private static final Map<String, PrivateKey> SESSIONS = new HashMap<>();

    private MemberHandlers() {
    }

    static void register(Router r, State state) {
        r.get("member/rsa/{sessionType}", q -> sessionKey(state));
        r.put("member/signup", q -> signUp(q, state));
        r.post("member/signin", q -> signIn(q, state));
        r.post("member/guest/register", q -> signedIn(q, state, state.addMember(null, "guest", null, true)));
        r.put("member/guest/recovery", q -> recover(q, state));
        r.get("member/profile", q -> Reply.ok(obj("profile", Views.profile(q, q.member()))));
        r.delete("member/{category}", q -> {
            state.removeMember(q.member());
            return Reply.ok();
        });
        r.put("member/profile/nickname", q -> nickname(q, state));
        r.put("member/profile/password", q -> changePassword(q));
        r.delete("member/profile/password", q -> sendCode(q, state, q.query.get("email"), true));
        r.put("member/profile/email", q -> changeEmail(q, state));
        r.put("/member/profile/avatar", q -> avatar(q, true));
        r.delete("/member/profile/avatar", q -> avatar(q, false));
        r.put("/member/notification/config", q -> settings(q, "allowMarketingPush", "allowGiftPush", "allowSubscriptionPush", "allowEmailNotify"));
        r.put("/member/consent", q -> settings(q, "termsOfUse", "guestTermsOfUse", "privacyPolicy", "privacyCollectionAndUse",
                "guestPrivacyCollectionAndUse", "allowedMarketingNotification", "cellPhone"));
        r.put("/member/profile/cellphone", q -> settings(q, "cellPhone"));
        r.put("/member/profile/password-expiration", q -> {
            q.member().addProperty("passwordCheckedAt", State.now());
            return Reply.ok();
        });
        r.put("/member/send/verify/token", q -> sendCode(q, state, q.requiredField("email"), false));
        r.put("/member/check/verify/token", q -> checkCode(q, state));
        r.get("/member/signin/relay/app-to-web", q -> Reply.ok(obj("token", state.issueTokens(q.member()).get("accessToken"))));
        r.get("/member/external-idp/{externalIdpCode}/authorize-url", q -> authorizeUrl(q));
        r.post("/member/external-idp/{externalIdpCode}/exist", q -> Reply.ok(obj("registered",
                findIdp(state, q.param("externalIdpCode"), idpSubject(q)) != null)));
        r.post("/member/external-idp/{idp}/signin", q -> idpSignIn(q, state));
        r.post("/member/external-idp/{idp}/signup", q -> idpSignUp(q, state));
        r.post("/member/external-idp/{idp}/mapping", q -> idpMapping(q, state));
        r.delete("/member/external-idp/{idp}/mapping", q -> {
            if (State.section(q.member(), "idp").remove(q.param("idp")) == null) throw new Reply.Refusal(404, "Not linked");
            return Reply.ok();
        });
        r.post("/member/mapping", q -> mapping(q, state));
        r.post("/member/migration/exchange/token", q -> exchangeLegacy(q, state));
        r.post("/member/migration/convert/guest-to-external-idp/{idp}", q -> convertLegacyGuest(q, state, "idp"));
        r.post("/member/migration/convert/guest-to-guest", q -> convertLegacyGuest(q, state, "guest"));
        r.post("/member/migration/convert/guest-to-member", q -> convertLegacyGuest(q, state, "member"));
    }

    // RSA session keys: the app encrypts length-prefixed fields (one char giving each field's length, then the field)
    // with the public key; the server decrypts them with the private key kept under the session key.

    private static Reply sessionKey(State state) {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(1024);
            KeyPair pair = generator.generateKeyPair();
            String sessionKey = state.newToken();
            SESSIONS.put(sessionKey, pair.getPrivate());
            RSAPublicKey key = (RSAPublicKey) pair.getPublic();
            return Reply.ok(obj("rsa", obj("sessionKey", sessionKey, "publicKeyModulus", key.getModulus().toString(16),
                    "publicKeyExponent", key.getPublicExponent().toString(16))));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<String> decrypt(Request q) {
        String sessionKey = q.requiredField("sessionKey");
        PrivateKey key = SESSIONS.remove(sessionKey);
        if (key == null) throw new Reply.Refusal(400, "The session has expired, try again");
        String plain;
        try {
            Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            plain = new String(cipher.doFinal(HexFormat.of().parseHex(q.requiredField("rsaEncryptedString"))), java.nio.charset.StandardCharsets.UTF_8);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new Reply.Refusal(400, "The encrypted fields could not be read");
        }
        List<String> fields = new ArrayList<>();
        for (int i = 0; i < plain.length(); ) {
            int length = plain.charAt(i);
            if (i + 1 + length > plain.length()) throw new Reply.Refusal(400, "The encrypted fields could not be read");
            fields.add(plain.substring(i + 1, i + 1 + length));
            i += 1 + length;
        }
        if (fields.size() < 2 || !fields.get(0).equals(sessionKey)) throw new Reply.Refusal(400, "The encrypted fields do not match the session");
        return fields;
    }

    private static String password(Request q, String email) {
        List<String> fields = decrypt(q);
        if (email != null && fields.size() > 2 && !fields.get(1).equals(email)) throw new Reply.Refusal(400, "The email does not match");
        String password = fields.get(fields.size() - 1);
        if (password.length() < 4) throw new Reply.Refusal(400, "The password is too short");
        return password;
    }

    private static Reply signedIn(Request q, State state, JsonObject member) {
        JsonObject auth = state.issueTokens(member);
        return Reply.ok(obj("authentication", auth, "profile", Views.profile(q, member)))
                .withAccessToken(auth.get("accessToken").getAsString());
    }

    private static Reply signUp(Request q, State state) {
        String email = q.requiredField("email").trim().toLowerCase();
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Reply.Refusal(400, "Enter a valid email");
        String password = password(q, email);
        if (state.memberByEmail(email) != null) throw new Reply.Refusal(409, "This email is already registered");
        JsonObject current = q.memberOrNull();
        JsonObject member;
        if (current != null && current.get("guest").getAsBoolean()) {
            member = current;
            member.addProperty("email", email);
            member.addProperty("guest", false);
        } else {
            member = state.addMember(email, null, null, false);
        }
        member.addProperty("nickname", q.requiredField("nickname"));
        member.addProperty("password", password);
        settings(member, q, "cellPhone", "termsOfUse", "privacyPolicy", "privacyCollectionAndUse", "allowedMarketingNotification");
        state.giveFreeCoins(member, state.root.get("signupBonus").getAsInt(), "Sign-up bonus");
        String coupon = q.field("couponCode");
        if (coupon != null && !coupon.isEmpty()) useCoupon(state, member, coupon);
        return signedIn(q, state, member);
    }

    private static void useCoupon(State state, JsonObject member, String code) {
        JsonObject coupon = State.find(state.list("coupons"), "code", code);
        if (coupon == null) throw new Reply.Refusal(404, "No such coupon");
        State.array(member, "coupons").add(coupon.get("code"));
        state.giveFreeCoins(member, coupon.get("benefitValue").getAsInt(), "Coupon " + code);
    }

    private static Reply signIn(Request q, State state) {
        String email = q.requiredField("email").trim().toLowerCase();
        String password = password(q, email);
        JsonObject member = state.memberByEmail(email);
        if (member == null || !member.has("password") || !member.get("password").getAsString().equals(password)) {
            throw new Reply.Refusal(400, "The email or password is wrong");
        }
        return signedIn(q, state, member);
    }

    private static Reply recover(Request q, State state) {
        JsonObject member = state.memberByRefreshToken(q.requiredField("refreshToken"));
        if (member == null) throw new Reply.Refusal(401, "Sign in again");
        return signedIn(q, state, member);
    }

    private static Reply nickname(Request q, State state) {
        JsonObject member = q.member();
        String nickname = q.requiredField("nickname").strip();
        if (nickname.length() > 20) throw new Reply.Refusal(400, "Nicknames are up to 20 characters");
        for (JsonObject other : State.objects(state.list("members"))) {
            if (other != member && other.has("nickname") && other.get("nickname").getAsString().equalsIgnoreCase(nickname)) {
                throw new Reply.Refusal(409, "This nickname is taken");
            }
        }
        member.addProperty("nickname", nickname);
        return Reply.ok();
    }

    private static Reply changePassword(Request q) {
        JsonObject member = q.member();
        List<String> fields = decrypt(q);
        if (fields.size() >= 3 && !fields.get(fields.size() - 2).equals(member.get("password").getAsString())) {
            throw new Reply.Refusal(400, "The current password is wrong");
        }
        member.addProperty("password", fields.get(fields.size() - 1));
        return Reply.ok(obj("inventory", Views.inventory(member)));
    }

    private static Reply changeEmail(Request q, State state) {
        JsonObject member = q.member();
        String email = q.requiredField("email").trim().toLowerCase();
        String password = password(q, null);
        if (!member.has("password") || !member.get("password").getAsString().equals(password)) throw new Reply.Refusal(400, "The password is wrong");
        if (state.memberByEmail(email) != null) throw new Reply.Refusal(409, "This email is already registered");
        member.addProperty("email", email);
        return Reply.ok();
    }

    private static Reply avatar(Request q, boolean set) {
        JsonObject member = q.member();
        if (set && q.body.length == 0) throw new Reply.Refusal(400, "No image was sent");
        if (set) member.addProperty("avatar", q.body.length);
        else member.remove("avatar");
        return Reply.ok();
    }

    private static Reply settings(Request q, String... names) {
        settings(q.member(), q, names);
        return Reply.ok();
    }

    private static void settings(JsonObject member, Request q, String... names) {
        JsonObject settings = State.section(member, "settings");
        for (String name : names) {
            if (q.field(name) != null) settings.addProperty(name, q.field(name));
        }
    }

    private static Reply sendCode(Request q, State state, String email, boolean mustExist) {
        if (email == null || email.isBlank()) throw new Reply.Refusal(400, "email is required");
        if (!email.trim().matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new Reply.Refusal(403, "This email address is not valid");
        if (mustExist && state.memberByEmail(email.trim().toLowerCase()) == null) throw new Reply.Refusal(404, "No member has this email");
        String code = String.valueOf(1000 + Math.floorMod(state.newToken().hashCode(), 9000));
        State.section(state.root, "verifyCodes").addProperty(email.trim().toLowerCase(), code);
        System.out.println("verification code for " + email + ": " + code);
        return Reply.ok();
    }

    private static Reply checkCode(Request q, State state) {
        String email = q.requiredField("email").trim().toLowerCase();
        JsonObject codes = State.section(state.root, "verifyCodes");
        if (!codes.has(email)) throw new Reply.Refusal(408, "Send a new code");
        if (!String.valueOf(Integer.parseInt(codes.get(email).getAsString())).equals(q.requiredField("token"))) {
            throw new Reply.Refusal(400, "The code is wrong");
        }
        codes.remove(email);
        return Reply.ok();
    }

    // External sign-in: the stand-in takes the token the provider handed the app as the account's identity.

    private static Reply authorizeUrl(Request q) {
        String idp = q.param("externalIdpCode");
        return Reply.ok(obj("authorizeUrl", q.baseUrl + "/member/external-idp/" + idp + "/authorize", "registered", false));
    }

    private static String idpSubject(Request q) {
        String token = q.field("idToken") != null ? q.field("idToken") : q.field("accessToken");
        if (token == null || token.isEmpty()) throw new Reply.Refusal(400, "idToken or accessToken is required");
        return token;
    }

    private static JsonObject findIdp(State state, String idp, String subject) {
        for (JsonObject member : State.objects(state.list("members"))) {
            JsonObject links = member.getAsJsonObject("idp");
            if (links != null && links.has(idp) && links.get(idp).getAsString().equals(subject)) return member;
        }
        return null;
    }

    private static Reply idpSignIn(Request q, State state) {
        JsonObject member = findIdp(state, q.param("idp"), idpSubject(q));
        if (member == null) throw new Reply.Refusal(404, "No member is linked to this account");
        return signedIn(q, state, member);
    }

    private static Reply idpSignUp(Request q, State state) {
        String idp = q.param("idp");
        String subject = idpSubject(q);
        if (findIdp(state, idp, subject) != null) throw new Reply.Refusal(409, "This account is already registered");
        JsonObject member = state.addMember(null, idp + " user", null, false);
        State.section(member, "idp").addProperty(idp, subject);
        settings(member, q, "cellPhone", "termsOfUse", "privacyPolicy", "privacyCollectionAndUse", "allowedMarketingNotification");
        state.giveFreeCoins(member, state.root.get("signupBonus").getAsInt(), "Sign-up bonus");
        return signedIn(q, state, member);
    }

    private static Reply idpMapping(Request q, State state) {
        JsonObject member = q.member();
        String idp = q.param("idp");
        String subject = idpSubject(q);
        if (findIdp(state, idp, subject) != null) throw new Reply.Refusal(409, "This account is linked to another member");
        State.section(member, "idp").addProperty(idp, subject);
        return Reply.ok();
    }

    private static Reply mapping(Request q, State state) {
        JsonObject member = q.member();
        String email = q.requiredField("email").trim().toLowerCase();
        String password = password(q, email);
        JsonObject owner = state.memberByEmail(email);
        if (owner == null || !owner.get("password").getAsString().equals(password)) throw new Reply.Refusal(400, "The email or password is wrong");
        if (owner == member) throw new Reply.Refusal(409, "Already linked");
        JsonObject coins = owner.getAsJsonObject("coins");
        JsonObject mine = member.getAsJsonObject("coins");
        coins.addProperty("purchased", coins.get("purchased").getAsInt() + mine.get("purchased").getAsInt());
        coins.addProperty("free", coins.get("free").getAsInt() + mine.get("free").getAsInt());
        state.removeMember(member);
        return Reply.ok();
    }

    // Accounts of the earlier app, by their old uid: a member signs in with the old access token; a guest becomes a new
    // guest, a member with e-mail and password, or a member linked to a provider, and keeps the old coins. Each converts once.

    private static JsonObject legacyAccount(Request q, State state) {
        JsonArray legacy = state.root.has("legacyMembers") ? state.list("legacyMembers") : new JsonArray();
        JsonObject old = State.find(legacy, "neoIdUid", q.requiredField("legacyNeoidUid"));
        if (old == null) throw new Reply.Refusal(401, "No account from the earlier app was found");
        return old;
    }

    private static Reply exchangeLegacy(Request q, State state) {
        JsonObject old = legacyAccount(q, state);
        if (!old.has("accessToken") || !old.get("accessToken").getAsString().equals(q.requiredField("legacyNeoidAccessToken"))) {
            throw new Reply.Refusal(401, "The earlier app's sign-in has expired");
        }
        JsonObject member = State.find(state.list("members"), "userId", old.get("userId").getAsString());
        if (member == null) throw new Reply.Refusal(401, "No account from the earlier app was found");
        return signedIn(q, state, member);
    }

    private static Reply convertLegacyGuest(Request q, State state, String to) {
        JsonObject old = legacyAccount(q, state);
        if (old.has("accessToken")) throw new Reply.Refusal(409, "This account is a member account; sign in instead");
        JsonObject member;
        if (to.equals("member")) {
            String email = q.requiredField("email").trim().toLowerCase();
            String password = password(q, email);
            if (state.memberByEmail(email) != null) throw new Reply.Refusal(409, "This email is already registered");
            member = state.addMember(email, q.requiredField("nickname"), password, false);
        } else if (to.equals("idp")) {
            String subject = idpSubject(q);
            if (findIdp(state, q.param("idp"), subject) != null) throw new Reply.Refusal(409, "This account is already registered");
            member = state.addMember(null, q.param("idp") + " user", null, false);
            State.section(member, "idp").addProperty(q.param("idp"), subject);
        } else {
            member = state.addMember(null, "guest", null, true);
        }
        if (old.has("freeCoins")) state.giveFreeCoins(member, old.get("freeCoins").getAsInt(), "Coins from the earlier app");
        state.list("legacyMembers").remove(old);
        return signedIn(q, state, member);
    }
}
