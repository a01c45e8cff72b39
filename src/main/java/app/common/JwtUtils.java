/*
 * Builds short-lived HS256 JSON Web Tokens. createToken assembles a JSON header and payload and
 * picks the signing secret; buildJwt base64url-encodes header and payload, joins them with a dot
 * and signs that string with HMAC-SHA256. The request model, 3, 4 or 2 as derived from the gateway
 * URL, selects the secret and iss value in debug builds; release builds always read both from
 * manifest meta-data.
 */
package app.common;

import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.jaldelin.gofunbusiness.R;

import app.core.AppContext;
import app.util.DeviceUtils;
import app.util.EncodeUtils;
import app.util.JwtHeader;
import app.util.JwtPayload;
import app.util.NetworkUtils;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class JwtUtils {
    public static String buildJwt(String header, String payload, String secret) {
        String base64Header = base64UrlEncode(header.getBytes());
        String base64Payload = base64UrlEncode(payload.getBytes());
        // The signing input is base64url(header) + '.' + base64url(payload); signHmac returns that
        // input with '.' and the signature appended, which gives the three-part token.
        String toSign = String.format("%s.%s", base64Header, base64Payload);

        return signHmac(toSign, secret);
    }

    public static String signHmac(String data, String secret) {
        // If the algorithm is unavailable or the key is rejected, the exception is printed and an
        // empty string is returned instead of a token.
        String token = "";
        try {
            SecretKeySpec signingKey = new SecretKeySpec(secret.getBytes(), "HmacSHA256");
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(signingKey);
            byte[] rawHmac = mac.doFinal(data.getBytes());
            String signature = base64UrlEncode(rawHmac);
            token = String.format("%s.%s", data, signature);

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (InvalidKeyException e) {
            e.printStackTrace();
        }

        return token;
    }

    public static String base64UrlEncode(byte[] src) {
        String base64 = new String(Base64.encode(src, Base64.NO_WRAP));

        // With NO_WRAP there are no line breaks and '=' can only appear at the end, so cutting at
        // the first '=' drops just the padding; for example the bytes of "ab" encode to YWI= and
        // come out as YWI.
        return base64.split("=")[0] // Remove any trailing '='s
                .replace('+', '-') // 62nd char of encoding
                .replace('/', '_'); // 63rd char of encoding
    }

    public static String randomCode() {
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        // Six digits, each from 0 to 9, so results run from 000000 to 999999 with leading zeros
        // kept.
        for (int i = 0; i < 6; i++) {
            int number = random.nextInt(10);
            sb.append(number);
        }
        return sb.toString();
    }

    /**
     * 根据网关地址判断请求环境：3 预发，4 正式，其余 2
     */
    public static int resolveRequestModel( ) {
        try {
            String apiUrl = ApiUrls.getGatewayUrl();

            // The pre-release address is checked first; a URL containing neither address, or an
            // exception while reading it, yields 2.
            if (apiUrl.contains("https://pregateway.carshare.example:8443/")) {
                //预发
                return 3;
            } else if (apiUrl.contains("https://gateway.carshare.example:8443/")) {
                //正式
                return 4;
            } else {
                return 2;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        return 2;
    }

    public static String createDefaultToken() {
        return createToken(resolveRequestModel());
    }

    public static String createToken(int testRequestHostModel) {
        // 拼签名原文
        String header = JwtUtils.buildHeader();
        String payload = JwtUtils.buildPayload(testRequestHostModel); // 我业务需要的信息
        // 加密的key
        String secret = JwtUtils.getSecret(testRequestHostModel);

        return JwtUtils.buildJwt(header, payload, secret);
    }

    public static String getSecret(int testRequestHostModel) {
        String secret = "";
        if (AppContext.debug) {
            switch (testRequestHostModel) {
                case 3: //预发
                    secret =
                            AppContext.getApplication().getString(R.string.gofun_secret_prepare_api);
                    break;
                case 4: //正式
                    // trim removes surrounding whitespace from the meta-data value before it
                    // becomes the HMAC key; release builds do the same read below.
                    secret = DeviceUtils.getMetaData("GOFUN_SECRET").trim();
                    break;
                default: //测试
                    secret = AppContext.getApplication().getString(R.string.gofun_secret_debug);
                    break;
            }
        } else {
            secret = DeviceUtils.getMetaData("GOFUN_SECRET").trim();
        }

        return secret;
    }

    public static String buildPayload(int testRequestHostModel) {
        // Both times are whole seconds: exp is 60 seconds after now and iat 5 seconds before now;
        // for example at 1000500 ms, iat is 995 and exp is 1060, a 65-second window.
        JwtPayload payload = new JwtPayload();
        // aud是平台标识 + 版本号
        payload.setAud("Android_" + EncodeUtils.encode(NetworkUtils.getAppVersion()));
        // jti是个随机数, 这里是6位随机数字
        payload.setJti(randomCode());
        // exp是过期时间，这里是签名生成的时候当前时间上+60秒
        payload.setExp(System.currentTimeMillis() / 1000 + 60);
        // iat签名生成的时候当前时间
        payload.setIat(System.currentTimeMillis() / 1000 - 5);
        String iss = "";

        // iss：测试和预发环境从资源读取，正式环境从meta-data读取
        if (AppContext.debug) {
            switch (testRequestHostModel) {
                case 3: //预发
                    iss = AppContext.getApplication().getString(R.string.gofun_iss_prepare_api);
                    payload.setIss(iss);
                    break;
                case 4: //正式
                    iss = DeviceUtils.getMetaData("GOFUN_ISS").trim();
                    payload.setIss(iss);
                    break;
                default: //测试
                    iss = AppContext.getApplication().getString(R.string.gofun_iss_debug);
                    payload.setIss(iss);
                    break;
            }
        } else {
            iss = DeviceUtils.getMetaData("GOFUN_ISS").trim();
            payload.setIss(iss);
        }

        // fastjson serializes the JwtPayload through its getters, so the claim names in the JSON
        // come from that class.
        return JSON.toJSONString(payload);
    }

    public static String buildHeader() {
        JwtHeader signHeader = new JwtHeader();
        signHeader.setAlg("HS256");
        signHeader.setTyp("JWT");
        // header就直接拼入到待签名json了
        return JSON.toJSONString(signHeader);
    }
}
