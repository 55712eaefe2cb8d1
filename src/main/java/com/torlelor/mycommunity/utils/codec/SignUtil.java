/*
 * Builds and checks signatures over string maps. The entries are put into a TreeMap for key order,
 * joined as key=value pairs separated by '&', and the joined string is hashed twice with
 * DigestUtil.hexDigest. The result is stored under "__sign". verify rebuilds the joined string
 * from the received map and compares it. getNetworkTime takes the time from a remote server's
 * response, or else the local clock.
 */
package com.torlelor.mycommunity.utils.codec;

import java.net.URL;
import java.net.URLConnection;
import java.security.SecureRandom;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

public class SignUtil {

    public static Map sign(Map<String, String> param, String secret) {
        // Copying into a TreeMap sorts the keys, and the map returned is this copy, so the
        // caller's map is left unchanged.
        SortedMap<String, String> p = new TreeMap();
        for (Map.Entry<String, String> entry : param.entrySet()) {
            p.put(entry.getKey(), entry.getValue());
        }
        return sign(p, secret);
    }

    // 签名
    private static Map sign(SortedMap<String, String> p, String secret) {
        int nonce = new SecureRandom().nextInt(1024);
        long t = System.currentTimeMillis();
        p.put("", String.valueOf(nonce));
        p.put("", String.valueOf(t));
        p.put("",secret);
        Iterator it = p.entrySet().iterator();
        StringBuffer sb = new StringBuffer();
        while (it.hasNext()) {
            Map.Entry<String, String> entry = (Map.Entry) it.next();
            sb.append(entry.getKey() + "=" + entry.getValue() + "&");
        }
        // Dropping the last character removes the trailing '&'; entries a=1 and b=2 give
        // "a=1&b=2".
        String signStr = sb.substring(0, sb.length() - 1);
        p.remove("");
        p.put("__sign", DigestUtil.hexDigest(DigestUtil.hexDigest(signStr)));

        return p;
    }

    /**
     * 校验方法
     */
    public static boolean verify(Map param, String secret) {
        // verify changes the caller's map: it adds an entry here and removes "__sign" below.
        param.put("", secret);
        String ss = (String) param.get("__sign");
        param.remove("__sign");
        try {
            SortedMap p = new TreeMap();
            // Re-sorting into a TreeMap gives the key order sign used, so the same entries join
            // into the same string.
            for (Object item : param.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                p.put(entry.getKey(), entry.getValue());
            }
            final Iterator it = p.entrySet().iterator();
            StringBuffer sb = new StringBuffer();
            while (it.hasNext()) {
                final Map.Entry entry = (Map.Entry) it.next();
                sb.append((String) entry.getKey() + "=" + entry.getValue() + "&");
            }
            final String signStr = sb.substring(0, sb.length() - 1);

            String sign = DigestUtil.hexDigest(DigestUtil.hexDigest(signStr));
            System.out.println("未校验的签名："+ss);
            System.out.println(""+sign);
            // A missing "__sign" leaves ss null, so equals throws and the general catch returns
            // false.
            return ss.equals(sign);
        }catch (ClassCastException e){
            System.out.println(""+e);
        }catch (Exception e) {
            System.out.println("验签发生错误"+e);

        }
        return false;
    }

    /**
     * 获取百度服务器时间
     */
    public static long getNetworkTime() {
        long time = 0;
        try {
            URL url = new URL("https://www.baidu.com");
            URLConnection conn = url.openConnection();
            conn.setConnectTimeout(2000);
            conn.connect();
            // getDate reads the response Date header and returns 0 when it is absent, which the
            // check below replaces with local time; connecting waits at most 2000 ms.
            time = conn.getDate();
        } catch (Exception e) {
            time = new Date().getTime(); // 如果网络时间获取失败，取本地时间
        }
        if (time == 0) {
            time = System.currentTimeMillis();
        }
        return time;
    }
}
